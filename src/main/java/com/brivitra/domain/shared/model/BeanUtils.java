/*
 * Converts a list of beans into new instances of a target class by copying properties, with an
 * optional callback for fields that need mapping by hand.
 */
package com.brivitra.domain.shared.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import org.springframework.util.CollectionUtils;

/**
 * @ClassName BeanUtils
 * @Description 工具类
 */
public class BeanUtils {
    public static <E, T> List<T> convertCollection(List<E> objList, final Class<T> clazz) {
        return convertCollection(objList,clazz,null);
    }

    /**
     * Null or empty input yields a fresh mutable list. Otherwise each element gets a new no-arg
     * instance of clazz, then Spring's copyProperties, then the callback with the source and the
     * copy, and the output keeps the input order.
     */
    public static <E, T> List<T> convertCollection(List<E> objList, final Class<T> clazz, BiConsumer<? super E, ? super T> callback) {
        if (CollectionUtils.isEmpty(objList)) {
            return new ArrayList<T>();
        }

        return objList.stream().map(obj -> {
            T instant = org.springframework.beans.BeanUtils.instantiate(clazz);
            org.springframework.beans.BeanUtils.copyProperties(obj, instant);
            if (callback != null) {
                callback.accept(obj,instant);
            }
            return instant;
        }).collect(Collectors.toList());
    }

}
