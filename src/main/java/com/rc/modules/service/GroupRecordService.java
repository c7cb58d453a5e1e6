/*
 * Adds to MyBatis-Plus CRUD for GroupRecord a single underway record per user and a user's records
 * filtered by a status string.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.GroupRecord;

import java.util.List;

public interface GroupRecordService extends IService<GroupRecord> {
    GroupRecord getUnderwayByUserId(String userId);

    List<GroupRecord> getListByUserId(String userId, String status);
}
