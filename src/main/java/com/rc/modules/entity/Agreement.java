/*
 * Agreement entity stored in t_agreement, holding a type, a title and the text, plus the UUID id
 * and audit fields it inherits.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.modules.base.BaseEntity;

/**
 * 相关协议
 */
@TableName("t_agreement")
public class Agreement extends BaseEntity {

    /**
     * type is a free-form String; this class fixes no set of values.
     */
    private String type;
    private String title;
    private String content;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
