package com.brivitra.commons.wx;

/**
 * 微信接口常量
 */
public class WXConstant {

    /**
     * 接口调用成功的 errcode
     */
    public static final Integer SUCCESS_CODE = 0;
}
