/*
 * Runtime method marker that PermissionsInterceptor checks; value must equal the code of one of
 * the user's session components.
 */
package com.brivitra.merchant.interceptor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能权限标记
 * value为访问该接口所需的权限编码
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Permissions {
    String value();

}
