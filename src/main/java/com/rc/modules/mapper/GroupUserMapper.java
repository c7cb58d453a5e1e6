/*
 * Mapper for GroupUser rows that adds one list query keyed by groupId.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.GroupUser;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 团队成员 Mapper 接口
 */
public interface GroupUserMapper extends BaseMapper<GroupUser> {

    /**
     * Rows come back as maps keyed by column label, so callers read fields by string key.
     */
    List<Map<String, Object>> getListByGroupId(@Param("groupId") String groupId);
}
