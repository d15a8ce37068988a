/*
 * Decimal multiplication of float values without binary rounding noise.
 */
package com.brivinia.agent.common;

import java.math.BigDecimal;

/**
 * 精确的小数运算
 */
public class BigDecimalAlgorithm {

    /**
     * 乘法：按十进制字面值相乘，避免 float 的误差（如 0.38 * 10 = "3.80"）
     */
    public static String multiplication(float a, float b) {
        // Each float goes through Float.toString first, so 0.1f times 3f multiplies 0.1 by 3.0 and
        // returns "0.30", with scale 1 + 1.
        return new BigDecimal(Float.toString(a)).multiply(new BigDecimal(Float.toString(b))).toPlainString();
    }
}
