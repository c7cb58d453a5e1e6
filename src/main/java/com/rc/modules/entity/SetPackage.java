/*
 * Describes one sellable package in t_set_package: a name, an image, a normal price and a group
 * price, two referral earning amounts, a description, a sort position and a delete flag. It is a
 * plain holder, and nothing here compares the prices or computes earnings from them.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.modules.base.BaseEntity;

import javax.validation.constraints.NotNull;

@SuppressWarnings("serial")
@TableName("t_set_package")
public class SetPackage extends BaseEntity {

    private String name;//名称

    private String imgUrl;//图片

    /**
     * The money fields are nullable Double values in binary floating point. Adding 0.1 and 0.2
     * gives 0.30000000000000004, so sums may need rounding before they are compared or shown.
     */
    private Double price;//价格

    private Double groupPrice;//团购价格

    private Double recommendEarning;//直接推荐收益

    private Double groupRecommendEarning;//团推荐收益

    private String remark;//描述

    /**
     * A primitive int, so an unset sort position reads as 0, while the Double fields read as null.
     */
    private int orders;//排序

    /**
     * Checked only where Bean Validation runs. The meaning of each flag value lies outside this
     * class.
     */
    @NotNull
    private String isDelete;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Double getPrice() {
        return price;
    }

    public Double getGroupPrice() {
        return groupPrice;
    }

    public Double getRecommendEarning() {
        return recommendEarning;
    }

    public Double getGroupRecommendEarning() {
        return groupRecommendEarning;
    }

    public String getRemark() {
        return remark;
    }

    public int getOrders() {
        return orders;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setGroupPrice(Double groupPrice) {
        this.groupPrice = groupPrice;
    }

    public void setRecommendEarning(Double recommendEarning) {
        this.recommendEarning = recommendEarning;
    }

    public void setGroupRecommendEarning(Double groupRecommendEarning) {
        this.groupRecommendEarning = groupRecommendEarning;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }
}
