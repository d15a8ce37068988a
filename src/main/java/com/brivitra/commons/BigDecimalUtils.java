/*
 * Adds and divides doubles through BigDecimal values built from their decimal string forms, so 0.1
 * + 0.2 gives 0.3 rather than 0.30000000000000004.
 */
package com.brivitra.commons;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额精确计算
 */
public class BigDecimalUtils {

    /**
     * 精确加法
     */
    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 精确除法，保留 10 位小数，四舍五入
     */
    public static double div(double v1, double v2) {
        // For example, 1 / 3 gives 0.3333333333. A zero divisor throws ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), 10, RoundingMode.HALF_UP).doubleValue();
    }
}
