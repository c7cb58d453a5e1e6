/*
 * Base for entities keyed by a database auto-increment Long id, with creation and modification
 * dates.
 */
package com.rc.common.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import java.util.Date;

/**
 * 自增主键实体基类
 */
public class BaseEntity extends SuperEntity {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves id null on insert and lets the database assign it.
     */
    @TableId(type = IdType.AUTO)
    private Long id;
    /**
     * Filled on insert by the MetaObjectHandler in WebConfig when still null; that handler does
     * not fill modifyDate.
     */
    private Date createDate;
    private Date modifyDate;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Date getCreateDate() { return createDate; }
    public void setCreateDate(Date createDate) { this.createDate = createDate; }
    public Date getModifyDate() { return modifyDate; }
    public void setModifyDate(Date modifyDate) { this.modifyDate = modifyDate; }
}
