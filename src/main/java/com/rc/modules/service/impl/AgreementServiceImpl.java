/*
 * Looks up one agreement record by its type string through the inherited mapper, adding no logic.
 */
package com.rc.modules.service.impl;

import com.rc.common.base.BaseService;
import com.rc.modules.entity.Agreement;
import com.rc.modules.mapper.AgreementMapper;
import com.rc.modules.service.AgreementService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 协议 服务实现类
 * </p>
 *
 */
@Service
public class AgreementServiceImpl extends BaseService<AgreementMapper, Agreement> implements AgreementService {
    @Override
    public Agreement getByCond(String type) {
        // Yields the single row the mapper finds for the type, or null when none matches.
        return baseMapper.getByCond(type);
    }
}
