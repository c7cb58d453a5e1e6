package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.Ad;

/**
 * @Description: app广告
 */
public interface AdService extends IService<Ad> {
}
