/*
 * Adds membership-record operations to MyBatis-Plus CRUD: lookups by user, group or record id,
 * integer counts by recommender and role or valid entries, an earnings list as untyped maps, and a
 * pay-status update keyed by an sn string.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.MemberRecord;

import java.util.List;
import java.util.Map;

public interface MemberRecordService extends IService<MemberRecord> {
    MemberRecord getLastUsingByUserId(String userId);

    void updatePayStatus(String sn);

    int countByRecommendId(String recommendId, String role);

    List<Map<String, Object>> earningList(String userId);

    int countValidNum(String userId);

    List<MemberRecord> getListExceptId(String id, String groupId);

    List<MemberRecord> getListByGroupId(String groupId);

    MemberRecord getLastPresentRecord(String id);
}
