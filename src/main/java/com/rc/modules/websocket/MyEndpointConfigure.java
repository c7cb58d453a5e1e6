/*
 * Lets the WebSocket container obtain endpoint instances from Spring, so that they receive
 * injected dependencies.
 */
package com.rc.modules.websocket;

import javax.websocket.server.ServerEndpointConfig;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * WebSocket 端点由 Spring 创建，以便注入依赖
 */
public class MyEndpointConfigure extends ServerEndpointConfig.Configurator implements ApplicationContextAware {

    /**
     * Static so that every instance of this configurator shares the context set on the
     * Spring-managed one.
     */
    private static volatile ApplicationContext context;

    @Override
    public <T> T getEndpointInstance(Class<T> clazz) {
        // Each call builds and autowires a new instance; a call made before Spring sets the
        // context fails with NullPointerException.
        return context.getAutowireCapableBeanFactory().createBean(clazz);
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        MyEndpointConfigure.context = applicationContext;
    }
}
