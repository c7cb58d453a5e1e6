/*
 * Maps rows of t_area for MyBatis-Plus. Unlike the BaseEntity subclasses here, it declares its own
 * String id and implements Serializable directly. Each row names another through parentId, so
 * callers build any hierarchy by matching that value against id.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

@TableName("t_area")
public class Area implements Serializable{
    /**
     * Declared explicitly so Java serialization does not compute a value from the class shape.
     * Changing it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * When id is null, MyBatis-Plus generates a UUID string for this key on insert. An id the
     * caller has already set is kept.
     */
    @TableId(type = IdType.UUID)
    private String id;
    private String areaName;
    private String parentId;
    private String shortName;
    private String areaLever;
    private String cityCode;
    private String zipCode;
    private String margerName;
    /**
     * Longitude and latitude are held as text, so any numeric use needs parsing.
     * Double.parseDouble throws on a null value (NullPointerException) or a blank one
     * (NumberFormatException).
     */
    private String lon;
    private String lat;

    public String getId() {
        return id;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getParentId() {
        return parentId;
    }

    public String getShortName() {
        return shortName;
    }

    public String getAreaLever() {
        return areaLever;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getMargerName() {
        return margerName;
    }

    public String getLon() {
        return lon;
    }

    public String getLat() {
        return lat;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setAreaLever(String areaLever) {
        this.areaLever = areaLever;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setMargerName(String margerName) {
        this.margerName = margerName;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
