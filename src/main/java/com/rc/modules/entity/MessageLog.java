/*
 * Keeps one SMS verification code sent to a mobile number as a row of t_message_log, with the
 * caller's ip, the send time, the purpose type and a used flag. isExpire gives a ten-minute
 * validity window and isOutInterval gives a one-minute resend gap. Both read sendDate, so it must
 * be set before either check runs. The class extends the common BaseEntity, not the modules
 * BaseEntity that the other entities here extend.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.common.entity.BaseEntity;

import java.util.Date;

@SuppressWarnings("all")
@TableName("t_message_log")
public class MessageLog extends BaseEntity{


	/**
	 * Values for type. They are Integer objects, so compare them with equals.
	 */
	public static final Integer TYPE_REG = 0;

	public static final Integer TYPE_LOGIN = 1;

	private String ip;
    private String mobile;
    /**
     * Explicit column names keep msgCode, sendDate and isUsed as camelCase columns instead of
     * leaving them to the default name mapping.
     */
    @TableField("msgCode")
	private String msgCode;
	@TableField("sendDate")
	private Date sendDate;
	private Integer type;
	@TableField("isUsed")
	private Integer isUsed;

	/**
	 * True once 600000 ms (10*60*1000) have passed since sendDate. A code sent 9 minutes ago gives
	 * 540000 and returns false. Throws NullPointerException if sendDate is unset.
	 */
	public boolean isExpire(){
		return new Date().getTime() - getSendDate().getTime() >= 10 * 60 * 1000;
	}


	/**
	 * True once 60000 ms (sixty seconds), the resend interval the SMS reply names, have passed since
	 * sendDate. Throws NullPointerException if sendDate is unset.
	 */
	public boolean isOutInterval(){
		return new Date().getTime() - getSendDate().getTime() >= 60 * 1000;
	}

	public String getIp() {
		return ip;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMsgCode() {
		return msgCode;
	}

	public Date getSendDate() {
		return sendDate;
	}

	public Integer getType() {
		return type;
	}

	public Integer getIsUsed() {
		return isUsed;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}

	public void setSendDate(Date sendDate) {
		this.sendDate = sendDate;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setIsUsed(Integer isUsed) {
		this.isUsed = isUsed;
	}
}
