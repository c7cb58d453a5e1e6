/*
 * Mapper for ScienceVideo rows with a paged list by videoType, an update keyed by id, and two
 * recommendation lists.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.rc.modules.entity.ScienceVideo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 科普视频 Mapper 接口
 */
public interface ScienceVideoMapper extends BaseMapper<ScienceVideo> {

    /**
     * The IPage carries paging and videoType is the only filter.
     */
    List<ScienceVideo> listByCond(IPage<ScienceVideo> page,
                                  @Param("videoType") String videoType);

    /**
     * Void return, so callers cannot tell whether any row was changed.
     */
    void viewVideo(@Param("id") String id);

    /**
     * Takes only videoType; an empty list comes back when nothing matches.
     */
    List<ScienceVideo> getTopRecommend(@Param("videoType") String videoType);

    /**
     * Receives both videoType and id, and the mapped SQL decides how id is used.
     */
    List<ScienceVideo> getRecommendList(@Param("videoType") String videoType,
                                        @Param("id") String id);
}
