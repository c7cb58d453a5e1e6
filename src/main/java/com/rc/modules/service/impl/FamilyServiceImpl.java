/*
 * Forwards family lookups and deletion to the inherited mapper, one line per method, so filtering
 * and the shape of each result are set by the mapper's queries.
 */
package com.rc.modules.service.impl;

import com.rc.common.base.BaseService;
import com.rc.modules.entity.Family;
import com.rc.modules.mapper.FamilyMapper;
import com.rc.modules.service.FamilyService;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户家庭 服务实现类
 * </p>
 *
 */
@Service
public class FamilyServiceImpl extends BaseService<FamilyMapper, Family> implements FamilyService {
    @Override
    public List<Map> listByUserId(String userId) {
        // Rows come back as raw maps rather than Family entities, keyed by the query's column
        // labels.
        return baseMapper.listByUserId(userId);
    }

    @Override
    public Family getByUserId(String userId) {
        return baseMapper.getByUserId(userId);
    }

    @Override
    public void deleteById(String id) {
        baseMapper.deleteById(id);
    }

    @Override
    public Family getByUserToken(String userToken) {
        // Finds a family by a user token rather than by a user id.
        return baseMapper.getByUserToken(userToken);
    }
}
