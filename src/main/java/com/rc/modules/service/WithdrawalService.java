/*
 * Adds a lookup of a Withdrawal by its sn to MyBatis-Plus CRUD.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.Withdrawal;

/**
 * @Description: 提现记录
 */
public interface WithdrawalService extends IService<Withdrawal> {
    Withdrawal findBySn(String out_trade_no);
}
