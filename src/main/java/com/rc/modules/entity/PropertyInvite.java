/*
 * Invitation record for property staff in t_property_invite, with the invitee's name and mobile, a
 * linked userId and a deletion flag. Unlike ManagerInvite, it has no audit status.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.modules.base.BaseEntity;

/**
 * 物业人员邀请记录
 */
@TableName("t_property_invite")
public class PropertyInvite extends BaseEntity {

    private String name;
    private String mobile;
    private String userId;
    private String isDelete;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getIsDelete() { return isDelete; }
    public void setIsDelete(String isDelete) { this.isDelete = isDelete; }
}
