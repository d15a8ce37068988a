/*
 * Shifts dates with Calendar in the JVM default time zone and measures whole days from raw
 * milliseconds.
 */
package com.brivinia.merchant.common;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * @desc 日期工具类
 */
public class DateUtils {

    /**
     * 加减天数，保留时分秒
     */
    public static Date getNextDay(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add rolls over months and years, so Jan 31 plus 1 day gives Feb 1.
        calendar.add(Calendar.DATE, day);
        return calendar.getTime();
    }

    /**
     * 加减小时
     */
    public static Date getNextHour(Date date, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        return calendar.getTime();
    }

    /**
     * 两个时间相差的整天数（end 早于 start 时为负）
     */
    public static int daysBetween(Date start, Date end) {
        // The result truncates toward zero: 47 hours gives 1, minus 47 hours gives -1, and a
        // 23-hour DST day gives 0.
        return (int) TimeUnit.MILLISECONDS.toDays(end.getTime() - start.getTime());
    }
}
