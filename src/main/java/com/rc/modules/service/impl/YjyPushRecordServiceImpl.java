/*
 * Spring service for YjyPushRecord rows that declares no methods of its own, so every operation
 * comes from BaseService over its mapper.
 */
package com.rc.modules.service.impl;

import com.rc.common.base.BaseService;
import com.rc.modules.entity.YjyPushRecord;
import com.rc.modules.mapper.YjyPushRecordMapper;
import com.rc.modules.service.YjyPushRecordService;

import org.springframework.stereotype.Service;

@Service
public class YjyPushRecordServiceImpl extends
		BaseService<YjyPushRecordMapper, YjyPushRecord> implements YjyPushRecordService {

}
