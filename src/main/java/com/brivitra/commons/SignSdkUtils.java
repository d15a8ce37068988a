/*
 * Builds the plain text that a signature is computed over and returns it as a builder for the
 * caller to hash.
 */
package com.brivitra.commons;

import java.util.Map;
import java.util.TreeMap;

/**
 * 开放接口签名串拼接
 */
public class SignSdkUtils {

    /**
     * 参数按键名升序，跳过空值，以 key=value&... 拼接，末尾加 key=密钥；再经 MD5 得签名
     */
    public static StringBuilder spliceString(Map<String, String> params, String secret) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts keys in natural order, so {b=2, a=1, c=""} gives a=1&b=2&key=secret. A
        // null key makes the TreeMap copy throw.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null || entry.getValue().isEmpty()) {
                continue;
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(secret);
        return sb;
    }
}
