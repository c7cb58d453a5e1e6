/*
 * Maps rows of t_invoice for MyBatis-Plus. Like Area, it declares its own UUID id and Serializable
 * contract rather than extending BaseEntity. A row holds titleType, name, taxNum, the reg and bank
 * fields, receiveMobile and receiverEmail, and the fields isOpen, title, pdfPreviewUrl, pdfUrl,
 * sn, openStatus and fpqqlsh, all tied to a userId. createDate and updateDate are marked for
 * MyBatis-Plus to fill at insert and update time rather than by callers.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

@TableName("t_invoice")
public class Invoice implements Serializable {
    /**
     * Declared explicitly so Java serialization does not derive a value from the class shape.
     * Changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * When id is null, MyBatis-Plus generates a UUID string for this key on insert, so callers
     * normally leave it unset before saving.
     */
    @TableId(type = IdType.UUID)
    private String id;
    /**
     * type, titleType and contentType are Integer codes whose meanings are defined outside this
     * class. Each may be null, and unboxing to int then throws NullPointerException.
     */
    private Integer type;
    private Integer titleType;
    private String name;
    private String taxNum;
    private String receiveMobile;
    private String receiverEmail;
    private Integer contentType;
    private String regAddress;
    private String regMobile;
    private String openBank;
    private String bankAccount;
    /**
     * isOpen is a String flag while openStatus is an Integer, so the two are checked differently:
     * equals for one, numeric comparison for the other.
     */
    private String isOpen;
    private String title;
    private String pdfPreviewUrl;
    private String pdfUrl;
    private String sn;
    private Integer openStatus;
    private String fpqqlsh;
    private String userId;
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss" ,timezone="GMT+8")
    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    private Date createDate;
    /**
     * Marked for fill on update only. A new row keeps whatever the caller set here, null if unset,
     * until the first update through MyBatis-Plus, unless the handler's insert hook sets it
     * directly.
     */
    @TableField(fill = FieldFill.UPDATE)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss" ,timezone="GMT+8")
    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    private Date updateDate;

    public String getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    public Integer getTitleType() {
        return titleType;
    }

    public String getName() {
        return name;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public String getReceiverEmail() {
        return receiverEmail;
    }

    public Integer getContentType() {
        return contentType;
    }

    public String getRegAddress() {
        return regAddress;
    }

    public String getRegMobile() {
        return regMobile;
    }

    public String getOpenBank() {
        return openBank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public String getTitle() {
        return title;
    }

    public String getPdfPreviewUrl() {
        return pdfPreviewUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getSn() {
        return sn;
    }

    public Integer getOpenStatus() {
        return openStatus;
    }

    public String getFpqqlsh() {
        return fpqqlsh;
    }

    public String getUserId() {
        return userId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setTitleType(Integer titleType) {
        this.titleType = titleType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTaxNum(String taxNum) {
        this.taxNum = taxNum;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public void setReceiverEmail(String receiverEmail) {
        this.receiverEmail = receiverEmail;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public void setRegAddress(String regAddress) {
        this.regAddress = regAddress;
    }

    public void setRegMobile(String regMobile) {
        this.regMobile = regMobile;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPdfPreviewUrl(String pdfPreviewUrl) {
        this.pdfPreviewUrl = pdfPreviewUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setOpenStatus(Integer openStatus) {
        this.openStatus = openStatus;
    }

    public void setFpqqlsh(String fpqqlsh) {
        this.fpqqlsh = fpqqlsh;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }
}
