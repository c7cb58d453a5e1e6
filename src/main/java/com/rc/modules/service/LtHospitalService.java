/*
 * Adds hospital list queries to MyBatis-Plus CRUD for LtHospital: by name, by a list of ids with a
 * count, and a top list with a count.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.LtHospital;

import java.util.List;

/**
 * @Description: 医院
 */
public interface LtHospitalService extends IService<LtHospital> {
    List<LtHospital> hospitalList(String name);

    List<LtHospital> listByNum(List<String> ids, int num);

    List<LtHospital> topList(int num);
}
