/*
 * Lombok data command for a payment request. It carries the pay terminal, a Money amount, the pay
 * entry, a SpbillCreateIp, a note and a typed WebSocketId, and it can be built empty or with all
 * six fields.
 */
package com.brivitra.payment.application.command;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 翼支付支付Command
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BestPayCommand {
    private PayTerminal payTerminal;
    private Money amount;
    private PayEntry payEntry;
    private SpbillCreateIp spbillCreateIp;
    private String note;
    private WebSocketId webSocketId;
}
