/*
 * Maps rows of t_hh_push_record for MyBatis-Plus. Each row pairs a title, type, params and remark
 * with a response code, message and data, plus a userId. All values are plain Strings, so
 * structured params or response bodies must be serialized to text before they are set and parsed
 * after they are read.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.modules.base.BaseEntity;

@TableName("t_hh_push_record")
public class HhPushRecord extends BaseEntity {
    private String title;
    private String type;
    private String params;
    private String remark;
    /**
     * Compared as text. Calling resCode.equals on a row where it is null throws, so put the
     * literal first.
     */
    private String resCode;
    private String resMsg;
    private String resData;
    private String userId;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getParams() {
        return params;
    }

    public String getRemark() {
        return remark;
    }

    public String getResCode() {
        return resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public String getResData() {
        return resData;
    }

    public String getUserId() {
        return userId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public void setResData(String resData) {
        this.resData = resData;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
