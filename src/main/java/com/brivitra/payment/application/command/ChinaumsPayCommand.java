/*
 * Lombok data command for a card payment. It carries the merchant user id, a Money amount, the pay
 * entry, the pay terminal and a Terminal, and it can be built empty or with all five values.
 */
package com.brivitra.payment.application.command;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.Terminal;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 银联商务刷卡支付Command
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ChinaumsPayCommand {
    private MerchantUserId merchantUserId;
    private Money amount;
    private PayEntry payEntry;
    private PayTerminal payTerminal;
    private Terminal terminal;
}
