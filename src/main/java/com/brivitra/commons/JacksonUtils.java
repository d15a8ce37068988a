/*
 * Wraps a caller-supplied ObjectMapper so JSON write and read failures surface as unchecked
 * IllegalArgumentException with the cause attached.
 */
package com.brivitra.commons;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Jackson 序列化、反序列化
 */
public class JacksonUtils {

    public static String toJson(ObjectMapper objectMapper, Object value) {
        try {
            return objectMapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("JSON 序列化失败", e);
        }
    }

    /**
     * Parse failures, including JSON whose shape does not fit type, throw IllegalArgumentException
     * carrying the original error.
     */
    public static <T> T toObject(ObjectMapper objectMapper, String json, Class<T> type) {
        try {
            return objectMapper.readValue(json, type);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("JSON 解析失败", e);
        }
    }
}
