/*
 * Lists hospitals by name, by a list of ids plus a number, or as a top list sized by a number,
 * each through the inherited mapper.
 */
package com.rc.modules.service.impl;

import com.rc.common.base.BaseService;
import com.rc.modules.entity.LtHospital;
import com.rc.modules.mapper.LtHospitalMapper;
import com.rc.modules.service.LtHospitalService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 医院 服务实现类
 * </p>
 *
 */
@Service
public class LtHospitalServiceImpl extends BaseService<LtHospitalMapper, LtHospital> implements LtHospitalService {
    @Override
    public List<LtHospital> hospitalList(String name) {
        // Name filtering is done entirely by the mapper query.
        return baseMapper.list(name);
    }

    @Override
    public List<LtHospital> listByNum(List<String> hospitalIds, int num) {
        // The id list and num are passed to the mapper unchanged.
        return baseMapper.listByNum(hospitalIds, num);
    }

    @Override
    public List<LtHospital> topList(int num) {
        // Forwards only num; which hospitals rank first is decided in the query.
        return baseMapper.topList(num);
    }
}
