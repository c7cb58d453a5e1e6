/*
 * Mapper for Area rows with BaseMapper CRUD plus a province list query that takes no arguments.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.Area;

import java.util.List;

/**
 * @Description: 省市区/街道 Mapper 接口
 */
public interface AreaMapper extends BaseMapper<Area> {

    List<Area> getProvinceList();

}
