/*
 * Finds a stored session key by openId through the MyBatis-Plus mapper and adds no logic.
 */
package com.rc.modules.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.rc.modules.entity.SessionKey;
import com.rc.modules.mapper.SessionKeyMapper;
import com.rc.modules.service.SessionKeyService;

import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class SessionKeyServiceImpl extends ServiceImpl<SessionKeyMapper, SessionKey> implements SessionKeyService {
    @Override
    public SessionKey selectByOpenId(String openId) {
        // Returns null when no row matches; MyBatis throws if several do.
        return baseMapper.selectByOpenId(openId);
    }
}
