/*
 * Result returned by the stored-value refund step. On FAIL only errCodeDes is set. On SUCCESS,
 * StandardMbrRefund sets amount to this refund's amount and availableBalance to the account
 * balance reloaded after the refund.
 */
package com.brivitra.member.domain.payment.stardard;

import java.math.BigDecimal;

/**
 * 会员储值退款结果，resultCode 为 SUCCESS 或 FAIL
 */
public class MbrRefundDomainResult {

    private String resultCode;

    private String errCodeDes;

    /**
     * 退款金额
     */
    private BigDecimal amount;

    /**
     * 退款后可用余额
     */
    private BigDecimal availableBalance;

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

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
    }
}
