/*
 * Deletes invites by id and looks them up by mobile number, forwarding each call to the inherited
 * mapper.
 */
package com.rc.modules.service.impl;

import com.rc.common.base.BaseService;
import com.rc.modules.entity.PropertyInvite;
import com.rc.modules.mapper.PropertyInviteMapper;
import com.rc.modules.service.PropertyInviteService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 邀请 服务实现类
 * </p>
 *
 */
@Service
public class PropertyInviteServiceImpl extends BaseService<PropertyInviteMapper, PropertyInvite> implements PropertyInviteService {
    @Override
    public void deleteById(String id) {
        baseMapper.deleteById(id);
    }

    @Override
    public PropertyInvite getByMobile(String mobile) {
        // A single row is expected per mobile; MyBatis throws if the query yields several and
        // returns null for none.
        return baseMapper.getByMobile(mobile);
    }
}
