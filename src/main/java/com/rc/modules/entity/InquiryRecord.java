/*
 * Maps rows of t_inquiry_record for MyBatis-Plus. Each record holds inquiryMan and inquiryTime
 * together with doctorName, suggest, medicalDirection, mainChief, presentIllness and reportPic,
 * all text except the time.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.rc.modules.base.BaseEntity;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

@TableName("t_inquiry_record")
public class InquiryRecord extends BaseEntity {
    /**
     * Kept as a String, with no link enforced to any user or Family row.
     */
    private String inquiryMan;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss" ,timezone="GMT+8")
    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    private Date inquiryTime;
    private String doctorName;
    private String suggest;
    private String medicalDirection;
    private String mainChief;
    private String presentIllness;
    private String reportPic;

    public String getInquiryMan() {
        return inquiryMan;
    }

    public Date getInquiryTime() {
        return inquiryTime;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getSuggest() {
        return suggest;
    }

    public String getMedicalDirection() {
        return medicalDirection;
    }

    public String getMainChief() {
        return mainChief;
    }

    public String getPresentIllness() {
        return presentIllness;
    }

    public String getReportPic() {
        return reportPic;
    }

    public void setInquiryMan(String inquiryMan) {
        this.inquiryMan = inquiryMan;
    }

    public void setInquiryTime(Date inquiryTime) {
        this.inquiryTime = inquiryTime;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public void setMedicalDirection(String medicalDirection) {
        this.medicalDirection = medicalDirection;
    }

    public void setMainChief(String mainChief) {
        this.mainChief = mainChief;
    }

    public void setPresentIllness(String presentIllness) {
        this.presentIllness = presentIllness;
    }

    public void setReportPic(String reportPic) {
        this.reportPic = reportPic;
    }
}
