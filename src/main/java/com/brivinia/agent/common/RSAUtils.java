/*
 * RSA helpers. Two static methods encrypt and decrypt with a key pair that Spring injects from
 * properties. Two more work on key bytes and keys passed in by the caller. The defaults are static
 * but set through instance setters, so the default methods work only after Spring has created this
 * component.
 */
package com.brivinia.agent.common;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import javax.crypto.Cipher;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * RSA 加解密：敏感字段（电话、证件号、银行卡号）以默认密钥对加密后入库
 * 默认密钥取自配置 rsa.default.public-key / rsa.default.private-key（Base64 的 X509 / PKCS8）；未配置时加解密会失败
 */
@Component
public class RSAUtils {

    /**
     * Static and written by setPublicKey; it stays null when the property is empty.
     */
    private static PublicKey publicKey;

    private static PrivateKey privateKey;

    @Value("${rsa.default.public-key:}")
    public void setPublicKey(String key) throws Exception {
        // The empty default after the colon makes a missing property arrive as an empty string,
        // which leaves the key unset instead of failing startup.
        if (key.isEmpty()) {
            return;
        }
        // Invalid Base64 or a non-X509 key here throws, and that stops the bean from being
        // created.
        publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(key)));
    }

    @Value("${rsa.default.private-key:}")
    public void setPrivateKey(String key) throws Exception {
        if (key.isEmpty()) {
            return;
        }
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key)));
    }

    /**
     * 公钥加密，返回 Base64；null 原样返回
     */
    public static String defaultEncrypt(String data) {
        if (data == null) {
            return null;
        }
        try {
            // PKCS1 padding caps input at the key length in bytes minus 11, for example 245 bytes
            // with a 2048-bit key. Longer UTF-8 input fails in doFinal and is rethrown as
            // IllegalStateException.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS1 encryption adds random padding, so the same input gives a different ciphertext
            // on every call, and stored values cannot be matched by comparing ciphertexts.
            return Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("RSA加密失败", e);
        }
    }

    /**
     * 私钥解密 Base64 密文；null 原样返回
     */
    public static String defaultDecrypt(String data) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // Malformed Base64 throws IllegalArgumentException from the decoder. That is not a
            // GeneralSecurityException, so it passes through unwrapped.
            return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("RSA解密失败", e);
        }
    }

    /**
     * 由 X509 编码的公钥字节得到公钥
     */
    public static PublicKey getPublicKey(byte[] keyBytes) throws Exception {
        // Uses only the bytes passed in and ignores the injected default keys.
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    /**
     * 公钥加密
     */
    public static byte[] encry(byte[] data, PublicKey key) throws Exception {
        // Same padding and size limit as defaultEncrypt, but with the caller's key. Exceptions are
        // thrown as they are, without wrapping.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
