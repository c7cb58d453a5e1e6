/*
 * Maps rows of t_lt_depart for MyBatis-Plus with a name, departType, remark and isDelete flag, all
 * Strings. isDelete has no @NotNull here, so validation accepts a null.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.modules.base.BaseEntity;

@TableName("t_lt_depart")
public class LtDepart extends BaseEntity  {
    private String name;
    /**
     * Free text; its allowed values are not checked in this class.
     */
    private String departType;
    private String remark;
    private String isDelete;

    public String getName() {
        return name;
    }

    public String getDepartType() {
        return departType;
    }

    public String getRemark() {
        return remark;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDepartType(String departType) {
        this.departType = departType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }
}
