/*
 * Hospital entity in t_lt_hospital with name, level, address, image URL, remark and a deletion
 * flag. It inherits the UUID id and audit fields from the modules BaseEntity.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.modules.base.BaseEntity;

/**
 * 医院
 */
@TableName("t_lt_hospital")
public class LtHospital extends BaseEntity {

    private String name;
    private String level;
    private String address;
    private String imgUrl;
    private String remark;
    /**
     * A String flag rather than a boolean, so the values it takes are decided by the code that
     * writes rows.
     */
    private String isDelete;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getIsDelete() { return isDelete; }
    public void setIsDelete(String isDelete) { this.isDelete = isDelete; }
}
