/*
 * Mapper for ManagerInvite rows that adds a delete by id and two single-row lookups by mobile.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.ManagerInvite;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 员工邀请 Mapper 接口
 */
public interface ManagerInviteMapper extends BaseMapper<ManagerInvite> {

    /**
     * This overloads BaseMapper's deleteById because of its String parameter, so String calls pick
     * this void version.
     */
    void deleteById(@Param("id") String id);

    /**
     * Single-row result: null when nothing matches, and MyBatis throws when several rows match.
     */
    ManagerInvite getByMobile(@Param("mobile") String mobile);

    /**
     * Same single-row rule as the lookup above, with its own mapped statement.
     */
    ManagerInvite getAuditByMobile(@Param("mobile") String mobile);
}
