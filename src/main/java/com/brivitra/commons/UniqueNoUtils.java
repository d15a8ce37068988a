package com.brivitra.commons;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 唯一编号：前缀 + 时间 + 随机数字
 */
public class UniqueNoUtils {

    /**
     * @param prefix  编号前缀
     * @param pattern 时间部分的格式
     */
    public static String generateUniqueNo(String prefix, String pattern) {
        return prefix + new SimpleDateFormat(pattern).format(new Date()) + RandomDigital.randomOnlyNumber(6);
    }

    /**
     * 前缀 + yyyyMMddHHmmssSSS + 6 位随机数字
     */
    public static String genUniqueNo(String prefix) {
        return generateUniqueNo(prefix, "yyyyMMddHHmmssSSS");
    }
}
