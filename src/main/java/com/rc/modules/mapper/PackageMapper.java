package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.SetPackage;

/**
 * @Description: 套餐 Mapper 接口
 */
public interface PackageMapper extends BaseMapper<SetPackage> {

}
