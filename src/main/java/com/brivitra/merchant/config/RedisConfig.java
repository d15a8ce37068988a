/*
 * Wraps the RedisConnectionFactory from the context in a StringRedisTemplate, which reads and
 * writes keys, values, hash keys and hash values as strings.
 */
package com.brivitra.merchant.config;

import org.springframework.context.annotation.Bean;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * Redis 配置（spring.redis.*）：名为 redisTemplate 的字符串模板
 */
public class RedisConfig {

    @Bean(name = "redisTemplate")
    public StringRedisTemplate redisTemplate(RedisConnectionFactory redisConnectionFactory) {
        return new StringRedisTemplate(redisConnectionFactory);
    }
}
