/*
 * Starts the example Spring Boot application with @EnableUnifiedResults on, so the tests see each
 * controller body wrapped into a result object with its annotated fields masked.
 */
package io.gitee.baicaixiaozhan.example;

import io.gitee.baicaixiaozhan.httpmessagewrapper.annotation.EnableUnifiedResults;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 示例应用 启动脱敏与统一响应结果的自动配置
 */
@EnableUnifiedResults
@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

}
