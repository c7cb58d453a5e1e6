package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.HhPushRecord;

/**
 * @Description: 健康小屋 推送记录
 */
public interface HhPushRecordService extends IService<HhPushRecord> {
}
