/*
 * Runtime method marker that LoginInterceptor looks for; any handler carrying it needs a session
 * user, and its value is not read there.
 */
package com.brivitra.merchant.interceptor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用户登录认证标识，只有在管理员登录后才存在的接口可标注此标识，否则未登录将无法调用
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Login {
    String value() default "";

}
