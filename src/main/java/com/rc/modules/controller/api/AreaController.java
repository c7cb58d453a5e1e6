/*
 * Exposes three GET lookups over the Area table that let a client walk a province, city and
 * district hierarchy. Provinces are rows with area_lever 1, cities rows with 2 and districts rows
 * with 3, and each lower level is filtered by parent_id. Every query goes through AreaService.list
 * with a MyBatis-Plus QueryWrapper ordered by id ascending. Each list, possibly empty, is returned
 * with success status.
 */
package com.rc.modules.controller.api;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.rc.modules.entity.Area;
import com.rc.modules.service.AreaService;
import com.rc.response.ApiErrorCode;
import com.rc.response.ResponseData;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/area")
public class AreaController {
    @Autowired
    private AreaService areaService;

    /**
     * 获取省区划信息
     */
    @GetMapping("/getProvinceList")
    public ResponseData getProvinceList() {
        QueryWrapper<Area> queryWrapper = new QueryWrapper<>();
        // Provinces have no parent filter, so every level-1 row is returned.
        List<Area> list = areaService.list(queryWrapper.eq("area_lever","1").orderByAsc("id"));
        return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功",list);
    }

    /**
     * 获取对应省下辖的市区划信息
     */
    @GetMapping("/getCityListByPid")
    public ResponseData getCityListByPid(String parentId) {
        QueryWrapper<Area> queryWrapper = new QueryWrapper<>();
        // parentId binds from the request parameter of the same name, normally an id taken from
        // the getProvinceList result.
        List<Area> list = areaService.list(queryWrapper.eq("area_lever","2").eq("parent_id",parentId).orderByAsc("id"));
        return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功",list);
    }


    /**
     * 获取对应市下辖的区区划信息
     */
    @GetMapping("/getDistrictListByPid")
    public ResponseData getDistrictListByPid(String parentId) {
        QueryWrapper<Area> queryWrapper = new QueryWrapper<>();
        // Works like the city query one level down: pass an id from getCityListByPid to get that
        // city's districts.
        List<Area> list = areaService.list(queryWrapper.eq("area_lever","3").eq("parent_id",parentId).orderByAsc("id"));
        return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功",list);
    }

}
