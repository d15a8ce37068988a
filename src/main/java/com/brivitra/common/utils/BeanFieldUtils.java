/*
 * Copies field values from one object to another by reflection, pairing fields by name only. It
 * can optionally walk up both class hierarchies. Every overload ends in the four-argument method,
 * which gathers source fields into a list and target fields into a name-keyed map, minus ignored
 * names.
 */
package com.brivitra.common.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Bean属性对象相同字段copy
 * </p>
 *
 */
public class BeanFieldUtils {

    public static void copyProperties(Object source, Object target) {
        copyProperties(source, target, true);
    }

    public static void copyProperties(Object source, Object target, boolean copyParentProperties) {
        // (String)null becomes a one-element array holding null, not a null array. The ignore list
        // is therefore [null], and no real field is excluded.
        copyProperties(source, target, copyParentProperties, (String)null);
    }

    public static void copyProperties(Object source, Object target, String... ignoreProperties) {
        // This overload copies only fields declared directly on each class, not inherited ones.
        copyProperties(source, target, false, ignoreProperties);
    }

    public static void copyProperties(Object source, Object target, boolean copyParentProperties, String... ignoreProperties) {
        if (source != null && target != null) {
            List<String> ignoreList = ignoreProperties == null ? Collections.EMPTY_LIST : Arrays.asList(ignoreProperties);
            Class<?> sourceClass = source.getClass();
            Class<?> targetClass = target.getClass();
            List<Field> sourceFeildList = new ArrayList();
            Map<String, Field> targetFeildMap = new HashMap();
            sourceFeildList.addAll(Arrays.asList(sourceClass.getDeclaredFields()));
            Arrays.stream(targetClass.getDeclaredFields()).forEach((field) -> {
                if (!ignoreList.contains(field.getName())) {
                    targetFeildMap.put(field.getName(), field);
                }

            });
            if (copyParentProperties) {
                while((sourceClass = sourceClass.getSuperclass()) != Object.class && sourceClass != null) {
                    sourceFeildList.addAll(Arrays.asList(sourceClass.getDeclaredFields()));
                }

                // Superclass fields are put after the subclass's, so when both declare the same
                // name the map keeps the superclass field.
                while((targetClass = targetClass.getSuperclass()) != Object.class && targetClass != null) {
                    Arrays.stream(targetClass.getDeclaredFields()).forEach((field) -> {
                        if (!ignoreList.contains(field.getName())) {
                            targetFeildMap.put(field.getName(), field);
                        }

                    });
                }
            }

            // Modifier bits are public 1, private 2 and protected 4, so any other bit pushes the
            // value above 4. A private static field gives 10 and a private final one gives 18;
            // both are skipped.
            for (Field sourceFeild : sourceFeildList) {
                // 只复制修饰符为 public/private/protected 或默认的字段
                if (sourceFeild.getModifiers() > 4) {
                    continue;
                }

                sourceFeild.setAccessible(true);
                String sourceFeildName = sourceFeild.getName();

                try {
                    Object value = sourceFeild.get(source);
                    // Null source values are not copied, so the target keeps its own value. If the
                    // value's type doesn't fit the target field, Field.set throws
                    // IllegalArgumentException, which is not caught here.
                    if (null != value && targetFeildMap.containsKey(sourceFeildName)) {
                        Field targetFeild = targetFeildMap.get(sourceFeildName);
                        targetFeild.setAccessible(true);
                        targetFeild.set(target, value);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
