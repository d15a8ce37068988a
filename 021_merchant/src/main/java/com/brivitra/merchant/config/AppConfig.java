package com.brivitra.merchant.config;

import java.io.IOException;

import org.springframework.beans.factory.config.PropertiesFactoryBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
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
    public PropertiesFactoryBean configProperties() throws IOException {
        // Only the single classpath file conf.properties is loaded, and other beans read their
        // settings from it.
        PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
        PropertiesFactoryBean propertiesFactoryBean = new PropertiesFactoryBean();
        // If the file is missing, loading fails, because ignoreResourceNotFound stays at its
        // default of false.
        propertiesFactoryBean.setLocations(resolver
                .getResources("classpath:conf.properties"));
        return propertiesFactoryBean;
    }

    /**
     * HTTP 客户端
     */
    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }

}
