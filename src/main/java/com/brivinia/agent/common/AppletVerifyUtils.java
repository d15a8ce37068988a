/*
 * Loads one RSA public key from a built-in Base64 string once, when the class loads, and uses it
 * to encrypt text into a Base64 string. A helper also builds a sorted key=value query string from
 * a map.
 */
package com.brivinia.agent.common;

import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 签名工具(RSA)
 */
public class AppletVerifyUtils {
    /**
     * 服务器公钥
     */
    private static final String PUB_BASE64_STRING = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCXMOjGbsr0q7QszAJSJMrfgYB/rt0qErLxX6A9fe3nczFx7MFPqh7LzU4N2hidbmGXWWNZDR2TFKutIzMFrkMdkvj9nKigI6HWdS50Ul4zceswDy4Ken6xHQ+jQUI+5PAj87GlWwWEVzlE7e/p5lx5zQ7YtZ11Ck8Yw+9oHwZSGwIDAQAB";

    private static final PublicKey PUBLIC_KEY;

    static {
        PublicKey pub = null;
        try {
            byte[] tmp = Base64.getDecoder().decode(PUB_BASE64_STRING);
            pub = RSAUtils.getPublicKey(tmp);
        } catch (Exception e) {
            throw new RuntimeException("RSA密钥加载失败", e);
        }
        PUBLIC_KEY = pub;
    }


    /**
     * 生成排序后的字符串
     *
     * @param params
     * @return
     */
    private static final String sortParams(Map<String, String> params) {
        // The key set is copied into a new list, so removing "sign" and sorting do not change the
        // caller's map.
        List<String> keys = new ArrayList<>(params.keySet());
        keys.remove("sign");//必须去除
        Collections.sort(keys);
        String strs = "";
        // Pairs are joined with "&" and no trailing separator; for example, {b=2, a=1, sign=x}
        // gives "a=1&b=2".
        for (int i = 0, len = keys.size(); i < len; i++) {
            String key = keys.get(i);
            strs += (key + "=" + params.get(key));
            if (i < len - 1) {
                strs += "&";
            }
        }
        return strs;
    }


    /**
     * rsa签名
     *
     * @param jsonText
     * @return
     */
    public static final String sign(String jsonText) {
        try {
            // The text is encoded as UTF-8 and encrypted with the public key through
            // RSAUtils.encry, and the resulting bytes are then Base64-encoded.
            byte[] data = RSAUtils.encry(jsonText.getBytes(StandardCharsets.UTF_8), PUBLIC_KEY);
            return Base64.getEncoder().encodeToString(data);
        } catch (Exception e) {
            // Any failure is printed and then rethrown unchecked, so callers never get null back.
            e.printStackTrace();
            throw new RuntimeException("rsa加密失败", e);
        }
    }

    /**
     * @param args 参数
     * @return void
     * @MethodName:main
     */
    public static void main(String[] args) throws Exception {

    }

}
