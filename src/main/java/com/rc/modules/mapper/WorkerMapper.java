/*
 * Mapper for Worker rows that adds one single-row lookup keyed by mobile.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.Worker;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 员工 Mapper 接口
 */
public interface WorkerMapper extends BaseMapper<Worker> {

    /**
     * Returns null on no match, and several matching rows make MyBatis throw.
     */
    Worker getByMobile(@Param("mobile") String mobile);

}
