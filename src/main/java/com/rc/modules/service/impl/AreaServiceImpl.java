package com.rc.modules.service.impl;

import com.rc.common.base.BaseService;
import com.rc.modules.entity.Area;
import com.rc.modules.mapper.AreaMapper;
import com.rc.modules.service.AreaService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 区域 服务实现类
 * </p>
 *
 */
@Service
public class AreaServiceImpl extends BaseService<AreaMapper, Area> implements AreaService {

}
