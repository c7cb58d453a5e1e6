/*
 * Fetches a user's most recent health result through the MyBatis-Plus mapper, with no logic of its
 * own.
 */
package com.rc.modules.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.rc.modules.entity.TLastHealthResult;
import com.rc.modules.mapper.LastHealthResultMapper;
import com.rc.modules.service.LastHealthResultService;

import org.springframework.stereotype.Service;

@Service
public class LastHealthResultServiceImpl extends ServiceImpl<LastHealthResultMapper, TLastHealthResult> implements LastHealthResultService {


    @Override
    public TLastHealthResult getLastRecordByUserId(String userId) {
        // Which record counts as the latest is decided by the mapper query; no match gives null.
        return baseMapper.getLastRecordByUserId(userId);
    }
}
