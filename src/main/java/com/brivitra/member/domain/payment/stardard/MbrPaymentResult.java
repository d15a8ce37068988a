/*
 * Result returned by the stored-value payment step. On FAIL only errCodeDes is set. On SUCCESS,
 * StandardMbrPayment fills realPayFee with the order's paid amount and discountFee with its
 * discount, using zero when the discount is null.
 */
package com.brivitra.member.domain.payment.stardard;

import java.math.BigDecimal;

/**
 * 会员储值支付结果，resultCode 为 SUCCESS 或 FAIL
 */
public class MbrPaymentResult {

    private String resultCode;

    /**
     * Left null on success, and the fee fields are left null on failure.
     */
    private String errCodeDes;

    private BigDecimal realPayFee;

    private BigDecimal discountFee;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrCodeDes() {
        return errCodeDes;
    }

    public void setErrCodeDes(String errCodeDes) {
        this.errCodeDes = errCodeDes;
    }

    public BigDecimal getRealPayFee() {
        return realPayFee;
    }

    public void setRealPayFee(BigDecimal realPayFee) {
        this.realPayFee = realPayFee;
    }

    public BigDecimal getDiscountFee() {
        return discountFee;
    }

    public void setDiscountFee(BigDecimal discountFee) {
        this.discountFee = discountFee;
    }
}
