/*
 * Supplies the Druid connection pool as the dataSource bean.
 */
package com.brivitra.merchant.config;

import com.alibaba.druid.pool.DruidDataSource;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;

/**
 * Druid 数据源配置（spring.datasource.*）
 */
public class DruidConfig {

    /**
     * Spring binds the properties first, then calls init to open the pool, and calls close at
     * shutdown.
     */
    @Bean(name = "dataSource", initMethod = "init", destroyMethod = "close")
    @ConfigurationProperties(prefix = "spring.datasource")
    public DruidDataSource dataSource() {
        return new DruidDataSource();
    }
}
