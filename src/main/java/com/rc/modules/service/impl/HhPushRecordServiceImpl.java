package com.rc.modules.service.impl;

import com.rc.common.base.BaseService;
import com.rc.modules.entity.HhPushRecord;
import com.rc.modules.mapper.HhPushRecordMapper;
import com.rc.modules.service.HhPushRecordService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 推送记录 服务实现类
 * </p>
 *
 */
@Service
public class HhPushRecordServiceImpl extends BaseService<HhPushRecordMapper, HhPushRecord> implements HhPushRecordService {
}
