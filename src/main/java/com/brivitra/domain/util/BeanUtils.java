/*
 * Copies bean state between objects in two ways. The reflective copyProperties overloads match
 * source and target fields by name, optionally across superclasses, and copy only non-null values.
 * getNullPropertyNames and copyPropertiesIgnoreNull instead work on getter/setter properties via
 * Spring, so null source properties leave the target's values untouched. Nothing here keeps state
 * between calls.
 */
package com.brivitra.domain.util;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * 
 * @className BeanUtils
 * @description 自定义bean工具类
 * 
 */
public class BeanUtils {

	private static final Logger LOGGER = LoggerFactory.getLogger(BeanUtils.class);

	/**
	 * Includes superclass fields and ignores no names.
	 */
	public static void copyProperties(Object source, Object target) {
		copyProperties(source, target, true, null);
	}
	
	/**
	 * Same as the full overload but with no ignored names.
	 */
	public static void copyProperties(Object source, Object target, boolean copyParentProperties) {
		copyProperties(source, target, copyParentProperties, null);
	}

	/**
	 * A null source or target makes the call a no-op rather than throwing.
	 */
	public static void copyProperties(Object source, Object target, boolean copyParentProperties,
			String... ignoreProperties) {
		if (source == null || target == null) {
			return;
		}
		// Ignored names are checked only when building the target map, so an ignored field is
		// simply never written.
		List ignoreList = (ignoreProperties == null ? Collections.EMPTY_LIST : Arrays.asList(ignoreProperties));

		Class sourceClass = source.getClass();
		Class targetClass = target.getClass();
		List<Field> sourceFeildList = new ArrayList<>();
		Map<String, Field> targetFeildMap = new HashMap<>();

		sourceFeildList.addAll(Arrays.asList(sourceClass.getDeclaredFields()));

		// Only fields declared on the runtime class are taken here; inherited ones are added below
		// when copyParentProperties is true.
		Arrays.stream(targetClass.getDeclaredFields()).forEach(field -> {
			if (!ignoreList.contains(field.getName())) {
				targetFeildMap.put(field.getName(), field);
			}
		});

		if (copyParentProperties) {

			while ((sourceClass = sourceClass.getSuperclass()) != Object.class && sourceClass != null) {
				sourceFeildList.addAll(Arrays.asList(sourceClass.getDeclaredFields()));
			}

			// Superclass fields are put after subclass ones, so when a name repeats up the
			// hierarchy the topmost superclass's field wins the map slot.
			while ((targetClass = targetClass.getSuperclass()) != Object.class && targetClass != null) {
				Arrays.stream(targetClass.getDeclaredFields()).forEach(field -> {
					if (!ignoreList.contains(field.getName())) {
						targetFeildMap.put(field.getName(), field);
					}
				});
			}
		}



		// getModifiers() is a bit mask (public 1, private 2, protected 4, static 8, final 16,
		// volatile 64, transient 128), so only fields with at most one access flag pass; for
		// example, private transient gives 130 and is skipped.
		for (Field sourceFeild : sourceFeildList) {
			// 过滤掉static、final
			if (sourceFeild.getModifiers() > 4) {
				continue;
			}
			// Needed so private source fields can be read.
			sourceFeild.setAccessible(true);
			String sourceFeildName = sourceFeild.getName();
			Object value = null;
			try {
				value = sourceFeild.get(source);
				// A null source value is not copied, so the target keeps its existing value; e.g.
				// source name=null leaves target name unchanged.
				if (null != value && targetFeildMap.containsKey(sourceFeildName)) {
					Field targetFeild = targetFeildMap.get(sourceFeildName);
					targetFeild.setAccessible(true);
					// Fields are matched by name only; if the types differ, Field.set throws
					// IllegalArgumentException, which this catch does not handle.
					targetFeild.set(target, value);
				}
			} catch (IllegalAccessException e) {
				// Access failures are printed and the loop moves on to the next field.
				e.printStackTrace();
			}
		}

	}

	/**
	 * 获得Null属性字段名
	 */

	public static String[] getNullPropertyNames(Object source) {

		// Works on JavaBean properties (getters), not raw fields.
		final BeanWrapper src = new BeanWrapperImpl(source);

		java.beans.PropertyDescriptor[] pds = src.getPropertyDescriptors();

		Set<String> emptyNames = new HashSet<String>();

		for (java.beans.PropertyDescriptor pd : pds) {

			// Reading requires a getter for each property; the inherited class property is never
			// null, so it is never listed.
			Object srcValue = src.getPropertyValue(pd.getName());

			if (srcValue == null) {

				emptyNames.add(pd.getName());
			}

		}

		String[] result = new String[emptyNames.size()];

		// A set gives each name once; the order is not defined.
		return emptyNames.toArray(result);

	}

	// 把实体属性Null忽略绑定

	public static void copyPropertiesIgnoreNull(Object source, Object target) {

		// Spring's copy skips the listed null names. For example, source {name=null, age=3} sets
		// the target's age to 3 and keeps its name.
		org.springframework.beans.BeanUtils.copyProperties(source, target, getNullPropertyNames(source));

	}

	public static void main(String[] args) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, JsonProcessingException {

	}

}
