/*
 * Adds to MyBatis-Plus CRUD for GroupUser a listing by group id, returned as untyped row maps.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.GroupUser;

import java.util.List;
import java.util.Map;

public interface GroupUserService extends IService<GroupUser> {
    List<Map<String, Object>> getListByGroupId(String groupId);
}
