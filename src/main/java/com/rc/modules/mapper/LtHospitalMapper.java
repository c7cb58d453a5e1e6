/*
 * Mapper for LtHospital rows that adds list queries filtered by name, by a limit, or by a set of
 * ids.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.LtHospital;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 医院 Mapper 接口
 */
public interface LtHospitalMapper extends BaseMapper<LtHospital> {

    /**
     * name is the only value passed; an empty list comes back when nothing matches.
     */
    List<LtHospital> list(@Param("name") String name);

    // 取前 num 条
    List<LtHospital> topList(@Param("num") int num);

    /**
     * The whole id list arrives under hospitalIds; num is a primitive int, so callers cannot pass
     * null for it.
     */
    List<LtHospital> listByNum(@Param("hospitalIds") List<String> hospitalIds,
                               @Param("num") int num);

}
