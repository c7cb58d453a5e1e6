/*
 * Adds deletion by id and a lookup by mobile to MyBatis-Plus CRUD for PropertyInvite.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.PropertyInvite;

public interface PropertyInviteService extends IService<PropertyInvite> {

    void deleteById(String id);

    PropertyInvite getByMobile(String mobile);
}
