/*
 * Serves per-user health record queries by forwarding them to the mapper that the MyBatis-Plus
 * ServiceImpl exposes as baseMapper.
 */
package com.rc.modules.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.rc.modules.entity.THealthHut;
import com.rc.modules.mapper.HealthHutMapper;
import com.rc.modules.service.HealthHutService;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class HealthHutServiceImpl extends ServiceImpl<HealthHutMapper, THealthHut> implements HealthHutService {
    @Override
    public List<THealthHut> getListByUserCode(String userId,String functioncode) {
        // Returns typed entities filtered by both the user id and the function code.
        return baseMapper.getListByUserCode(userId,functioncode);
    }

    @Override
    public List<Map<String, Object>> getListByItemName(String userId, String itemName) {
        // Unlike the method above, rows come back as raw maps keyed by column label.
        return baseMapper.getListByItemName(userId, itemName);
    }

    @Override
    public List<Map<String, Object>> getHealthTotal( String userId) {
        // Takes only the user id; any totalling is done inside the mapper query.
        return baseMapper.getHealthTotal(userId);
    }
}
