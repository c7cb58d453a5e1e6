/*
 * Lists departments matching a name, either across all hospitals or within one, through the
 * inherited mapper.
 */
package com.rc.modules.service.impl;

import com.rc.common.base.BaseService;
import com.rc.modules.entity.LtDepart;
import com.rc.modules.mapper.LtDepartMapper;
import com.rc.modules.service.LtDepartService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 科室 服务实现类
 * </p>
 *
 */
@Service
public class LtDepartServiceImpl extends BaseService<LtDepartMapper, LtDepart> implements LtDepartService {

    @Override
    public List<LtDepart> departList(String name) {
        // departList maps onto the mapper's list method; how the name matches, and what a null
        // name does, is set in the query.
        return baseMapper.list(name);
    }

    @Override
    public List<LtDepart> listInHospital(String hospitalId, String name) {
        // Adds the hospital id to the same kind of name filter.
        return baseMapper.listInHospital(hospitalId, name);
    }
}
