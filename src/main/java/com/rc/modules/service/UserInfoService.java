/*
 * Adds to MyBatis-Plus CRUD for UserInfo a paged search by an example entity and single-user
 * lookups by openid, mobile or token.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.UserInfo;

import java.util.Map;

/**
 * User服务类
 */
public interface UserInfoService extends IService<UserInfo> {
    IPage<UserInfo> list(IPage<UserInfo> iPage, UserInfo searcher);

    UserInfo getByOpenid(String openid);

    UserInfo getByMobile(String mobile);

    /**
     * Unlike the other lookups, this returns an untyped map rather than a UserInfo.
     */
    Map<String, Object> getBySessionKeyToken(String token);

    UserInfo getByToken(String userToken);
}
