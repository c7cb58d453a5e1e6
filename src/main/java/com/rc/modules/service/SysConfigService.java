/*
 * Declares init, a get returning Setting, and a lookup by primary code, on top of MyBatis-Plus
 * CRUD for SysConfig.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.SysConfig;
import com.rc.modules.lang.Setting;

public interface SysConfigService extends IService<SysConfig> {
    public void init();
    public Setting get();
    public SysConfig getByPrimaryCode(String primaryCode);
}
