/*
 * Adds to MyBatis-Plus CRUD for LtAppointment a paged listing by user id and a top-appointment
 * query that returns bare strings rather than entities.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.LtAppointment;

import java.util.List;

/**
 * @Description: 预约单
 */
public interface LtAppointmentService extends IService<LtAppointment> {
    IPage<LtAppointment> listByUserId(IPage<LtAppointment> iPage, String userId);

    List<String> getTopAppointment();
}
