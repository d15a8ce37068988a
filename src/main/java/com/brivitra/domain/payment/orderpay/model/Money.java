/*
 * Yuan amount kept as a Double, defaulting to 0.
 */
package com.brivitra.domain.payment.orderpay.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 金额（元，人民币）
 */
@Data
@NoArgsConstructor
public class Money {

    private Double value = 0d;

    public Money(double value) {
        this.value = value;
    }

    /**
     * 币种
     */
    public String getCurrency() {
        // The same for every instance, whatever the value.
        return "CNY";
    }
}
