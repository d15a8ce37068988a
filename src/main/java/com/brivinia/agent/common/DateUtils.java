/*
 * Date helpers built on Calendar and SimpleDateFormat: shifting a date by days, months or years,
 * finding the first day of a month, building ordered maps whose keys are each month or day in a
 * range and whose values all start at 0, and getting day start and end times as strings or Dates.
 * dateOperation is the shared step that the other methods call for each shift. Each call builds
 * its own formatter, so no formatter state is shared between calls.
 */
package com.brivinia.agent.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
* @Description: 日期工具类
*/
public class DateUtils {

    /**
     *@Description 对日期进行增加处理
     *@Methodname dateOperation
     *@Param [count, type, date]
     * count: 日期增加的序号
     * type: 标识 day: 按日处理   month:按月处理   year:按年处理
     * date: 待处理的日期
     *@Return java.util.Date 处理完后的日期
     */
    public static Date dateOperation(int count, String type, Date date){
        try {
            // 建立日期格式
            Calendar calendar = new GregorianCalendar();
            // This is inside the try, so an exception while setting the time is caught and the
            // input date is returned unchanged.
            calendar.setTime(date);
            // 标识 day: 按日处理   month:按月处理   year:按年处理
            if (type != null && !Objects.equals(type,"") && type.equals("day")){
                calendar.add(calendar.DATE,count);
            }else if(type != null && !Objects.equals(type,"") && type.equals("month")){
                // Adding months clamps to the last valid day, so January 31 plus one month gives
                // the last day of February.
                calendar.add(calendar.MONTH ,count);
            }else if(type != null && !Objects.equals(type,"") && type.equals("year")){
                calendar.add(calendar.YEAR ,count);
            }
            date = calendar.getTime();
        }catch (Exception e){
            // On failure the trace is printed and the method falls through, returning the original
            // date.
            e.printStackTrace();
        }
        return date;
    }

    /**
     *@Description  获取下一天
     *@Methodname getNextDay
     *@Param [date, day]
     *@Return java.util.Date
     */
    public static Date getNextDay(Date date,int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // A negative day moves backward, so -1 gives the previous day at the same time of day.
        calendar.add(Calendar.DATE, day);

        date = calendar.getTime();
        return date;
    }
    /**
     *@Description  获取某一日期所在月的第一天，比较月份时使用
     *@Methodname getFirstDate
     *@Param [count：相对当前日期在月份或年份的增减值, type: 日期增加的类别 , date: 当前日期]
     *@Return java.lang.String
     */
    public static String getFirstDate(int count, String type, Date date){
        Calendar cl = new GregorianCalendar();
        // The shift happens before the day is set to 1, so count -1 with type "month" on March 15
        // gives "yyyy-02-01" of the same year.
        Date dateTime = dateOperation(count, type, date);
        cl.setTime(dateTime);
        cl.set(cl.get(Calendar.YEAR), cl.get(Calendar.MONTH),  1);
        return  new SimpleDateFormat("yyyy-MM-dd").format(cl.getTime());
    }

