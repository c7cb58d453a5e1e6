package com.rc.modules.service.impl;

import com.rc.common.base.BaseService;
import com.rc.modules.entity.Ad;
import com.rc.modules.mapper.AdMapper;
import com.rc.modules.service.AdService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class AdServiceImpl extends BaseService<AdMapper, Ad> implements AdService {

}
