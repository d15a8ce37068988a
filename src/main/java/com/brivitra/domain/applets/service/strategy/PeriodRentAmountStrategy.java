/*
 * Charges rent as the sum of fixed amounts for the time-of-day periods a rental spans.
 * getRentAmount first rejects any return after limitTime. It then has getPeriods sort the periods
 * array in place by start hour and minute, find the index holding the rent time and the one
 * holding the return time, and take the sublist between them. The amounts in that sublist are
 * added together. Period.contain compares only the time of day and excludes both ends.
 */
package com.brivitra.domain.applets.service.strategy;

import com.brivitra.commons.DateUtils;
import lombok.AllArgsConstructor;
import lombok.Data;

import java.math.BigDecimal;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Optional;

/**
 * 按时段租金计费策略
 */
public class PeriodRentAmountStrategy implements RentAmountStrategy {

    /**
     * Latest allowed return instant; a return strictly after it throws instead of being charged.
     */
    private Date limitTime;
    /**
     * Reordered in place on every getPeriods call, so the same array is shared by all calls and
     * left sorted.
     */
    private Period[] periods;

    public PeriodRentAmountStrategy(Date limitTime, Period... periods) {
        this.limitTime = limitTime;
        this.periods = periods;
    }


    @Override
    public BigDecimal getRentAmount(Date rentTime, Date returnTime) {
        if (returnTime.after(limitTime)) {
            throw new IllegalArgumentException("归还时间已逾期");
        }
        List<Period> periods = getPeriods(rentTime, returnTime);
        Optional<BigDecimal> reduce = periods.stream().map(Period::getPeriodAmount).reduce(BigDecimal::add);
        // With no amounts to add, the reduction is empty and the charge is zero.
        return reduce.orElse(new BigDecimal("0"));
    }

    /**
     * 对时段排序
     */
    private void sortPeriod() {
        // Arrays.asList is backed by the array, so sorting the list reorders this.periods itself.
        // Seconds are ignored, so periods starting in the same minute keep their relative order.
        Arrays.asList(periods).sort((first, second) -> {
            LocalTime startTime = first.getStartTime();
            LocalTime startTime1 = second.getStartTime();
            int hour = startTime.getHour();
            int hour1 = startTime1.getHour();
            if (hour > hour1) {
                return 1;
            } else if (hour == hour1) {
                return Integer.compare(startTime.getMinute(), startTime1.getMinute());
            } else {
                return -1;
            }
        });
    }

    /**
     * 获取租借和归还时间段的全部时段
     */
    private List<Period> getPeriods(Date startTime, Date endTime) {
        sortPeriod();
        int start = 0;
        int end = 0;
        boolean endOut = true;
        for (int i = 0; i < this.periods.length; i++) {
            // If the rent time is in no period, start stays 0 and charging begins at the first
            // period. If periods overlap, the last matching index wins.
            if (this.periods[i].contain(startTime)) {
                start = i;
            }
            if (this.periods[i].contain(endTime)) {
                end = i;
                endOut = false;
            }
        }
        // A return time in no period charges through the last period. The period holding the
        // return time is excluded unless the rent time falls in it too, e.g. rent in index 1 and
        // return in index 2 charges only index
        // 1.
        end = endOut ? this.periods.length : (end == start ? end + 1 : end);
        return Arrays.asList(this.periods).subList(start, end);
    }

    @Data
    @AllArgsConstructor
    public static class Period {

        private LocalTime startTime;

        private LocalTime endTime;

        private BigDecimal periodAmount;

        public boolean contain(Date time) {
            LocalTime lt = DateUtils.toLocalTime(time);
            // Both bounds are exclusive, so a time exactly at startTime or endTime belongs to no
            // period.
            return lt.isAfter(this.startTime) && lt.isBefore(this.endTime);
        }

    }
}
