/*
 * Builds random digit strings from a shared SecureRandom and joins them with two-digit type
 * prefixes and a yyMMddHHmmss timestamp to form order, refund, coupon and code numbers. The
 * timestamp comes from LocalDateTime.now() in the system default zone, so only the random suffix
 * separates values made in the same second.
 */
package com.brivitra.member.domain.payment;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * 随机数工具
 */
public class MbrRandomUtils {

    /**
     * Inclusive bounds on the generateNumbers length: 1 to 100 are accepted.
     */
    static final int MIN_LIMIT = 1;
    static final int MAX_LIMIT = 100;

    /**
     * 会员订单前缀
     */
    public static final String MBR_ORDER_PREFIX = "88";
    /**
     * 退款订单前缀
     */
    public static final String MBR_REFUND_ORDER_PREFIX = "87";
    /**
     * 卡券编码
     */
    public static final String MBR_COUPON_NUMBER_PREFIX = "80";
    /**
     * 卡券核销码
     */
    public static final String MBR_COUPON_VERIFY_CODE_PREFIX = "81";
    /**
     * 卡券领取码
     */
    public static final String MBR_CLAIM_CODE_PREFIX = "82";

    /**
     * 日期格式化样式
     */
    public static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyMMddHHmmss");

    private static final char[] NUMBER_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

    /**
     * One SecureRandom instance is reused by every call instead of a new one being created each
     * time.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * @param length 生成的随机数字串中位数
     */
    public static final String generateNumbers(int length) {
        // Example: a length of 0 or 101 throws, while 1 and 100 pass.
        if (length < MIN_LIMIT || length > MAX_LIMIT) {
            throw new IllegalArgumentException("长度非法");
        }
        int index = NUMBER_CHARS.length;

        //把数字从给定的字符中随机拿出来
        StringBuilder numbers = new StringBuilder();
        // Post-decrement runs the body exactly length times: for 3 the test sees 3, 2 and 1, then
        // stops at 0.
        while (length-- > 0) {
            // nextInt(10) picks each digit 0-9 evenly, so results may start with zeros and must be
            // kept as strings, not numbers.
            numbers.append(NUMBER_CHARS[RANDOM.nextInt(index)]);
        }

        return numbers.toString();
    }

    /**
     * 生成会员订单号
     *
     * @return 订单号：88+12位时间+10位随机数字
     */
    public static final String generateMbrOrderNumber() {
        LocalDateTime localDateTime = LocalDateTime.now();
        String format = DATE_TIME_FORMATTER.format(localDateTime);
        // The result is 24 digits: 2 of prefix, 12 of timestamp and 10 random.
        return MBR_ORDER_PREFIX + format + generateNumbers(10);
    }

    /**
     * 生成会员退款订单号
     *
     * @return 退款订单号：87+12位时间+10位随机数字
     */
    public static final String generateMbrRefundOrderNumber() {
        LocalDateTime localDateTime = LocalDateTime.now();
        String format = DATE_TIME_FORMATTER.format(localDateTime);
        return MBR_REFUND_ORDER_PREFIX + format + generateNumbers(10);
    }

    /**
     * 创建卡券编码
     */
    public static final String generateMbrCouponNumber() {
        LocalDateTime localDateTime = LocalDateTime.now();
        String format = DATE_TIME_FORMATTER.format(localDateTime);
        // Coupon numbers are 18 digits with only 4 random ones, giving 10,000 possible values per
        // second.
        return MBR_COUPON_NUMBER_PREFIX + format + generateNumbers(4);
    }

    /**
     * 创建卡券核销码
     */
    public static final String generateMbrCouponVerifyCode() {
        // These codes carry no timestamp: 2 prefix digits plus 11 random digits, 13 in total.
        return MBR_COUPON_VERIFY_CODE_PREFIX + generateNumbers(11);
    }

    /**
     * 创建卡券领取码
     */
    public static final String generateMbrClaimCode() {
        return MBR_CLAIM_CODE_PREFIX + generateNumbers(11);
    }

    public static void main(String[] args) {
        System.out.println(generateNumbers(13));
        System.out.println(generateNumbers(13));
        System.out.println(generateNumbers(13));
        System.out.println(generateNumbers(13));
        System.out.println(generateNumbers(13));
        System.out.println(generateNumbers(13));
        System.out.println(generateNumbers(13));
        System.out.println(generateNumbers(13));
        System.out.println(generateNumbers(13));
        System.out.println(generateNumbers(13));
    }

}
