/*
 * Extends MyBatis-Plus CRUD for Family with lookups by user id or user token, a listing returned
 * as raw maps, and deletion by id.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.Family;

import java.util.List;
import java.util.Map;

/**
 * @Description: 家庭档案
 */
public interface FamilyService extends IService<Family> {

    List<Map> listByUserId(String userId);

    Family getByUserId(String id);

    void deleteById(String id);

    Family getByUserToken(String id);
}
