/*
 * Maps one row of t_yjy_push_record. Each row logs a single outbound push with its title, type
 * code, sent parameters, remark, returned code, message and data, and the user it concerns. All
 * fields are Strings with direct accessors.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.modules.base.BaseEntity;

/**
 * 预健云推送记录
 */
@TableName(value = "t_yjy_push_record")
public class YjyPushRecord extends BaseEntity {

	/**
	 * 推送名称
	 */
	private String title;
	/**
	 * 1 登录   2 添加卡片   3 添加卡片激活码   4 更新用户信息  5 added 添加 或 modified 修改    6 执行卡动作 that=添加
	 */
	private String type;
	/**
	 * 推送参数
	 */
	private String params;
	/**
	 * 推送备注
	 */
	private String remark;
	/**
	 * 推送结果编码
	 */
	private String resCode;
	/**
	 * 推送返回结果
	 */
	private String resMsg;
	/**
	 * 返回携带数据
	 */
	private String resData;
	/**
	 * 用户ID
	 */
	private String userId;

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getParams() {
		return params;
	}

	public String getRemark() {
		return remark;
	}

	public String getResCode() {
		return resCode;
	}

	public String getResMsg() {
		return resMsg;
	}

	public String getResData() {
		return resData;
	}

	public String getUserId() {
		return userId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * type is stored as text, so codes match only by exact string equality. "1" does not equal "
	 * 1", and a stored "1" does not equal an Integer 1.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setResCode(String resCode) {
		this.resCode = resCode;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}

	public void setResData(String resData) {
		this.resData = resData;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
