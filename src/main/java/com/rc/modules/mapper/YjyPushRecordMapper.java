package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.YjyPushRecord;

/**
 * @Description: 挂号 推送记录 Mapper 接口
 */
public interface YjyPushRecordMapper extends BaseMapper<YjyPushRecord> {
}
