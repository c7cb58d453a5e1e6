/*
 * Mapper for SysConfig rows that adds a lookup by configCode and a findAll query.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.SysConfig;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 系统参数配置 Mapper 接口
 * </p>
 */
public interface SysConfigMapper extends BaseMapper<SysConfig> {

	/**
	 * Null when no row has this code; duplicates make MyBatis throw.
	 */
	SysConfig getByCode(@Param("configCode") String configCode);

	/**
	 * Takes no arguments and returns an empty list when the table yields nothing.
	 */
	List<SysConfig> findAll();
}
