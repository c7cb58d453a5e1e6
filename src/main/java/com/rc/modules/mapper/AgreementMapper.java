/*
 * Mapper for Agreement rows that adds one single-row lookup keyed by type.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.Agreement;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 相关协议 Mapper 接口
 * </p>
 */
public interface AgreementMapper extends BaseMapper<Agreement> {

    /**
     * A single-object return gives null when no row matches, and MyBatis throws if several rows
     * do.
     */
    Agreement getByCond(@Param("type") String type);

}
