package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.Area;

/**
 * @Description: 区域
 */
public interface AreaService extends IService<Area> {
}
