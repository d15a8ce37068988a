// Stand-in for the com.brivitra.polypay.utils.ConvertUtils class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

public class ConvertUtils {

    /**
     * 对象字段转为 Map（按字段名排序）；keepNull 为 false 时跳过空值
     */
    public static Map<String, String> objectToMap(Object object, boolean keepNull) {
        Map<String, String> map = new TreeMap<>();
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(object);
                    if (value != null || keepNull) {
                        map.putIfAbsent(field.getName(), value == null ? null : String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }
}
