/*
 * Maps rows of t_member_record for MyBatis-Plus. Each row joins a user (id, name, mobile) to a
 * package (id, name) over a begin and end day. It also holds the price, a recommendId and
 * recommendFee, a groupId, and String flags for pay, sync, invoice and discount state. userName,
 * userMobile and packageName are stored in the row itself, and nothing in this class updates them
 * when the source user or package changes.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.rc.modules.base.BaseEntity;

import java.util.Date;

import javax.validation.constraints.NotNull;

import org.springframework.format.annotation.DateTimeFormat;

@TableName("t_member_record")
public class MemberRecord extends BaseEntity{
    private String userId;
    private String userName;
    private String userMobile;
    private String packageId;
    private String packageName;
    @JsonFormat(pattern = "yyyy-MM-dd" ,timezone="GMT+8")
    @DateTimeFormat(pattern="yyyy-MM-dd")
    private Date beginDate;
    @JsonFormat(pattern = "yyyy-MM-dd" ,timezone="GMT+8")
    @DateTimeFormat(pattern="yyyy-MM-dd")
    private Date endDate;
    /**
     * price and recommendFee are Doubles, so derived amounts can carry binary rounding error; for
     * example, 0.1 + 0.2 is 0.30000000000000004. Both may be null, and unboxing them then throws.
     */
    private Double price;
    private String recommendId;
    private Double recommendFee;
    private String payStatus;
    @NotNull
    private String isDelete;
    private String syncStatus;
    /**
     * Held as a plain String; nothing here checks it against any other table.
     */
    private String groupId;
    private String isInvoice;
    private String isDiscounts;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Double getPrice() {
        return price;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public Double getRecommendFee() {
        return recommendFee;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getIsInvoice() {
        return isInvoice;
    }

    public String getIsDiscounts() { return isDiscounts; }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public void setRecommendFee(Double recommendFee) {
        this.recommendFee = recommendFee;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIsInvoice(String isInvoice) {
        this.isInvoice = isInvoice;
    }

    public void setIsDiscounts(String isDiscounts) { this.isDiscounts = isDiscounts; }
}
