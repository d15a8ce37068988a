/*
 * Null-tolerant BigDecimal addition and multiplication. Each operand passes through valueOf before
 * the operation.
 */
package com.brivitra.domain.payment.utils;

import java.math.BigDecimal;

/**
 * 金额计算（空值按 0 计）
 */
public class CurrencyUtils {

    public static BigDecimal add(BigDecimal v1, BigDecimal v2) {
        return valueOf(v1).add(valueOf(v2));
    }

    public static BigDecimal multiply(BigDecimal v1, BigDecimal v2) {
        return valueOf(v1).multiply(valueOf(v2));
    }

    /**
     * Null becomes zero, so add(null, 5) gives 5 and multiply(null, 5) gives 0.
     */
    private static BigDecimal valueOf(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }
}
