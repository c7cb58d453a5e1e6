/*
 * Maps rows of t_advert through MyBatis-Plus: an image URL, name, link, content URL, advertType
 * code, isShow flag, orders value and delete flag. Jackson builds the JSON property names from the
 * getters, so getIsShow becomes isShow.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.modules.base.BaseEntity;

import javax.validation.constraints.NotNull;

@TableName("t_advert")
public class Ad extends BaseEntity {
    private String imgUrl;
    private String name;
    private String link;
    /**
     * Kept as an Integer whose codes are defined outside this class. It may be null, and unboxing
     * it into an int then throws NullPointerException.
     */
    private Integer advertType;
    private String contentUrl;
    private String isShow;
    private Integer orders;
    @NotNull
    private String isDelete;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public Integer getAdvertType() {
        return advertType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getIsShow() {
        return isShow;
    }

    public Integer getOrders() {
        return orders;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setAdvertType(Integer advertType) {
        this.advertType = advertType;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }
}
