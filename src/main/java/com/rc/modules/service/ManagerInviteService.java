/*
 * Adds to MyBatis-Plus CRUD for ManagerInvite deletion by id and two single-record lookups by
 * phone number.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.ManagerInvite;

public interface ManagerInviteService extends IService<ManagerInvite> {
    void deleteById(String id);

    ManagerInvite getByMobile(String mobile);

    ManagerInvite getAuditByMobile(String invitePhone);
}