    /**
     *@Description  得到日期中间间隔月份数
     *@Methodname countMonth
     *@Param [beginDate,endDate]
     *@Return java.util.Map<java.lang.String, java.lang.Integer>   键值对 对应日期中的每个月
     */
    public static Map<String, Integer> countMonth(String beginDate,String endDate) {
        Map<String, Integer> map = new LinkedHashMap<>();
        try {
            Calendar cl = Calendar.getInstance();
            Calendar cal1 = new GregorianCalendar();
            Calendar cal2 = new GregorianCalendar();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Both empty gives an empty map; a null or a single empty date makes parsing throw,
            // which is caught, and the map is returned empty.
            if ("".equals(beginDate) && "".equals(endDate)) {
            } else{
                cal1.setTime(format.parse(beginDate));
                cal2.setTime(format.parse(endDate));
                // The count is begin month minus end month plus one, so begin in March and end in
                // January of the same year gives 3, while begin before end gives 0 or less and an
                // empty map.
                int sum = (cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR)) * 12
                        + (cal1.get(Calendar.MONTH) - cal2.get(Calendar.MONTH))+1 ;
                // 只考虑年间隔部分
                for (int i = 0; i < sum && i<13; i++) {
                    cl.setTime(dateOperation(i, "month", cal2.getTime()));
                    cl.set(cl.get(Calendar.YEAR), cl.get(Calendar.MONTH), 1);
                    map.put(sdf.format(cl.getTime()), 0);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return map;
    }

    /**
     *@Description  得到日期中间间隔日数，如果存粹想要得到天数，减法运算
     *@Methodname countDays
     *@Param [beginDate,endDate,days]
     *@Return java.util.Map<java.lang.String, java.lang.Object>   键值对 对应日期中间的每天
     */
    public static Map<String, Object> countDays(Date beginDate, Date endDate, int days) {
        Map<String, Object> map = new LinkedHashMap<>();
        Calendar cl = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (beginDate == null || endDate == null) {
            // 未给出起止日期时，按最近 days 天生成
            if(days != 0){
                Date now = new Date();
                // The multiplier is long because 30 days comes to about 2.6 billion milliseconds,
                // more than an int can hold.
                Date last = new Date(now.getTime() - (days-1) * 24L * 60 * 60 * 1000);
                // With days equal to 2, only one key is made, for yesterday; any other positive
                // count gives that many keys, ending with today.
                if(days == 2){
                    cl.setTime(dateOperation(0, "day", last));
                    cl.set(cl.get(Calendar.YEAR), cl.get(Calendar.MONTH), cl.get(Calendar.DATE));
                    map.put(sdf.format(cl.getTime()), 0);
                } else {
                    // For example, days 3 starts two days back and adds keys for two days back,
                    // yesterday and today; a negative days makes no keys.
                    for (int i = 0; i < days; i++) {
                        cl.setTime(dateOperation(i, "day", last));
                        cl.set(cl.get(Calendar.YEAR), cl.get(Calendar.MONTH), cl.get(Calendar.DATE));
                        map.put(sdf.format(cl.getTime()), 0);
                    }
                }

            }
        } else {
            try {
                Calendar cal1 = new GregorianCalendar();
                Calendar cal2 = new GregorianCalendar();
                cal1.setTime(beginDate);
                cal2.setTime(endDate);
                // Whole days are counted by truncating division, so a start at midnight and an end
                // at 23:59:59 two days later gives 2 + 1 = 3 keys.
                long sum = (endDate.getTime() - beginDate.getTime())/(24 * 60 * 60 * 1000) + 1 ;
                for (int i = 0; i < sum; i++) {
                    cl.setTime(dateOperation(i, "day", cal1.getTime()));
                    cl.set(cl.get(Calendar.YEAR), cl.get(Calendar.MONTH), cl.get(Calendar.DATE));
                    // Keys use yyyy-MM-dd, and the LinkedHashMap keeps them in the order they were
                    // made.
                    map.put(sdf.format(cl.getTime()), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Description:获取日期计算开始时候 如：输入（2014-02-11）:则输出（2014-02-11 00:00:00）
     * @param startTime
     * @return
     *      Date:date类型
     */
    public static Date getStartTime(Date startTime){
        Date currentDate = null;
        // The day is rebuilt from text at 00:00:00 and parsed in the default time zone, which
        // drops any time of day.
        String dateStr = getStartTimeToString(startTime);
        try {
            currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStr);
        } catch (ParseException e) {
            // A parse failure gives null instead of throwing, so callers must check for null.
            return null;
        }
        return currentDate;
    }
    /**
     * Description:获取日期计算开始时候 如：输入（2014-02-11）:则输出（2014-02-11 00:00:00）
     * @param startTime
     * @return
     *      String:String类型
     */
    public static String getStartTimeToString(Date startTime){
        Calendar todayStart = new GregorianCalendar();
        todayStart.setTime(startTime);
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(todayStart.getTime());
        dateStr = dateStr + " 00:00:00";
        return dateStr;
    }

    /**
     * @param endTime
     * @return java.util.Date
     * @MethodName:getEndTime
     * @Description:获取到日期计算的结束时间 如：输入:2014-02-11,则输出：  2014-02-11 23:59:59
     */
    public static Date getEndTime(Date endTime) {
        Date currentDate = null;
        // The result is 23:59:59 with zero milliseconds, so an instant at 23:59:59.500 of the same
        // day falls after it.
        String dateStr = getEndTimeToString(endTime);
        try {
            currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
        return currentDate;
    }

    /**
     * @param currentDate
     * @return java.util.Date
     * @MethodName:stringCovertDate
     * @Description:String转Date
     */
    public static Date stringCovertDate(String currentDate) throws Exception {
        // The formatter is lenient by default, so a month of 13 rolls into the next year, and any
        // text after the date is ignored.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.parse(currentDate);
    }

    /**
     * @param
     * @return java.util.Date
     * @MethodName: getNextYear
     * @Description: 获取当前时间的后一年
     */
    public static Date getNextYear() {
        Calendar curr = Calendar.getInstance();
        // The time of day is kept; on February 29 the lenient calendar rolls the result to March 1
        // of the next year.
        curr.set(Calendar.YEAR, curr.get(Calendar.YEAR) + 1);
        return curr.getTime();
    }

    /**
     * Description:获取到日期计算的结束时间 如：输入:2014-02-11,则输出：  2014-02-11 23:59:59
     * @param endTime
     * @return
     *      String:String类型
     */
    public static String getEndTimeToString(Date endTime) {
        Calendar todayStart = new GregorianCalendar();
        todayStart.setTime(endTime);
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(todayStart.getTime());
        // The end string is the formatted day plus a fixed " 23:59:59"; getEndTime parses this
        // string back into a Date.
        dateStr = dateStr + " 23:59:59";
        return dateStr;
    }

}
