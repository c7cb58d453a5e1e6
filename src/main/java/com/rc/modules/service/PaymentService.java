/*
 * Adds to MyBatis-Plus CRUD for Payment lookups by sn or pay id and three handle variants, each
 * taking the same id, sn and pay time arguments.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.Payment;

import java.util.Date;

/**
 * @Description: 支付信息
 */
public interface PaymentService extends IService<Payment> {
    Payment getBySn(String sn);

    void handle(Long id, String sn, Date payTime);

    void handleSmall(Long id, String sn, Date payTime);

    Payment getByPayId(String payId);

    void handleVisit(Long id, String sn, Date payTime);
}
