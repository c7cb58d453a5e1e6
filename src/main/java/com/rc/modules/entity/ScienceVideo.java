/*
 * Describes one video entry in t_science_video: a title, type, tag, cover image and link as plain
 * strings, plus a view counter and a delete flag. The inherited BaseEntity supplies the shared
 * columns, and nothing in the class checks URL formats.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.rc.modules.base.BaseEntity;

import javax.validation.constraints.NotNull;

@SuppressWarnings("serial")
@TableName("t_science_video")
public class ScienceVideo extends BaseEntity {

    private String title;

    private String videoType;

    private String videoTag;//标签

    private String videoPic;//封面图片

    private String videoUrl;//链接

    /**
     * Integer, so it is null until set. Code that increments the count must handle null before
     * adding one.
     */
    private Integer viewNum;

    @NotNull
    private String isDelete;

    public String getTitle() {
        return title;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getVideoTag() {
        return videoTag;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Integer getViewNum() {
        return viewNum;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewNum(Integer viewNum) {
        this.viewNum = viewNum;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }
}
