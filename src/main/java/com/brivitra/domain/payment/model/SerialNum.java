/*
 * Builds time-stamped order numbers with a random tail.
 */
package com.brivitra.domain.payment.model;

import org.apache.commons.lang3.RandomStringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 流水号
 */
public class SerialNum {

    /**
     * 前缀 + 时间（yyyyMMddHHmmssSSS）+ 6 位随机数 + 后缀
     */
    public static String getOrderNo(String prefix, String suffix) {
        // With prefix "P" and suffix "R" the result is 25 characters. Two calls in the same
        // millisecond collide only if their six random digits match.
        return prefix + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())
                + RandomStringUtils.randomNumeric(6) + suffix;
    }
}
