/*
 * Deletes and looks up partner invites by forwarding to the inherited mapper; getByMobile and
 * getAuditByMobile differ only in which mapper query they call.
 */
package com.rc.modules.service.impl;

import com.rc.common.base.BaseService;
import com.rc.modules.entity.ManagerInvite;
import com.rc.modules.mapper.ManagerInviteMapper;
import com.rc.modules.service.ManagerInviteService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 普通合伙人邀请 服务实现类
 * </p>
 *
 */
@Service
public class ManagerInviteServiceImpl extends BaseService<ManagerInviteMapper, ManagerInvite> implements ManagerInviteService {
    @Override
    public void deleteById(String id) {
        // Deletes by a String id through the mapper's own deleteById.
        baseMapper.deleteById(id);
    }

    @Override
    public ManagerInvite getByMobile(String mobile) {
        return baseMapper.getByMobile(mobile);
    }

    @Override
    public ManagerInvite getAuditByMobile(String mobile) {
        // Whatever audit condition applies lives in the mapper query, not here.
        return baseMapper.getAuditByMobile(mobile);
    }
}
