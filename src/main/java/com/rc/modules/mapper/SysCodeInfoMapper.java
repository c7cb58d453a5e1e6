/*
 * Mapper for SysCodeInfo rows with a paged entity-filtered list and two lookups by type code.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.rc.modules.entity.SysCodeInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 码库 Mapper 接口
 * </p>
 */
public interface SysCodeInfoMapper extends BaseMapper<SysCodeInfo> {

	/**
	 * The IPage gives paging, and the filter entity's fields are read in SQL as entity.field.
	 */
	List<SysCodeInfo> list(IPage<SysCodeInfo> page, @Param("entity") SysCodeInfo entity);

	/**
	 * The whole String[] arrives under typeCodeArr, and a null or empty array reaches the
	 * statement unchanged.
	 */
	List<SysCodeInfo> getListByParentIds(@Param("typeCodeArr") String[] typeCodeArr);

	/**
	 * Single typeCode filter; the result is an empty list, not null, when nothing matches.
	 */
	List<SysCodeInfo> selectAllByTypeCode(@Param("typeCode") String typeCode);
}
