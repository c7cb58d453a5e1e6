/*
 * One configuration row in t_sys_config: a code, its value as a String, and a remark.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.modules.base.BaseEntity;

/**
 * 系统参数配置
 */
@TableName("t_sys_config")
public class SysConfig extends BaseEntity {

    /**
     * Lookups by code match on this field, and SysConfigServiceImpl writes the value to the
     * Setting property of the same name.
     */
    private String configCode;
    private String configValue;
    private String remark;

    public String getConfigCode() { return configCode; }
    public void setConfigCode(String configCode) { this.configCode = configCode; }
    public String getConfigValue() { return configValue; }
    public void setConfigValue(String configValue) { this.configValue = configValue; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
