/*
 * Employee row in t_worker with name, mobile and a deletion flag, inheriting the UUID id and audit
 * fields from the modules BaseEntity.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.modules.base.BaseEntity;

/**
 * 员工
 */
@TableName("t_worker")
public class Worker extends BaseEntity {

    private String name;
    private String mobile;
    private String isDelete;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getIsDelete() { return isDelete; }
    public void setIsDelete(String isDelete) { this.isDelete = isDelete; }
}
