/*
 * Payment entity in t_payment. Unlike the other entities here, it extends the common BaseEntity,
 * so its id is a database auto-increment Long. It holds two serial strings, the pay time, a
 * numeric status, the amount, the member, a type and a payId.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.common.entity.BaseEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 支付记录
 */
@TableName("t_payment")
public class Payment extends BaseEntity {

    /** 已支付 */
    public static final Integer SUCCESS = 1;

    private String sn;
    private String paySn;
    private Date payDate;
    /**
     * A status equal to SUCCESS (1) marks a paid record; this class defines no other values.
     */
    private Integer status;
    /**
     * BigDecimal keeps the amount exact, without binary floating-point rounding.
     */
    private BigDecimal amount;
    /**
     * memberId is a String, while this entity's own id is a Long.
     */
    private String memberId;
    private String type;
    private String payId;

    public String getSn() { return sn; }
    public void setSn(String sn) { this.sn = sn; }
    public String getPaySn() { return paySn; }
    public void setPaySn(String paySn) { this.paySn = paySn; }
    public Date getPayDate() { return payDate; }
    public void setPayDate(Date payDate) { this.payDate = payDate; }
    public Integer getStatus() { return status; }
    public void setStatus(Integer status) { this.status = status; }
    public BigDecimal getAmount() { return amount; }
    public void setAmount(BigDecimal amount) { this.amount = amount; }
    public String getMemberId() { return memberId; }
    public void setMemberId(String memberId) { this.memberId = memberId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getPayId() { return payId; }
    public void setPayId(String payId) { this.payId = payId; }
}
