/*
 * Returns 32 random characters drawn from digits and both letter cases.
 */
package com.brivitra.commons;

/**
 * 随机串
 */
public class RandomNum {

    /**
     * 32 位随机字母数字串（如支付随机串）
     */
    public static String getOrderStr() {
        return RandomDigital.randomNumberAll(32);
    }
}
