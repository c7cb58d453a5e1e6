/*
 * Mapper for Invoice rows that adds a paged query by userId and a query without arguments.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.rc.modules.entity.Invoice;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 发票 Mapper 接口
 */
public interface InvoiceMapper extends BaseMapper<Invoice> {
	
	/**
	 * The IPage supplies paging and userId is the only filter value.
	 */
	List<Invoice> listByCond(IPage<Invoice> page,
							 @Param("userId") String userId);

	/**
	 * Takes no arguments, so the selection rules live entirely in the mapped statement.
	 */
	List<Invoice> selectByOpenStatus();
}
