/*
 * Adds queries over THealthHut to MyBatis-Plus CRUD, each keyed by a user code: entity rows or map
 * rows for an item name, and totals as maps.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.THealthHut;

import java.util.List;
import java.util.Map;

/**
 * @Description: 健康小屋
 */
public interface HealthHutService extends IService<THealthHut> {
    List<THealthHut> getListByUserCode(String userCode, String itemName);

    List<Map<String, Object>> getListByItemName(String userCode, String itemName);

    List<Map<String, Object>> getHealthTotal(String userCode);
}
