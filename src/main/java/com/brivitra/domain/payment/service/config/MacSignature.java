/*
 * Computes the signature in one static call and holds no state between calls.
 */
package com.brivitra.domain.payment.service.config;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * MQTT 签名鉴权：以 SecretKey 对文本做 HmacSHA1，结果 Base64 编码
 */
public class MacSignature {

    public static String macSignature(String text, String secretKey) throws InvalidKeyException, NoSuchAlgorithmException {
        Mac mac = Mac.getInstance("HmacSHA1");
        // Key and text both become UTF-8 bytes, and a null key or text throws
        // NullPointerException.
        mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // HmacSHA1 yields 20 bytes, so the Base64 text is always 28 characters ending in one '='.
        return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
