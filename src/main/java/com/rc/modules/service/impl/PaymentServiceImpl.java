/*
 * Looks up payments by serial or pay id and marks a payment as paid; handle, handleSmall and
 * handleVisit run the same load, modify and update steps on a payment found by id.
 */
package com.rc.modules.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.rc.modules.entity.Payment;
import com.rc.modules.mapper.PaymentMapper;
import com.rc.modules.service.PaymentService;

import java.util.Date;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 支付表 服务实现类
 * </p>
 *
 */
@Service
public class PaymentServiceImpl extends ServiceImpl<PaymentMapper, Payment> implements PaymentService {
    @Override
    public Payment getBySn(String sn) {
        return baseMapper.getBySn(sn);
    }

    @Override
    public void handle(Long id, String thirdSn, Date payDate) {
        // If no payment has this id, selectById returns null and the next line throws a
        // NullPointerException before anything is written.
        Payment payment = baseMapper.selectById(id);
        payment.setPaySn(thirdSn);
        payment.setPayDate(payDate);
        // The status is set without checking the current one, so calling again for an already paid
        // payment rewrites the third-party serial and pay date.
        payment.setStatus(Payment.SUCCESS);
        // updateById writes the changed entity back by its primary key.
        baseMapper.updateById(payment);
    }

    @Override
    public void handleSmall(Long id, String thirdSn, Date payDate) {
        Payment payment = baseMapper.selectById(id);
        // Same steps as handle.
        payment.setPaySn(thirdSn);
        payment.setPayDate(payDate);
        payment.setStatus(Payment.SUCCESS);
        baseMapper.updateById(payment);
    }

    @Override
    public Payment getByPayId(String payId) {
        return baseMapper.getByPayId(payId);
    }

    @Override
    public void handleVisit(Long id, String thirdSn, Date payDate) {
        // Same steps as handle.
        Payment payment = baseMapper.selectById(id);
        payment.setPaySn(thirdSn);
        payment.setPayDate(payDate);
        payment.setStatus(Payment.SUCCESS);
        baseMapper.updateById(payment);
    }
}
