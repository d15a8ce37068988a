/*
 * Copies same-named properties between beans through Spring's BeanUtils and builds lists of
 * converted beans. convertCollection creates one target per source and passes each pair to
 * convertBean. convertBean copies first, then lets an optional callback fill the fields whose
 * names differ.
 */
package com.brivitra.commons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * 对象属性转换工具
 */
public class BeanUtils {

    /**
     * 复制同名属性
     */
    public static void copyProperties(Object source, Object target) {
        org.springframework.beans.BeanUtils.copyProperties(source, target);
    }

    public static <S, T> void convertBean(S source, T target) {
        convertBean(source, target, null);
    }

    /**
     * 复制同名属性，再由 callback 补充不同名的属性
     */
    public static <S, T> void convertBean(S source, T target, BiConsumer<S, T> callback) {
        // A null source or target returns without copying and without throwing.
        if (source == null || target == null) {
            return;
        }
        // The copy runs before the callback, so a value the callback sets overwrites any copied
        // property of the same name.
        org.springframework.beans.BeanUtils.copyProperties(source, target);
        if (callback != null) {
            callback.accept(source, target);
        }
    }

    public static <S, T> List<T> convertCollection(Collection<S> sources, Class<T> targetClass) {
        return convertCollection(sources, targetClass, null);
    }

    /**
     * 逐个新建 targetClass 的对象并转换
     */
    public static <S, T> List<T> convertCollection(Collection<S> sources, Class<T> targetClass, BiConsumer<S, T> callback) {
        List<T> targets = new ArrayList<>();
        // A null collection yields an empty, modifiable list, never null.
        if (sources == null) {
            return targets;
        }
        for (S source : sources) {
            // instantiateClass needs a usable no-argument constructor on targetClass. A null
            // element still adds a fresh, unfilled target, because convertBean skips it without
            // failing.
            T target = org.springframework.beans.BeanUtils.instantiateClass(targetClass);
            convertBean(source, target, callback);
            targets.add(target);
        }
        return targets;
    }
}
