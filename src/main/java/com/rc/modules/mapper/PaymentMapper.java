/*
 * Mapper for Payment rows with two single-row lookups, by sn and by payId.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.Payment;

/**
 * @Description: 支付记录 Mapper 接口
 */
public interface PaymentMapper extends BaseMapper<Payment> {

    /**
     * With one unannotated parameter, MyBatis lets the statement refer to it by any name.
     */
    Payment getBySn(String sn);

    /**
     * Same single-parameter binding; the lookup returns null when no row matches.
     */
    Payment getByPayId(String payId);
}
