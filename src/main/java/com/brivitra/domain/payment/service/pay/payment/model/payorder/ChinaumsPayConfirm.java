/*
 * Groups an amount, pay entry and terminal for a payment confirmation; Lombok supplies getters and
 * one all-field constructor, but no setters.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.Terminal;
import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class ChinaumsPayConfirm {

    private Money amount;

    private PayEntry payEntry;

    private Terminal terminal;

}
