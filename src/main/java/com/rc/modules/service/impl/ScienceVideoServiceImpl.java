/*
 * Pages videos by type, records a view, and lists recommended videos, each by forwarding to the
 * inherited mapper.
 */
package com.rc.modules.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.rc.common.base.BaseService;
import com.rc.modules.entity.ScienceVideo;
import com.rc.modules.mapper.ScienceVideoMapper;
import com.rc.modules.service.ScienceVideoService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 *  服务实现类
 */
@Service
public class ScienceVideoServiceImpl extends BaseService<ScienceVideoMapper, ScienceVideo> implements ScienceVideoService {


    @Override
    public IPage<ScienceVideo> listByCond(IPage<ScienceVideo> page, String videoType) {
        // The mapper's rows are set on the caller's page, which is then returned.
        return page.setRecords(baseMapper.listByCond(page, videoType));
    }

    @Override
    public void viewVideo(String id) {
        // Returns nothing; what a view changes is defined by the mapper statement.
        baseMapper.viewVideo(id);
    }

    @Override
    public List<ScienceVideo> getTopRecommend(String videoType) {
        // Only the type is passed; how many videos come back and in what order is up to the query.
        return baseMapper.getTopRecommend(videoType);
    }

    @Override
    public List<ScienceVideo> getRecommendList(String videoType, String id) {
        // Passes the type plus a video id; how the id is used is decided by the query.
        return baseMapper.getRecommendList(videoType,id);
    }


}
