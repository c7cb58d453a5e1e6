/*
 * Looks up SMS send logs by mobile and type, and counts sends by IP or by mobile, stamping each
 * count query with the current time.
 */
package com.rc.modules.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.rc.modules.entity.MessageLog;
import com.rc.modules.mapper.MessageLogMapper;
import com.rc.modules.service.MessageLogService;

import java.util.Date;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 短信发送log表 服务实现类
 * </p>
 *
 */
@Service
public class MessageLogServiceImpl extends ServiceImpl<MessageLogMapper, MessageLog> implements MessageLogService {
    @Override
    public MessageLog getByMobile(String mobile, Integer type) {
        return baseMapper.getByMobile(mobile,type);
    }

    @Override
    public Long findCountByIp(String ip) {
        // new Date() supplies the current moment, so any time window the query applies is relative
        // to when the call is made.
        return baseMapper.findCountByIp(ip,new Date());
    }

    @Override
    public Long findCountByMobile(String ip) {
        // The parameter named ip is forwarded unchanged as the first argument of
        // findCountByMobile.
        return baseMapper.findCountByMobile(ip,new Date());
    }


}
