package com.rc.common.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.rc.modules.interceptors.ApiInterceptor;
import com.rc.modules.service.SysConfigService;
import com.rc.modules.websocket.MsgWebSocket;
import com.rc.modules.websocket.MyEndpointConfigure;
import java.util.Date;
import org.apache.ibatis.reflection.MetaObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.socket.server.standard.ServerEndpointExporter;
import org.weixin4j.Weixin;

/**
 * 拦截器、WebSocket、MyBatis-Plus 插件与微信组件
 */
@Configuration
public class WebConfig implements WebMvcConfigurer {

    @Autowired
    private ApiInterceptor apiInterceptor;

    /**
     * 上传、短信登录参数、回调通知自行读取请求体，不经 JSON 拦截器
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(apiInterceptor).addPathPatterns("/api/**")
                .excludePathPatterns("/api/common/upload", "/api/common/id_card_ocr", "/api/login/**", "/api/withdrawal/notify");
    }

    /**
     * Startup fails if this placeholder cannot be resolved from configuration.
     */
    @Value("${web.upload.path}")
    private String uploadPath;

    /**
     * 上传的头像：web.site.url 所指的 /upload/avatar/ 取自 web.upload.path 下的 avatar 目录
     */
    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        // The "file:" prefix resolves against the local file system, and the trailing slash is
        // needed so that /upload/avatar/a.png maps to uploadPath + "/avatar/a.png".
        registry.addResourceHandler("/upload/avatar/**").addResourceLocations("file:" + uploadPath + "/avatar/");
    }

    @Bean
    public ServerEndpointExporter serverEndpointExporter() {
        ServerEndpointExporter exporter = new ServerEndpointExporter();
        // Lists MsgWebSocket explicitly so that it is registered with the WebSocket container at
        // startup.
        exporter.setAnnotatedEndpointClasses(MsgWebSocket.class);
        return exporter;
    }

    @Bean
    public MyEndpointConfigure myEndpointConfigure() {
        // Declaring it as a bean makes Spring call setApplicationContext, which stores the context
        // that endpoint creation later needs.
        return new MyEndpointConfigure();
    }

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // Paged mapper queries get MariaDB-style LIMIT paging and a count query through this inner
        // interceptor.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }

    @Bean
    public MetaObjectHandler metaObjectHandler() {
        return new MetaObjectHandler() {
            @Override
            public void insertFill(MetaObject metaObject) {
                // Strict fill sets createDate only when the entity has a Date property of that
                // name that is still null, so a value the caller supplies is kept.
                strictInsertFill(metaObject, "createDate", Date.class, new Date());
            }

            @Override
            public void updateFill(MetaObject metaObject) {
                // Only updateDate is filled on update; fields such as modifyDate or updateTime are
                // left to callers.
                strictUpdateFill(metaObject, "updateDate", Date.class, new Date());
            }
        };
    }

    /**
     * 小程序的微信组件，appId 与密钥取自系统配置表
     */
    @Bean
    @Lazy
    public Weixin weixin(SysConfigService sysConfigService) {
        // Two config rows are read by code on first use. If either lookup returns null, creating
        // the bean fails with a NullPointerException.
        return new Weixin(sysConfigService.getByPrimaryCode("mpWxAppId").getConfigValue(),
                sysConfigService.getByPrimaryCode("mpWxAppSecret").getConfigValue());
    }
}
