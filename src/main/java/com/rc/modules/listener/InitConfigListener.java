/*
 * Loads the system configuration once the Spring context finishes refreshing by calling the config
 * service's init and then get. It runs on every ContextRefreshedEvent, so each refresh repeats
 * both calls.
 */
package com.rc.modules.listener;

import com.rc.modules.service.SysConfigService;

import javax.annotation.Resource;

import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Component;

/**
 * @Description: 配置项
 */
@Component
public class InitConfigListener implements ApplicationListener<ContextRefreshedEvent> {

    /**
     * Injected by bean name, so a bean called exactly sysConfigServiceImpl must exist, or startup
     * fails.
     */
    @Resource(name="sysConfigServiceImpl")
    private SysConfigService sysConfigService;

    @Override
    public void onApplicationEvent(ContextRefreshedEvent contextRefreshedEvent) {
        System.out.println("项目启动加载配置项--加载开始");
        // If init throws, the exception leaves the listener and get is never called.
        sysConfigService.init();
        sysConfigService.get();
        System.out.println("项目启动加载配置项--加载完毕");
    }
}
