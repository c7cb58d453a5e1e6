/*
 * Maps rows of t_family through MyBatis-Plus. Each row ties a person's name, gender, idcard and
 * mobile, plus a relation and hhUserToken, to the userId that owns the row. Every field is a
 * String, so relation and gender values are compared as text.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.modules.base.BaseEntity;

import javax.validation.constraints.NotNull;

@TableName("t_family")
public class Family extends BaseEntity {
    /**
     * Holds the owning user's id as a plain String. Nothing here links it to a user row, so
     * queries must filter on it explicitly.
     */
    private String userId;
    private String relation;
    private String name;
    private String gender;
    private String idcard;
    private String mobile;
    private String hhUserToken;
    /**
     * Enforced only when Bean Validation runs on this object; writes through MyBatis-Plus do not
     * check it.
     */
    @NotNull
    private String isDelete;

    public String getUserId() {
        return userId;
    }

    public String getRelation() {
        return relation;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHhUserToken() {
        return hhUserToken;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setHhUserToken(String hhUserToken) {
        this.hhUserToken = hhUserToken;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }
}
