package com.brivitra.commons;

/**
 * 对象属性转换工具，同 {@link BeanUtils}
 */
public class CJBeanUtils extends BeanUtils {
}
