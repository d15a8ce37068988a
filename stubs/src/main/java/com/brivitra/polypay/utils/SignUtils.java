// Stand-in for the com.brivitra.polypay.utils.SignUtils class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.utils;

import org.apache.commons.codec.digest.DigestUtils;

import java.util.Map;
import java.util.TreeMap;

public class SignUtils {

    /**
     * 非空参数按键名排序拼成 k=v&k=v，再接上 keySuffix，取 MD5 大写
     */
    public static String sign(Map<String, String> params, String keySuffix) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null || entry.getValue().isEmpty() || "sign".equals(entry.getKey())) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return DigestUtils.md5Hex(text.append(keySuffix).toString()).toUpperCase();
    }
}
