package com.brivitra.merchant.config;

import java.io.IOException;
import java.util.Properties;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.core.env.Environment;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.web.client.RestTemplate;

/**
 * spring config
 */
@Configuration
@EnableScheduling
@Import({DruidConfig.class, MybatisConfig.class,
        RedisConfig.class,
        WebConfig.class,
        MemberConfig.class,
        RocketMQProducerConfig.class,
        SpringSessionConfig.class})
public class AppConfig {



    /**
     * 配置文件
     */
    @Bean
    public Properties configProperties(Environment environment) throws IOException {
        // Only the single classpath file conf.properties is loaded (a missing file fails the load), and other beans read
        // their settings from it. Its values are taken as the environment resolves them (application.properties imports
        // the file), so an address in it can follow ${server.port}.
        Properties properties = PropertiesLoaderUtils.loadProperties(new ClassPathResource("conf.properties"));
        for (String name : properties.stringPropertyNames()) {
            properties.setProperty(name, environment.getProperty(name));
        }
        return properties;
    }

    /**
     * HTTP 客户端
     */
    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }

}
