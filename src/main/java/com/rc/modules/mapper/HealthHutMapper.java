/*
 * Mapper for THealthHut rows with three added queries, all keyed by userId, that return either
 * entities or column maps.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.THealthHut;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 健康屋 Mapper 接口
 */
public interface HealthHutMapper extends BaseMapper<THealthHut> {

    /**
     * The second value reaches the SQL as functioncode; the result is an empty list when nothing
     * matches.
     */
    List<THealthHut> getListByUserCode(@Param("userId") String userId,
                                       @Param("functioncode") String functioncode);

    /**
     * Returns maps, not entities, so field access depends on the column labels the statement
     * produces.
     */
    List<Map<String, Object>> getListByItemName(@Param("userId") String userId,
                                                @Param("itemName") String itemName);

    /**
     * Takes only userId, and every row arrives as a map keyed by column label.
     */
    List<Map<String, Object>> getHealthTotal(@Param("userId") String userId);
}
