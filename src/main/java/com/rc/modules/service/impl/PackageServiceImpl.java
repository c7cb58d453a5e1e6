package com.rc.modules.service.impl;

import com.rc.common.base.BaseService;
import com.rc.modules.entity.SetPackage;
import com.rc.modules.mapper.PackageMapper;
import com.rc.modules.service.PackageService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 套餐 服务实现类
 * </p>
 *
 */
@Service
public class PackageServiceImpl extends BaseService<PackageMapper, SetPackage> implements PackageService {
}
