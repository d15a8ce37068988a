/*
 * Builds the MyBatis session factory over the bean named dataSource and registers mapper interface
 * beans against it. The factory gets global settings plus every mapper XML found under two
 * classpath patterns. The scanner finds mapper interfaces in the listed packages and points them
 * at the factory by its bean name. It names each one through UniqueNameGenerator so same-named
 * interfaces in different packages can coexist. Annotation-driven transactions are switched on
 * here as well.
 */
package com.brivitra.merchant.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.mapper.MapperScannerConfigurer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Mybatis 数据源配置
 */
@EnableTransactionManagement // 启注解事务管理，等同于xml配置方式的 <tx:annotation-driven />
public class MybatisConfig  {

    private static final Logger log = LoggerFactory.getLogger(MybatisConfig.class);


    /**
     * 自定义配置sqlSessionFactory
     */
    @Bean(name = "sqlSessionFactory")
    public SqlSessionFactory sqlSessionFactory(@Qualifier("dataSource") DataSource dataSource) throws Exception {
        SqlSessionFactoryBean sessionFactory = new SqlSessionFactoryBean();
        sessionFactory.setDataSource(dataSource);

        org.apache.ibatis.session.Configuration configuration = new org.apache.ibatis.session.Configuration();
        configuration.setCacheEnabled(true);
        // MyBatis reads this value in seconds, so a statement may run up to 3000 seconds unless
        // its mapper sets its own timeout; mapUnderscoreToCamelCase maps a column such as order_no
        // to a property orderNo.
        configuration.setDefaultStatementTimeout(3000);
        configuration.setMapUnderscoreToCamelCase(true);
        configuration.setUseGeneratedKeys(true);
        configuration.setAggressiveLazyLoading(true);
        sessionFactory.setConfiguration(configuration);

        /**
         * 扫描路径
         */
        List<String> mapperXmlLocations =new ArrayList<>(16);
        // classpath* searches every jar and directory on the classpath, so mapper XML of both
        // package trees is found in dependencies too.
        mapperXmlLocations.add("classpath*:com/brivitra/**/mapper/*Mapper.xml");
        mapperXmlLocations.add("classpath*:com/brivinia/**/mapper/*Mapper.xml");

        List<Resource> resourceList = new ArrayList<>(256);
        PathMatchingResourcePatternResolver pathMatchingResourcePatternResolver = new PathMatchingResourcePatternResolver();
        for (String url : mapperXmlLocations) {
            Resource[] resources = pathMatchingResourcePatternResolver.getResources(url);
            // A pattern that matches nothing adds nothing rather than failing, so the list may end
            // up empty.
            if (resources != null && resources.length > 0) {
                Arrays.stream(resources).forEach(resource -> {resourceList.add(resource);});
            }
        }

        sessionFactory.setMapperLocations(resourceList.toArray(new Resource[resourceList.size()]));
        // getObject builds the factory from the settings and XML set above; a malformed mapper XML
        // fails here and stops startup.
        return sessionFactory.getObject();
    }

    /**
     * 自定义配置mapper扫描
     */
    @Bean(name = "mapperScannerConfigurer")
    public MapperScannerConfigurer mapperScannerConfigurer() {
        StringBuilder basePackages  = new StringBuilder(512);

        // Each package goes on its own line, and the scanner splits the string into separate base
        // packages; the ** in the last entry matches any depth.
        basePackages.append("com.brivitra.partner.platform.dao").append(System.lineSeparator());
        basePackages.append("com.brivinia.partner.platform.dao").append(System.lineSeparator());
        basePackages.append("com.brivinia.merchant.dao").append(System.lineSeparator());
        basePackages.append("com.brivitra.member.dao.dal").append(System.lineSeparator());
        basePackages.append("com.brivitra.**.mapper").append(System.lineSeparator());

        MapperScannerConfigurer mapperScannerConfigurer = new MapperScannerConfigurer();
        // Referring to the factory by name lets the scanner register mapper definitions early
        // without forcing the factory and its data source to be created first.
        mapperScannerConfigurer.setSqlSessionFactoryBeanName("sqlSessionFactory");
        mapperScannerConfigurer.setBasePackage(basePackages.toString());
        mapperScannerConfigurer.setNameGenerator(new UniqueNameGenerator());
        return mapperScannerConfigurer;
    }



}
