/*
 * Mapper for MessageLog rows that adds a lookup by mobile and type, plus two counts by ip or
 * mobile from a given Date.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.MessageLog;

import java.util.Date;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 短信 Mapper 接口
 */
public interface MessageLogMapper extends BaseMapper<MessageLog> {

    /**
     * type is a boxed Integer, so a null can reach the statement; more than one matching row makes
     * MyBatis throw.
     */
    MessageLog getByMobile(@Param("mobile") String mobile,
                           @Param("type") Integer type);

    /**
     * Boxed Long return, so a null result would throw if unboxed.
     */
    Long findCountByIp(@Param("ip") String ip,
                       @Param("date") Date date);

    /**
     * Same boxed-Long rule as the ip count, keyed by mobile instead.
     */
    Long findCountByMobile(@Param("mobile") String mobile,
                           @Param("date") Date date);
}
