/*
 * Caches system settings in a Setting bean, and serves single rows by code straight from the
 * database. init reloads the cache, and get returns whatever was last loaded, or an empty Setting
 * before the first init.
 */
package com.rc.modules.service.impl;

import com.rc.common.base.BaseService;
import com.rc.modules.entity.SysConfig;
import com.rc.modules.lang.Setting;
import com.rc.modules.mapper.SysConfigMapper;
import com.rc.modules.service.SysConfigService;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.stereotype.Service;

/**
 * 系统参数配置：配置表每行按 configCode 写入 Setting 的同名属性
 */
@Service
public class SysConfigServiceImpl extends BaseService<SysConfigMapper, SysConfig> implements SysConfigService {

    /**
     * volatile so that a Setting published by init becomes visible to every thread.
     */
    private volatile Setting setting = new Setting();

    @Override
    public void init() {
        Setting loaded = new Setting();
        BeanWrapper wrapper = new BeanWrapperImpl(loaded);
        for (SysConfig config : baseMapper.findAll()) {
            // Codes without a writable Setting property are skipped. Values are converted from
            // String to the property's type, and a failed conversion throws before the swap,
            // keeping the previous Setting. When two rows share a code, the later one in findAll's
            // order wins.
            if (wrapper.isWritableProperty(config.getConfigCode())) {
                wrapper.setPropertyValue(config.getConfigCode(), config.getConfigValue());
            }
        }
        // The Setting is built in a fresh object and swapped in with one assignment, so readers
        // never see a half-filled Setting.
        setting = loaded;
    }

    @Override
    public Setting get() {
        return setting;
    }

    @Override
    public SysConfig getByPrimaryCode(String primaryCode) {
        // Bypasses the cache, so the result reflects rows changed since the last init.
        return baseMapper.getByCode(primaryCode);
    }
}
