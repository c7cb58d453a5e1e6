package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.HhPushRecord;

/**
 * @Description: 健康 推送记录 Mapper 接口
 */
public interface HhPushRecordMapper extends BaseMapper<HhPushRecord> {
}
