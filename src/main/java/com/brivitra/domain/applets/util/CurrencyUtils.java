/*
 * A static helper that adds two BigDecimal values and rounds the sum half-up to a scale the caller
 * chooses.
 */
package com.brivitra.domain.applets.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算工具
 */
public class CurrencyUtils {

    /**
     * 相加，保留 scale 位小数（四舍五入）
     */
    public static BigDecimal add(BigDecimal v1, BigDecimal v2, int scale) {
        // For example, 1.005 plus 0 at scale 2 gives 1.01. A null operand throws
        // NullPointerException.
        return v1.add(v2).setScale(scale, RoundingMode.HALF_UP);
    }
}
