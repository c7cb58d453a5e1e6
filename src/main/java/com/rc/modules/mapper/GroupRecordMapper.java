/*
 * Mapper for GroupRecord rows whose added queries filter by userId and, for the list, also by
 * type.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.GroupRecord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 团队充值记录 Mapper 接口
 */
public interface GroupRecordMapper extends BaseMapper<GroupRecord> {

    /**
     * 查询是否组团中的记录
     */
    GroupRecord getUnderwayByUserId(@Param("userId") String userId);

    /**
     * Both values feed the mapped query, and an empty list, never null, comes back when nothing
     * matches.
     */
    List<GroupRecord> getListByUserId(@Param("userId") String userId,
                                      @Param("type") String type);

}
