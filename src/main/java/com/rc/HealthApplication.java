package com.rc;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 应用入口：由 example.MyHandler 经 spring.main.sources 启动
 */
@SpringBootApplication
@MapperScan("com.rc.modules.mapper")
public class HealthApplication {
}
