/*
 * Maps one row of t_withdrawal, recording a user's cash-out request. The row holds its number,
 * amount and tax fee, and the payment method. It also holds the payee's name, phone, identity and
 * bank account, a status, and the audit time and reason. It extends BaseEntity for whatever shared
 * columns that class declares, and its own accessors only read and assign fields.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.modules.base.BaseEntity;

import java.util.Date;

/**
 * <b><code>Withdrawal</code></b>
 * <p>
 * 提现表
 * </p>
 */
@TableName(value = "t_withdrawal")
public class Withdrawal extends BaseEntity {

	/**
	 * 提现单号
	 */
	private String sn;
	/**
	 * 提现金额
	 */
	private Double amount;
	/**
	 * 提现方式
	 */
	private String payment;
	/**
	 * 用户id
	 */
	private String userId;
	/**
	 * 提现状态
	 */
	private String status;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 姓名
	 */
	private String name;
	/**
	 * 手机号
	 */
	private String phone;
	/**
	 * 身份证号
	 */
	private String idcard;
	/**
	 * 银行名称
	 */
	private String bankName;
	/**
	 * 账号
	 */
	private String account;
	/**
	 * 开户行
	 */
	private String bankAddress;
	/**
	 * 税费
	 */
	private Double taxFee;
	/**
	 * 审核时间
	 */
	private Date auditTime;
	/**
	 * 审核原因
	 */
	private String reason;

	public String getSn() {
		return sn;
	}

	/**
	 * amount and taxFee are nullable Double wrappers. Unboxing a null one in arithmetic, such as
	 * getAmount() - getTaxFee(), throws NullPointerException.
	 */
	public Double getAmount() {
		return amount;
	}

	public String getPayment() {
		return payment;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * status is free text, so nothing here limits its values or the order in which they change.
	 */
	public String getStatus() {
		return status;
	}

	public String getRemark() {
		return remark;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getIdcard() {
		return idcard;
	}

	public String getBankName() {
		return bankName;
	}

	public String getAccount() {
		return account;
	}

	public String getBankAddress() {
		return bankAddress;
	}

	public Double getTaxFee() {
		return taxFee;
	}

	public Date getAuditTime() {
		return auditTime;
	}

	public String getReason() {
		return reason;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setBankAddress(String bankAddress) {
		this.bankAddress = bankAddress;
	}

	public void setTaxFee(Double taxFee) {
		this.taxFee = taxFee;
	}

	/**
	 * Keeps the caller's Date instance, so mutating that object later also changes auditTime.
	 */
	public void setAuditTime(Date auditTime) {
		this.auditTime = auditTime;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
