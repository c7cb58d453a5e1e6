package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.RoleChangeRecord;

/**
 * @Description: 角色修改记录 Mapper 接口
 */
public interface RoleChangeRecordMapper extends BaseMapper<RoleChangeRecord> {
}
