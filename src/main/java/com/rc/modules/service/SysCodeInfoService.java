/*
 * Adds to MyBatis-Plus CRUD for SysCodeInfo a paged search by an example entity and two reads by
 * code.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.SysCodeInfo;

import java.util.List;
import java.util.Map;

/**
 * 编码字典Service
 */
public interface SysCodeInfoService extends IService<SysCodeInfo> {
    IPage<SysCodeInfo> list(IPage<SysCodeInfo> ipage, SysCodeInfo sysCodeInfo);

    /**
     * Returns the entries grouped as lists in a map keyed by string, not as one flat list.
     */
    Map<String, List<SysCodeInfo>> getSysCodeInfosFromDb(String code);

    List<SysCodeInfo> selectAllByTypeCode(String code);
}
