/*
 * Wraps JDK serialization for session data so that a failure is logged at info level and yields
 * null instead of an exception. A session attribute whose stored bytes no longer deserialize
 * therefore reads as null.
 */
package com.brivitra.merchant.config.springsession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.serializer.JdkSerializationRedisSerializer;

public class CustomerJdkSerializationRedisSerializer extends JdkSerializationRedisSerializer {

    private static final Logger log = LoggerFactory.getLogger(CustomerJdkSerializationRedisSerializer.class);

    @Override
    public Object deserialize(byte[] bytes) {
        Object obj = null;
        try {
            obj = super.deserialize(bytes);
        } catch (Exception e) {
            log.info("反序列化异常:", e);
        }
        return obj;
    }

    @Override
    public byte[] serialize(Object object) {
        byte[] bytes = null;
        try {
            bytes = super.serialize(object);
        } catch (Exception e) {
            log.info("序列化异常:", e);
        }
        return bytes;
    }
}
