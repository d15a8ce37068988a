/*
 * Date arithmetic and formatting on java.util.Date, using Calendar for the string-typed shifts and
 * java.time for unit arithmetic and day counting. The Calendar-based and zone-converting methods
 * use the JVM default time zone, so results near midnight depend on it. Each SimpleDateFormat is
 * created per call, so no formatter is shared between threads.
 */
package com.brivitra.commons;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 时间单位及其毫秒数
     */
    public enum TimeUnit {
        /**
         * MINUTES is the only unit defined. between divides the millisecond difference by this
         * value.
         */
        MINUTES(60 * 1000L);

        private final long millis;

        TimeUnit(long millis) {
            this.millis = millis;
        }
    }

    /**
     * 不足一个单位时的取舍
     */
    public enum RoundingMode {
        UP, DOWN
    }

    /**
     * 日期加减
     *
     * @param count 增加的数量，可为负
     * @param type  minute / day / month / year，其他类型不变
     */
    public static Date dateOperation(int count, String type, Date date) {
        // An unrecognised or null type matches no branch and returns the same instant. A null date
        // throws when setTime reads it.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if ("minute".equals(type)) {
            calendar.add(Calendar.MINUTE, count);
        } else if ("day".equals(type)) {
            calendar.add(Calendar.DATE, count);
        } else if ("month".equals(type)) {
            // A month shift clamps to the last day of the target month, so 31 January plus one
            // month lands on the last day of February.
            calendar.add(Calendar.MONTH, count);
        } else if ("year".equals(type)) {
            calendar.add(Calendar.YEAR, count);
        }
        return calendar.getTime();
    }

    /**
     * 当前时间的一年后
     */
    public static Date getNextYear() {
        return dateOperation(1, "year", new Date());
    }

    /**
     * 两个日期相差的天数（按日历日，不计时分秒），end 早于 start 时为负
     */
    public static int daysBetween(Date start, Date end) {
        // Both instants are first reduced to calendar dates in the default zone, so 23:59 to 00:01
        // the next day counts as 1.
        return (int) ChronoUnit.DAYS.between(toLocalDate(start), toLocalDate(end));
    }

    /**
     * 两个时间相差的秒数，end 早于 start 时为负
     */
    public static long daysBetweenBySecond(Date start, Date end) {
        // Integer division truncates toward zero, so 1999 ms gives 1 and -1999 ms gives -1.
        return (end.getTime() - start.getTime()) / 1000;
    }

    /**
     * 截至 endDate（含）的 days 天，按日期先后，键为 yyyy-MM-dd，值为 0
     */
    public static Map<String, Integer> countDays(int days, Date endDate) {
        Map<String, Integer> map = new LinkedHashMap<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Counts down from days - 1 so the LinkedHashMap fills oldest first. With days = 3 the
        // keys are endDate minus 2, endDate minus 1, then endDate. Zero or negative days gives an
        // empty map.
        for (int i = days - 1; i >= 0; i--) {
            map.put(sdf.format(dateOperation(-i, "day", endDate)), 0);
        }
        return map;
    }

    /**
     * 按格式解析日期，空串返回 null
     */
    public static Date parseDate(String text, String pattern) throws ParseException {
        if (text == null || text.isEmpty()) {
            return null;
        }
        // parse matches from the start of the text and ignores any trailing text. Input whose
        // start does not parse throws ParseException.
        return new SimpleDateFormat(pattern).parse(text);
    }

    /**
     * 格式化为 yyyy-MM-dd，null 返回 null
     */
    public static String format(Date date) {
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 两个时间相差的单位数，不足一个单位的部分舍去
     */
    public static Long between(Date start, Date end, TimeUnit unit) {
        return between(start, end, unit, RoundingMode.DOWN);
    }

    /**
     * 两个时间相差的单位数，不足一个单位的部分按 roundingMode 取舍
     */
    public static Long between(Date start, Date end, TimeUnit unit, RoundingMode roundingMode) {
        long diff = end.getTime() - start.getTime();
        // For example, 150000 ms over MINUTES gives 2. With UP, the 30000 ms remainder raises it
        // to 3.
        long count = diff / unit.millis;
        // A negative difference has a remainder of zero or below, so UP never adjusts it and the
        // count truncates toward zero.
        if (roundingMode == RoundingMode.UP && diff % unit.millis > 0) {
            count++;
        }
        return count;
    }

    public static Date add(Date date, long amount, ChronoUnit unit) {
        // Works on the instant alone, so no time zone is involved. Units above DAYS, such as
        // MONTHS, make Instant.plus throw UnsupportedTemporalTypeException.
        return Date.from(Instant.ofEpochMilli(date.getTime()).plus(amount, unit));
    }

    public static Date addMinutes(Date date, int minutes) {
        return add(date, minutes, ChronoUnit.MINUTES);
    }

    public static LocalTime toLocalTime(Date date) {
        // Gives the wall-clock time of the instant in the JVM default zone.
        return Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalTime();
    }

    private static java.time.LocalDate toLocalDate(Date date) {
        return Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
