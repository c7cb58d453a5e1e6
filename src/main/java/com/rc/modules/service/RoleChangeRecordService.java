package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.RoleChangeRecord;

/**
 * @Description: 角色变更记录
 */
public interface RoleChangeRecordService extends IService<RoleChangeRecord> {
}
