/*
 * Charges rent in proportion to elapsed time. It takes the minutes between rent and return,
 * rounded by the rounding flag, multiplies them by rentAmount and divides by unit, truncating to
 * two decimals.
 */
package com.brivitra.domain.applets.service.strategy;

import com.brivitra.commons.DateUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

/**
 * 按时间租金计费策略
 */
public class TimeRentAmountStrategy implements RentAmountStrategy {

    /**
     * 计费单位
     */
    private BigDecimal unit;
    /**
     * 租金(每单位租金，目前默认按分钟)
     */
    private BigDecimal rentAmount;
    /**
     * 0--向下 1--向上
     */
    private byte rounding;

    public TimeRentAmountStrategy(BigDecimal unit, BigDecimal rentAmount, byte rounding) {
        this.unit = unit;
        this.rentAmount = rentAmount;
        this.rounding = rounding;
    }

    @Override
    public BigDecimal getRentAmount(Date rentTime, Date returnTime) {
        // Any value other than 0 selects rounding up.
        DateUtils.RoundingMode roundingMode = this.rounding == 0 ? DateUtils.RoundingMode.DOWN : DateUtils.RoundingMode.UP;
        Long miniutes = DateUtils.between(rentTime, returnTime, DateUtils.TimeUnit.MINUTES, roundingMode);
        // Example: 7 minutes, rentAmount 1 and unit 3 give 7/3 = 2.333…, truncated to 2.33. A zero
        // unit makes divide throw ArithmeticException.
        return new BigDecimal(miniutes).multiply(rentAmount).divide(unit, 2, RoundingMode.DOWN);
    }

}
