package com.rc.modules.service.impl;

import com.rc.common.base.BaseService;
import com.rc.modules.entity.RoleChangeRecord;
import com.rc.modules.mapper.RoleChangeRecordMapper;
import com.rc.modules.service.RoleChangeRecordService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户角色变更记录 服务实现类
 * </p>
 *
 */
@Service
public class RoleChangeRecordServiceImpl extends BaseService<RoleChangeRecordMapper, RoleChangeRecord> implements RoleChangeRecordService {

}
