/*
 * Maps rows of t_lt_appointment for MyBatis-Plus. Each row holds an sn and billType; the person's
 * userName, gender, idcard and mobile; the hospital and depart; an ifPush flag, a recommendId, a
 * remark and a delete flag, all as Strings.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.modules.base.BaseEntity;

@TableName("t_lt_appointment")
public class LtAppointment extends BaseEntity  {
    private String sn;
    private String billType;
    private String userName;
    private String gender;
    private String idcard;
    private String mobile;
    private String hospital;
    /**
     * Held as text rather than as an LtDepart reference, so nothing here ties it to a t_lt_depart
     * row; matching it is up to callers.
     */
    private String depart;
    /**
     * A String flag, so checks use equals against the table's codes. A null value matches no code
     * and must be handled by the caller.
     */
    private String ifPush;
    private String recommendId;
    private String remark;
    private String isDelete;

    public String getSn() {
        return sn;
    }

    public String getBillType() {
        return billType;
    }

    public String getUserName() {
        return userName;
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

    public String getHospital() {
        return hospital;
    }

    public String getDepart() {
        return depart;
    }

    public String getIfPush() {
        return ifPush;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public String getRemark() {
        return remark;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public void setIfPush(String ifPush) {
        this.ifPush = ifPush;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }
}
