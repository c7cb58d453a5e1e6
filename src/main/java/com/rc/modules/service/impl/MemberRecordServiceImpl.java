/*
 * Reads and updates member records by forwarding to the inherited mapper; countValidNum is the
 * only method that builds an argument itself, a cutoff string for the start of today.
 */
package com.rc.modules.service.impl;

import com.rc.common.base.BaseService;
import com.rc.modules.entity.MemberRecord;
import com.rc.modules.mapper.MemberRecordMapper;
import com.rc.modules.service.MemberRecordService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class MemberRecordServiceImpl extends BaseService<MemberRecordMapper, MemberRecord> implements MemberRecordService {
    @Override
    public MemberRecord getLastUsingByUserId(String userId) {
        // A single row is expected; MyBatis throws if the query yields several and returns null
        // for none.
        return baseMapper.getLastUsingByUserId(userId);
    }

    @Override
    public void updatePayStatus(String memberId) {
        // Returns nothing, so callers cannot tell how many rows were changed.
        baseMapper.updatePayStatus(memberId);
    }

    @Override
    public int countByRecommendId(String recommendId, String beginDate) {
        // beginDate is passed on as a raw string, without parsing.
        return baseMapper.countByRecommendId(recommendId,beginDate);
    }

    @Override
    public List<Map<String, Object>> earningList(String recommendId) {
        return baseMapper.earningList(recommendId);
    }

    @Override
    public int countValidNum(String recommendId) {
        // New formatter per call, as SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Builds the start of the current day in the JVM's default time zone as text in the form
        // yyyy-MM-dd 00:00:00, so every call on the same day uses the same cutoff.
        String endDate = sdf.format(new Date()) + " 00:00:00";
        return baseMapper.countValidNum(recommendId, endDate);
    }

    @Override
    public List<MemberRecord> getListExceptId(String memberId, String userId) {
        // Both ids go to the query unchanged.
        return baseMapper.getListExceptId(memberId, userId);
    }

    @Override
    public List<MemberRecord> getListByGroupId(String groupId) {
        return baseMapper.getListByGroupId(groupId);
    }

    @Override
    public MemberRecord getLastPresentRecord(String userId) {
        // Which record counts as the last is decided by the mapper query; no match gives null.
        return baseMapper.getLastPresentRecord(userId);
    }
}
