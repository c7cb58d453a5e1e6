/*
 * Mapper for PropertyInvite rows that adds a delete by id and a lookup by mobile.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.PropertyInvite;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 物业邀请 Mapper 接口
 */
public interface PropertyInviteMapper extends BaseMapper<PropertyInvite> {

    /**
     * A String argument resolves to this void overload, not BaseMapper's inherited deleteById.
     */
    void deleteById(@Param("id") String id);

    /**
     * Null when no row matches; several matches make MyBatis throw.
     */
    PropertyInvite getByMobile(@Param("mobile") String mobile);
}
