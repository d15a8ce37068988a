/*
 * Thin wrapper over commons-codec, whose sha1Hex encodes the string as UTF-8 before hashing.
 */
package com.brivinia.merchant.common;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * SHA 摘要(微信 JS 接口签名用)
 */
public class SHAUtil {

    /**
     * SHA-1,小写十六进制
     */
    public static String SHAOne(String str) {
        return DigestUtils.sha1Hex(str);
    }
}
