/*
 * Holds a constant string prefix for building Redis keys.
 */
package com.brivitra.common.redis;

public class RedisKeyConfig {

	public static final String BCRM_WEB_TEL_CODE = "bcrm_web_tel_code_";
}
