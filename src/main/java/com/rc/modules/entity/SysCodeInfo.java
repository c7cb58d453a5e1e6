/*
 * Holds one item of a code table in T_SYS_CODE_INFO: the item's type id, its display text and
 * stored value, a sort number, a remark and an enabled flag. dictTypeCode travels with the item
 * but is not saved with it. The three @NotNull fields and the @Max bound are enforced only where
 * Bean Validation runs.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.modules.base.BaseEntity;

import javax.validation.constraints.Max;
import javax.validation.constraints.NotNull;

/**
 * 码表详情entity
 */
@SuppressWarnings("serial")
@TableName("T_SYS_CODE_INFO")
public class SysCodeInfo extends BaseEntity{

	private static final long serialVersionUID = 1L;
	@NotNull
    private String dictTypeId;
    @NotNull
    private String dictItemText;//显示文本
    @NotNull
    private String dictItemValue;//实际值
    @Max(9999)
    private Integer sortNo;
    private String remark;
    private String isOk;

    /**
     * exist = false keeps this field out of inserts, updates and column mapping. It stays null
     * unless a caller or a custom query fills it.
     */
    @TableField(exist = false)
    private String dictTypeCode;

	public String getDictTypeId() {
		return dictTypeId;
	}

	public String getDictItemText() {
		return dictItemText;
	}

	public String getDictItemValue() {
		return dictItemValue;
	}

	public Integer getSortNo() {
		return sortNo;
	}

	public String getRemark() {
		return remark;
	}

	public String getIsOk() {
		return isOk;
	}

	public String getDictTypeCode() {
		return dictTypeCode;
	}

	public void setDictTypeId(String dictTypeId) {
		this.dictTypeId = dictTypeId;
	}

	public void setDictItemText(String dictItemText) {
		this.dictItemText = dictItemText;
	}

	public void setDictItemValue(String dictItemValue) {
		this.dictItemValue = dictItemValue;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setIsOk(String isOk) {
		this.isOk = isOk;
	}

	public void setDictTypeCode(String dictTypeCode) {
		this.dictTypeCode = dictTypeCode;
	}
    
    
}
