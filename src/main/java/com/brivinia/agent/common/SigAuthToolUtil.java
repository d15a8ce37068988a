/*
 * Helpers for a slider verification: one builds a request serial number from four values, and one
 * judges the result code.
 */
package com.brivinia.agent.common;

/**
 * 滑动验证（人机验证）签名校验的工具
 */
public class SigAuthToolUtil {

    /**
     * 请求流水号：appKey、accessKey、token、sig 拼接后的 MD5
     */
    public static String getSerno(String appKey, String accessKey, String token, String sig) {
        return Md5Tool.getSerno(appKey, accessKey, token, sig);
    }

    /**
     * 校验结果码：100 为通过，其余为不通过
     */
    public static boolean codeCheck(int code) {
        // Every code other than 100, including 0 and negative values, counts as failed.
        return code == 100;
    }
}
