/*
 * Adds to MyBatis-Plus CRUD for MessageLog a lookup by mobile and integer type, plus Long counts
 * per IP and per mobile.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.MessageLog;

/**
 * @Description: 短信记录
 */
public interface MessageLogService extends IService<MessageLog> {
    MessageLog getByMobile(String mobile, Integer type);

    Long findCountByIp(String ip);

    Long findCountByMobile(String mobile);
}
