/*
 * Holds one row of t_role_change_record: the role strings before and after a change plus a
 * free-text remark, with the shared columns inherited from the modules BaseEntity. Nothing here
 * checks that the two roles differ or are set.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.modules.base.BaseEntity;

@SuppressWarnings("serial")
@TableName("t_role_change_record")
public class RoleChangeRecord extends BaseEntity {

    private String beforeRole;//变动前角色

    private String afterRole;//变动后的角色

    private String remark;

    public String getBeforeRole() {
        return beforeRole;
    }

    public String getAfterRole() {
        return afterRole;
    }

    public String getRemark() {
        return remark;
    }

    public void setBeforeRole(String beforeRole) {
        this.beforeRole = beforeRole;
    }

    public void setAfterRole(String afterRole) {
        this.afterRole = afterRole;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
