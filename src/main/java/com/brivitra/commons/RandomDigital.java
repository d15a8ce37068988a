/*
 * Builds random strings from fixed alphabets using one shared SecureRandom. Every public generator
 * goes through random and differs only in alphabet and length.
 */
package com.brivitra.commons;

import java.security.SecureRandom;

/**
 * 随机账号、密码、验证码与编号
 */
public class RandomDigital {

    private static final SecureRandom RANDOM = new SecureRandom();

    private static final String DIGITS = "0123456789";

    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyz";

    /**
     * 62 characters: digits, then lower-case letters, then upper-case letters.
     */
    private static final String ALL = DIGITS + LETTERS + LETTERS.toUpperCase();

    private static String random(String chars, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each position is drawn independently and uniformly from chars. Length 0 gives an
            // empty string, and a negative length throws when the StringBuilder is created.
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * 数字、大小写字母
     */
    public static String randomNumberAll(int length) {
        return random(ALL, length);
    }

    /**
     * 数字、小写字母
     */
    public static String randomNumber(int length) {
        return random(DIGITS + LETTERS, length);
    }

    /**
     * 数字、小写字母（如 openid）
     */
    public static String randomDigital(int length) {
        return random(DIGITS + LETTERS, length);
    }

    /**
     * 纯数字
     */
    public static String randomOnlyNumber(int length) {
        return random(DIGITS, length);
    }

    /**
     * 6 位数字短信验证码
     */
    public static String getCode() {
        return randomOnlyNumber(6);
    }

    /**
     * 8 位初始密码，字母与数字都有
     */
    public static String createPassword() {
        // Four lower-case letters followed by four digits, so both kinds always appear, in the
        // shape abcd1234.
        return random(LETTERS, 4) + randomOnlyNumber(4);
    }

    /**
     * 10 位账号：字母开头，字母与数字都有
     */
    public static String createUsername() {
        // Always starts with a letter and always ends with six digits.
        return random(LETTERS, 4) + randomOnlyNumber(6);
    }

    /**
     * 商户编号：商户 id 补足 6 位，后接 4 位随机数字
     */
    public static String getMerchantRandomNum(Long merchantId) {
        // %06d left-pads with zeros, so id 42 gives 000042 followed by four random digits. Ids
        // longer than six digits keep all their digits.
        return String.format("%06d", merchantId) + randomOnlyNumber(4);
    }
}
