/*
 * Mapper for LtDepart rows that adds list queries filtered by name, optionally within one
 * hospital.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.LtDepart;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 科室 Mapper 接口
 */
public interface LtDepartMapper extends BaseMapper<LtDepart> {

    /**
     * name is the only filter value handed to the mapped statement.
     */
    List<LtDepart> list(@Param("name") String name);

    List<LtDepart> listInHospital(@Param("hospitalId") String hospitalId,
                                  @Param("name") String name);
}
