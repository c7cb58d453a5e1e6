/*
 * Maps rows of t_group_user for MyBatis-Plus, linking a userId to a groupId with an isPay flag
 * held as a String. Nothing here stops the same pair from being stored twice.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.modules.base.BaseEntity;

@TableName("t_group_user")
public class GroupUser extends BaseEntity {
    private String userId;
    private String groupId;
    private String isPay;

    public String getUserId() {
        return userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }
}
