/*
 * Tests strings against a 6-to-16-character letters-and-digits pattern, with null counting as a
 * mismatch.
 */
package com.brivitra.commons;

import java.util.regex.Pattern;

/**
 * 账号、密码格式校验
 */
public class RegularCheck {

    /**
     * 6-16 位，数字和字母组合
     */
    private static final Pattern STANDARD = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,16}$");

    /**
     * Lookaheads require at least one digit and one letter, so abc123 passes and abcdef fails.
     */
    public static boolean checkStringStandard(String value) {
        return value != null && STANDARD.matcher(value).matches();
    }
}
