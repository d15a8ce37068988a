package com.brivitra.merchant.config;

import com.brivitra.merchant.interceptor.LoginInterceptor;
import com.brivitra.merchant.interceptor.OperationIntercepter;
import com.brivitra.merchant.interceptor.PermissionsInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Registers the Swagger setup through AppConfig's import of this class, and the interceptors:
 * operation log, login, then permissions.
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
}
