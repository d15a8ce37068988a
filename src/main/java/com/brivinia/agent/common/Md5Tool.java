/*
 * Produces lowercase hex MD5 digests; getSerno hashes the plain concatenation of its four
 * arguments, so ("ab","c",t,s) and ("a","bc",t,s) give the same value.
 */
package com.brivinia.agent.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Logger;

public class Md5Tool {
    private static Logger log = Logger.getLogger(Md5Tool.class.getName());

    public static String getSerno(String appKey, String accessKey, String token, String sig) {
        //1对参数组合的字符串进行md5encode;
        String serialNo = getMD5Hex(appKey + accessKey + token + sig);
        return serialNo;
    }

    public static String getMD5Hex(String str) {
        MessageDigest md = null;
        StringBuilder sb = new StringBuilder();
        byte[] tmpByte = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            log.warning("NoSuchAlgorithmException" + e);
        }
        // getBytes() uses the platform default charset, so non-ASCII input can hash differently on
        // different machines.
        md.update(str.getBytes());
        tmpByte = md.digest();
        for (byte aTmpByte : tmpByte) {
            // Pads each byte below 0x10 with a leading zero, e.g. 0x0a becomes "0a", so the
            // 16-byte digest always yields 32 characters.
            if ((aTmpByte & 0xFF) < 0x10)
                sb.append("0");
            sb.append(Long.toString(aTmpByte & 0xFF, 16));
        }
        return sb.toString();
    }

}
