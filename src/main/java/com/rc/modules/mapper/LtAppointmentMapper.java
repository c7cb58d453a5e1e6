/*
 * Mapper for LtAppointment rows with a paged per-user list and a query that returns strings.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.rc.modules.entity.LtAppointment;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 挂号预约 Mapper 接口
 */
public interface LtAppointmentMapper extends BaseMapper<LtAppointment> {

    /**
     * The IPage drives paging and userId is the only filter.
     */
    List<LtAppointment> list(IPage<LtAppointment> page,
                             @Param("userId") String userId);


    /**
     * Each row's single column maps to one String; an empty list comes back when there are no
     * rows.
     */
    List<String> getTopAppointment();

}
