/*
 * Validates the order stream time filters and normalizes them into a pair of yyyy-MM-dd HH:mm:ss
 * strings. Both public paths use the strict parse helper, which pads a bare date to the start or
 * end of its day. Callers check first, then normalize and write the pair back into their
 * conditions.
 */
package com.brivitra.payment.query.orderstream;

import com.brivitra.domain.payment.execption.ArgumentFormatWrongException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description 订单流水 时间条件
 * 自定义时间(yyyy-MM-dd 或 yyyy-MM-dd HH:mm:ss)优先,其次最近几天(0为今天),结果为 yyyy-MM-dd HH:mm:ss
 */
public class TimeUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * 检测自定义时间格式:两者都给出时须可解析且开始不晚于结束
     */
    public static void checkOrderStreamTime(String startTime, String endTime) {
        // Nothing is checked unless both values are given. The start is read as 00:00:00 and the
        // end as 23:59:59, so equal dates pass and only a start after the end throws.
        if (isEmpty(startTime) || isEmpty(endTime)) {
            return;
        }
        if (parse(startTime, false).after(parse(endTime, true))) {
            throw new ArgumentFormatWrongException();
        }
    }

    /**
     * 给出开始时间结束时间
     */
    public static String[] getStartTimeAndEndTime(Integer time, String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME);
        if (!isEmpty(startTime) && !isEmpty(endTime)) {
            return new String[]{sdf.format(parse(startTime, false)), sdf.format(parse(endTime, true))};
        }
        Calendar end = Calendar.getInstance();
        // With only an end date, the window counts back from that date; otherwise it counts back
        // from now. A lone start is ignored.
        if (!isEmpty(endTime)) {
            end.setTime(parse(endTime, true));
        }
        Calendar start = (Calendar) end.clone();
        // time n covers n calendar days ending on the end date. time 7 moves the start back 6
        // days, while null, 0 or a negative value gives only the end day.
        int days = time == null || time <= 0 ? 0 : time - 1;
        start.add(Calendar.DAY_OF_MONTH, -days);
        SimpleDateFormat day = new SimpleDateFormat(DATE);
        return new String[]{day.format(start.getTime()) + " 00:00:00", day.format(end.getTime()) + " 23:59:59"};
    }

    /**
     * 同 getStartTimeAndEndTime
     */
    public static String[] getStartDateAndEndDate(Integer time, String startTime, String endTime) {
        return getStartTimeAndEndTime(time, startTime, endTime);
    }

    private static Date parse(String value, boolean end) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME);
            // Non-lenient parsing rejects values such as month 13 instead of rolling them over.
            // Any parse failure becomes ArgumentFormatWrongException.
            sdf.setLenient(false);
            // A trimmed value of 10 characters, the date pattern's length, is treated as a bare
            // date and padded.
            if (value.trim().length() == DATE.length()) {
                return sdf.parse(value.trim() + (end ? " 23:59:59" : " 00:00:00"));
            }
            return sdf.parse(value.trim());
        } catch (ParseException e) {
            throw new ArgumentFormatWrongException();
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
