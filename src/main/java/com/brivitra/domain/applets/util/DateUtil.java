/*
 * Static date helpers built on Calendar and commons-lang DateUtils. They format dates, move a time
 * of day onto today, test whether now falls inside an opening window, split seconds into units and
 * compute end-of-day times. Every calculation uses the JVM default time zone.
 */
package com.brivitra.domain.applets.util;

import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.time.DateUtils;

/**
 * 景区小程序日期工具
 */
public class DateUtil {

    /**
     * 格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * 把时间点（只取时分秒）放到今天
     */
    public static Date time2Today(Date time) {
        Calendar point = Calendar.getInstance();
        point.setTime(time);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, point.get(Calendar.HOUR_OF_DAY));
        today.set(Calendar.MINUTE, point.get(Calendar.MINUTE));
        today.set(Calendar.SECOND, point.get(Calendar.SECOND));
        // Milliseconds are zeroed, so the result keeps today's date with only the hour, minute and
        // second of the given time.
        today.set(Calendar.MILLISECOND, 0);
        return today.getTime();
    }

    /**
     * 当前时间（时分秒）是否在营业时间段内，结束早于开始时按跨天处理
     */
    public static boolean compTime(Date openingTime, Date closingTime) {
        LocalTime now = LocalTime.now();
        LocalTime open = toLocalTime(openingTime);
        LocalTime close = toLocalTime(closingTime);
        // An overnight window matches if either test passes. For example, with open 22:00 and
        // close 02:00, 23:00 passes the first test and 01:00 the second, while 12:00 fails both.
        if (close.isBefore(open)) {
            return !now.isBefore(open) || !now.isAfter(close);
        }
        // Both ends are inclusive. Seconds count, but milliseconds were dropped by toLocalTime.
        return !now.isBefore(open) && !now.isAfter(close);
    }

    /**
     * 秒数转为天、时、分、秒
     */
    public static Map<String, Long> secondToTime(Long second) {
        Map<String, Long> time = new HashMap<>();
        // For example, 90061 gives day 1, hour 1, minute 1, second 1. A null argument throws on
        // unboxing.
        time.put("day", second / 86400);
        time.put("hour", second % 86400 / 3600);
        time.put("minute", second % 3600 / 60);
        time.put("second", second % 60);
        return time;
    }

    /**
     * 当天最后一秒 23:59:59
     */
    public static Date getThisDayEndTime(Date date) {
        Date end = DateUtils.truncate(date, Calendar.DATE);
        // Truncates to midnight, adds one day and steps back one second, which gives 23:59:59.000.
        return DateUtils.addSeconds(DateUtils.addDays(end, 1), -1);
    }

    public static int getHour(Date date) {
        return DateUtils.toCalendar(date).get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date date) {
        return DateUtils.toCalendar(date).get(Calendar.MINUTE);
    }

    /**
     * 自然日：days 天内，即第 days 天（当天算第 1 天）的 23:59:59
     */
    public static Date addNativeDays(Date date, Integer days) {
        // For example, days 1 gives today at 23:59:59 and days 3 gives two days later. A null days
        // throws on unboxing.
        return getThisDayEndTime(DateUtils.addDays(date, days - 1));
    }

    private static LocalTime toLocalTime(Date date) {
        Calendar c = DateUtils.toCalendar(date);
        return LocalTime.of(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }
}
