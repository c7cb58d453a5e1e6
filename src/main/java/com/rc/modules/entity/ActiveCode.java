/*
 * Maps rows of t_active_code for MyBatis-Plus. Each row holds a code with its isUse flag, the
 * memberId it is tied to, and an isDelete flag, all as Strings. Any columns beyond these come from
 * the BaseEntity it extends.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.modules.base.BaseEntity;

@TableName("t_active_code")
public class ActiveCode  extends BaseEntity {
    private String code;
    private String isUse;
    private String memberId;
    private String isDelete;

    public String getCode() {
        return code;
    }
    public String getIsUse() {
        return isUse;
    }
    public String getMemberId() {
        return memberId;
    }
    public String getIsDelete() {
        return isDelete;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }
}
