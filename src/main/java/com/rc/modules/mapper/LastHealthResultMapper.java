/*
 * Mapper for TLastHealthResult rows that adds one single-row lookup keyed by userId.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.TLastHealthResult;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 体检结果(最新一条) Mapper 接口
 */
public interface LastHealthResultMapper extends BaseMapper<TLastHealthResult> {

    /**
     * Yields null when nothing matches; if several rows match, MyBatis throws.
     */
    TLastHealthResult getLastRecordByUserId(@Param("userId") String userId);
}
