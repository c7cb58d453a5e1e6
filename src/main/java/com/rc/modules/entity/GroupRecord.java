/*
 * Maps rows of t_group_reccord via MyBatis-Plus. Each row holds a userId and packageId with a
 * groupResult, a begin and end moment, a groupPrice and a delete flag.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.rc.modules.base.BaseEntity;

import java.util.Date;

import javax.validation.constraints.NotNull;

import org.springframework.format.annotation.DateTimeFormat;

@TableName("t_group_reccord")
public class GroupRecord extends BaseEntity {
    private String userId;
    private String packageId;
    private String groupResult;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss" ,timezone="GMT+8")
    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    private Date beginDate;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss" ,timezone="GMT+8")
    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    private Date endDate;
    /**
     * Stored as a binary Double, so sums of prices can pick up rounding error; for example, 0.1 +
     * 0.2 gives 0.30000000000000004. Round before display or comparison.
     */
    private Double groupPrice;
    @NotNull
    private String isDelete;

    public String getUserId() {
        return userId;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getGroupResult() {
        return groupResult;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Double getGroupPrice() {
        return groupPrice;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setGroupResult(String groupResult) {
        this.groupResult = groupResult;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setGroupPrice(Double groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }
}
