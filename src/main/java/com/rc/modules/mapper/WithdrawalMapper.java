/*
 * Mapper for Withdrawal rows that adds one single-row lookup keyed by sn.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.Withdrawal;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 提现 Mapper 接口
 */
public interface WithdrawalMapper extends BaseMapper<Withdrawal> {

    /**
     * Null when nothing matches; MyBatis throws if more than one row does.
     */
    Withdrawal findBySn(@Param("sn") String sn);
}
