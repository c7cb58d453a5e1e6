/*
 * Adds a single lookup of a SessionKey by open id to MyBatis-Plus CRUD.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.SessionKey;

/**
 * @Description: 微信小程序sessionKey
 */
public interface SessionKeyService extends IService<SessionKey> {
    SessionKey selectByOpenId(String openId);
}
