/*
 * Adds to MyBatis-Plus CRUD for ScienceVideo a paged search by a cond string, a view action by id,
 * and two recommendation lists that take a user id.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.ScienceVideo;

import java.util.List;

/**
 * @Description: 健康科普视频
 */
public interface ScienceVideoService extends IService<ScienceVideo> {

    IPage<ScienceVideo> listByCond(IPage<ScienceVideo> iPage, String cond);

    void viewVideo(String id);

    List<ScienceVideo> getTopRecommend(String userId);

    List<ScienceVideo> getRecommendList(String id, String userId);
}
