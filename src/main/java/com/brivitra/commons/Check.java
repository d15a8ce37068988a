/*
 * Delegates the password format check to RegularCheck's standard pattern.
 */
package com.brivitra.commons;

/**
 * 密码格式校验
 */
public class Check {

    /**
     * 6-16 位，数字和字母组合
     */
    public static boolean checkString(String value) {
        return RegularCheck.checkStringStandard(value);
    }
}
