/*
 * Adds to MyBatis-Plus CRUD for LtDepart two lists scoped by hospital id, the second also filtered
 * by a department name.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.LtDepart;

import java.util.List;

/**
 * @Description: 医院科室
 */
public interface LtDepartService extends IService<LtDepart> {

    List<LtDepart> departList(String hospitalId);

    List<LtDepart> listInHospital(String hospitalId, String departName);
}
