package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.YjyPushRecord;

/**
 * @Description: 医加医 推送记录
 */
public interface YjyPushRecordService extends IService<YjyPushRecord> {
}
