package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.SetPackage;

/**
 * @Description: 服务套餐
 */
public interface PackageService extends IService<SetPackage> {
}
