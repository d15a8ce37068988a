package com.brivitra.domain.constant;

import com.google.zxing.EncodeHintType;

import java.util.Collections;
import java.util.Map;

/**
 * 二维码常量
 */
public class QrcodeConstant {

    /**
     * 二维码内容中的客户端地址（系统属性 merchant.web.domain）
     */
    public static final String CLIENT_PATH = System.getProperty("merchant.web.domain", "http://localhost:8080");

    /**
     * 二维码编码参数
     */
    public static final Map<EncodeHintType, Object> hints = Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8");
}
