/*
 * Reads a user's group records through the inherited mapper, either the single record the mapper
 * query selects or a list filtered by type.
 */
package com.rc.modules.service.impl;

import com.rc.common.base.BaseService;
import com.rc.modules.entity.GroupRecord;
import com.rc.modules.mapper.GroupRecordMapper;
import com.rc.modules.service.GroupRecordService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 组记录 服务实现类
 * </p>
 *
 */
@Service
public class GroupRecordServiceImpl extends BaseService<GroupRecordMapper, GroupRecord> implements GroupRecordService {
    @Override
    public GroupRecord getUnderwayByUserId(String userId) {
        // Returns one record, so if the query matches several rows MyBatis throws rather than
        // picking one.
        return baseMapper.getUnderwayByUserId(userId);
    }

    @Override
    public List<GroupRecord> getListByUserId(String userId, String type) {
        // Both the user id and the type go to the mapper unchanged.
        return baseMapper.getListByUserId(userId, type);
    }
}
