/*
 * Static helpers that make random identifiers and nonces. nextId joins a 17-digit local-time stamp
 * with 10 random decimal digits, giving a 27-character numeric string. The other generators draw
 * fixed-length strings from digits or lower-case letters plus digits and upper-case the result, or
 * remove the dashes from a random UUID.
 */
package com.brivitra.domain.payment.utils;

import java.text.SimpleDateFormat;
import java.util.UUID;

import org.apache.commons.lang.RandomStringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IdGeneratorUtils {

    private static final Logger log = LoggerFactory.getLogger(IdGeneratorUtils.class);


    public synchronized static String nextId() {

        // 获取当前时间
        long timestamp = currentTime();
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; the
        // pattern gives year through millisecond as 17 digits.
        SimpleDateFormat timePe = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String datePrefix = timePe.format(timestamp);

        // The method is synchronized, but two calls in the same millisecond still get the same
        // prefix and differ only in their random 10-digit suffix.
        return datePrefix + generate10BitOrderNumber();
    }

    /**
     * 等待直到下一个毫秒的到来, 用于自旋等待
     */
    protected static long nextMillis(long lastTimestamp) {
        long timestamp = currentTime();
        // Busy-waits and re-reads the clock until it passes lastTimestamp; with lastTimestamp 1000
        // and the clock at 1000, it returns the first reading of 1001 or more.
        while (timestamp <= lastTimestamp) {
            timestamp = currentTime();
        }
        return timestamp;
    }

    /**
     * 获取当前系统时间戳
     */
    protected static long currentTime() {
        return System.currentTimeMillis();
    }


    public static String getUUid() {
        UUID uuid = UUID.randomUUID();
        String str = uuid.toString();
        // Removing the four dashes leaves the UUID's 32 hex characters.
        String uuidStr = str.replace("-", "");
        return uuidStr;
    }

    public static String generate18BitOrderNumber() {
        // Upper-casing maps the letters to A–Z, so the 18 characters are drawn only from A–Z and
        // 0–9.
        String orderNumber = RandomStringUtils.random(18, "abcdefghijklmnopqrstuvwxyz1234567890").toUpperCase();
        return orderNumber;
    }


    public static String generateNonceStr() {
        String nonce_str = RandomStringUtils.random(32, "abcdefghijklmnopqrstuvwxyz1234567890").toUpperCase();
        return nonce_str;
    }

    public static String generate10BitOrderNumber() {
        String orderNumber = RandomStringUtils.random(10, "1234567890").toUpperCase();
        return orderNumber;
    }

}
