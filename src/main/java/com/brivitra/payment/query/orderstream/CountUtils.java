/*
 * Computes income as the first amount minus the second. A missing amount counts as zero when the
 * other is present, and an exception is thrown when both are missing.
 */
package com.brivitra.payment.query.orderstream;

import com.brivitra.domain.payment.execption.OtherException;

import java.math.BigDecimal;

public class CountUtils {

    /**
     * 收益金额计算
     * @param number1 核销总金额
     * @param number2 退款总金额
     * @return number1 - number2，缺失的一方按0计算
     */
    public static BigDecimal incomeAmount(BigDecimal number1, BigDecimal number2){
        BigDecimal result = null;
        if(number2 == null && number1 != null){
            result = number1;
        }else if(number1 == null && number2 != null){
            // Only the second amount is present, so it is negated; for example, null and 30 yields
            // -30.
            result = number2.multiply(new BigDecimal(-1));
        }else if(number1 != null && number2 != null){
            result = number1.subtract(number2);
        }else {
            // Both amounts are null, so this throws OtherException rather than returning zero.
            throw new OtherException("参数不能为null");
        }
        return result;
    }
}
