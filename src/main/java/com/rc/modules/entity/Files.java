/*
 * Maps rows of the files table, recording a stored file's name, absolute and relative paths, md5,
 * size and category. It extends com.rc.common.entity.BaseEntity, a different base from the one the
 * other entities in this package use.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.common.entity.BaseEntity;

@TableName("files")
public class Files extends BaseEntity {
    private String name;
    private String absolute;
    private String relative;
    private String md5;
    /**
     * The explicit column name fileType stops MyBatis-Plus from converting the property to an
     * underscore name such as file_type.
     */
    @TableField("fileType")
    private FileType fileType;
    private Long size;

    /**
     * Persisted through MyBatis enum handling, which by default writes the constant name, such as
     * image. Renaming a constant therefore leaves rows stored under the old name unreadable as
     * this enum.
     */
    public enum FileType{
        image,doc,media,other
    }

    public String getName() {
        return name;
    }

    public String getAbsolute() {
        return absolute;
    }

    public String getRelative() {
        return relative;
    }

    public String getMd5() {
        return md5;
    }

    public FileType getFileType() {
        return fileType;
    }

    public Long getSize() {
        return size;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAbsolute(String absolute) {
        this.absolute = absolute;
    }

    public void setRelative(String relative) {
        this.relative = relative;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public void setSize(Long size) {
        this.size = size;
    }
}
