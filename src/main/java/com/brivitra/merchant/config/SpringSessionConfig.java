/*
 * Stores HTTP sessions in Redis and replaces Spring Session's default serializer, which it finds
 * by this bean name, with the JDK serializer that logs failures instead of throwing.
 */
package com.brivitra.merchant.config;

import com.brivitra.merchant.config.springsession.CustomerJdkSerializationRedisSerializer;

import org.springframework.context.annotation.Bean;
import org.springframework.data.redis.serializer.RedisSerializer;
import org.springframework.session.data.redis.config.annotation.web.http.EnableRedisHttpSession;

@EnableRedisHttpSession
public class SpringSessionConfig {
    @Bean("springSessionDefaultRedisSerializer")
    public RedisSerializer<Object> springSessionDefaultRedisSerializer() {
        return new CustomerJdkSerializationRedisSerializer();
    }
}
