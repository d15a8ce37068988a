/*
 * Upper-cases a string using the default locale and passes null through unchanged.
 */
package com.brivitra.commons;

/**
 * 字符串转换
 */
public class ConvertUtils {

    /**
     * 转大写，null 返回 null
     */
    public static String toUpperCase(String value) {
        return value == null ? null : value.toUpperCase();
    }
}
