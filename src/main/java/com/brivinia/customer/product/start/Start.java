/*
 * Loads a properties file from the classpath as UTF-8, copies every entry into a plain string map
 * and passes it to the replace callback before Spring Boot starts. If the file is missing or
 * unreadable, startup stops with an IllegalStateException, and it stops the same way when the
 * callback returns false. Spring Boot is launched only after both steps pass.
 */
package com.brivinia.customer.product.start;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.springframework.boot.SpringApplication;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;

/**
 * 启动：先以产品配置执行替换，再启动 Spring Boot
 */
public final class Start {

    private static final String DEFAULT_PROFILE = "product";

    private Start() {
    }

    /**
     * @param replace 配置替换回调
     * @param profileName 产品配置名（classpath 下 profileName.properties），为空时用 product
     * @param source 启动类
     * @param args 启动参数
     */
    public static void startWithSpringBoot(AbstractConfigReplace replace, String profileName, Class<?> source, String[] args) {
        // Only null falls back to the default name; any other value, empty included, is used as
        // given.
        String profile = profileName == null ? DEFAULT_PROFILE : profileName;
        String propertyName = profile + ".properties";
        try {
            Properties properties = PropertiesLoaderUtils.loadProperties(new EncodedResource(new ClassPathResource(propertyName), "UTF-8"));
            Map<String, String> values = new HashMap<>();
            properties.stringPropertyNames().forEach(name -> values.put(name, properties.getProperty(name)));
            // A null callback skips the replacement step, but the file must still load.
            if (replace != null && !replace.replace(profile, propertyName, values)) {
                throw new IllegalStateException("产品化配置替换失败：" + propertyName);
            }
        } catch (IOException e) {
            throw new IllegalStateException("加载产品化配置文件异常：" + propertyName, e);
        }
        SpringApplication.run(source, args);
    }
}
