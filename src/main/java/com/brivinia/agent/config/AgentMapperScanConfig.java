package com.brivinia.agent.config;

import com.brivitra.merchant.config.UniqueNameGenerator;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.Configuration;

/**
 * 代理商平台的 Mapper（com.brivinia.agent.dao）不在主配置的扫描范围内，在此登记
 */
@Configuration
@MapperScan(basePackages = "com.brivinia.agent.dao", sqlSessionFactoryRef = "sqlSessionFactory", nameGenerator = UniqueNameGenerator.class)
public class AgentMapperScanConfig {
}
