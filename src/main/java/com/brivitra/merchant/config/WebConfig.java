package com.brivitra.merchant.config;

import com.brivitra.merchant.interceptor.LoginInterceptor;
import com.brivitra.merchant.interceptor.OperationIntercepter;
import com.brivitra.merchant.interceptor.PermissionsInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Registers the Swagger setup through AppConfig's import of this class, the interceptors:
 * operation log, login, then permissions, and the uploaded files.
 */
@Configuration
@Import(value = {Swagger2Config.class})
public class WebConfig implements WebMvcConfigurer {

    @Bean
    public OperationIntercepter operationIntercepter() {
        return new OperationIntercepter();
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(operationIntercepter());
        registry.addInterceptor(new LoginInterceptor());
        registry.addInterceptor(new PermissionsInterceptor());
    }

    /**
     * The files the FastDFS stand-in (FastdfsUtils) keeps, at the address it hands out (fastdfs.access.path).
     */
    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        registry.addResourceHandler("/files/**").addResourceLocations("file:" + System.getProperty("java.io.tmpdir") + "/fastdfs/");
    }
}
