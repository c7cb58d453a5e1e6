/*
 * Mapper for Family rows that adds queries keyed by userId, id and userToken.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.Family;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 家庭成员 Mapper 接口
 */
public interface FamilyMapper extends BaseMapper<Family> {

    /**
     * 根据userId查家庭成员列表
     */
    List<Map> listByUserId(@Param("userId") String userId);

    /**
     * Returns null when no row matches; more than one matching row makes MyBatis throw.
     */
    Family getByUserId(@Param("userId") String userId);

    /**
     * This overloads rather than overrides BaseMapper's deleteById, because its parameter is a
     * String; a String argument selects this void version.
     */
    void deleteById(@Param("id") String id);

    Family getByUserToken(@Param("userToken") String userToken);
}
