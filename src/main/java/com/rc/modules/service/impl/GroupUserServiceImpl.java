/*
 * Lists a group's members as raw column maps by forwarding the group id to the inherited mapper.
 */
package com.rc.modules.service.impl;

import com.rc.common.base.BaseService;
import com.rc.modules.entity.GroupUser;
import com.rc.modules.mapper.GroupUserMapper;
import com.rc.modules.service.GroupUserService;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 组成员 服务实现类
 * </p>
 *
 */
@Service
public class GroupUserServiceImpl extends BaseService<GroupUserMapper, GroupUser> implements GroupUserService {
    @Override
    public List<Map<String, Object>> getListByGroupId(String groupId) {
        // An id with no matching rows gives an empty list from MyBatis, not null.
        return baseMapper.getListByGroupId(groupId);
    }
}
