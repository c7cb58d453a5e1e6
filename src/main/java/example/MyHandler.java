/*
 * Serverless function handler whose startApp boots the Spring Boot application through
 * SpringApplication.main, passing a one-element argument array that holds an empty string.
 */
package example;

import com.qcloud.scf.runtime.AbstractSpringHandler;

import lombok.SneakyThrows;

import org.springframework.boot.SpringApplication;

public class MyHandler extends AbstractSpringHandler {

    @Override
    @SneakyThrows
    public void startApp() {
        String[] argsForSpringBoot = {""};
        //Spring 应用启动入口
        System.out.println("start app");
        SpringApplication.main(argsForSpringBoot);
    }
}
