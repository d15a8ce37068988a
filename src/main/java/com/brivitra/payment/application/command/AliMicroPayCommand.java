/*
 * Lombok data command for an Alipay micro or scan payment. It carries the pay terminal, a Money
 * amount, the payer's AliUserId, the pay entry, a typed WebSocketId and a note, and it is built
 * empty or with all args.
 */
package com.brivitra.payment.application.command;

import com.brivitra.domain.payment.alipay.model.AliUserId;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 支付宝条码/扫码支付Command
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AliMicroPayCommand {
    private PayTerminal payTerminal;
    private Money amount;
    private AliUserId aliUserId;
    private PayEntry payEntry;
    private WebSocketId webSocketId;
    private String note;
}
