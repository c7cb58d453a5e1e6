package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.Ad;

/**
 * @Description: 广告 Mapper 接口
 */
public interface AdMapper extends BaseMapper<Ad> {

}
