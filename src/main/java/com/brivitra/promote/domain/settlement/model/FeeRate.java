/*
 * Groups three BigDecimal rates, the fee rate, pay fee rate and commission rate. The constructor
 * sets all three together, and updateRate replaces all three together. No value is checked, so
 * null or negative rates are kept exactly as given.
 */
package com.brivitra.promote.domain.settlement.model;

import java.math.BigDecimal;

public class FeeRate {

    private BigDecimal feeRate;

    private BigDecimal payFeeRate;

    private BigDecimal commissionRate;

    public FeeRate(BigDecimal feeRate, BigDecimal payFeeRate, BigDecimal commissionRate) {
        this.feeRate = feeRate;
        this.payFeeRate = payFeeRate;
        this.commissionRate = commissionRate;
    }

    public void updateRate(BigDecimal feeRate, BigDecimal payFeeRate, BigDecimal commissionRate) {
        this.feeRate = feeRate;
        this.payFeeRate = payFeeRate;
        this.commissionRate = commissionRate;
    }

    public BigDecimal getFeeRate() {
        return feeRate;
    }

    public BigDecimal getPayFeeRate() {
        return payFeeRate;
    }

    public BigDecimal getCommissionRate() {
        return commissionRate;
    }
}
