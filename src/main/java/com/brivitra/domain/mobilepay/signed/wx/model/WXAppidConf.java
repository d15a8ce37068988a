/*
 * Appid configuration flag in which code is the Chinese label and value is the stored string "0"
 * or "1".
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

/**
 * 微信 appid 配置状态
 */
public enum WXAppidConf {
    NOT_PASSED("未配置", "0"),
    PASSED("已配置", "1");

    public final String code;
    public final String value;

    WXAppidConf(String code, String value) {
        this.code = code;
        this.value = value;
    }

    /**
     * 按存储的值查找，未知或 null 返回 null
     */
    public static WXAppidConf getByValue(String value) {
        for (WXAppidConf wxAppidConf : WXAppidConf.values()) {
            // Compares value, so "1" gives PASSED, while label text, null or "2" return null.
            if (wxAppidConf.value.equals(value)) {
                return wxAppidConf;
            }
        }
        return null;
    }
}
