/*
 * Carries the inputs of a stored-value scanned payment as a mutable holder: Lombok generates
 * getters, setters, a no-argument constructor and an all-field constructor whose parameters follow
 * the field order below.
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
 * 储值支付被扫
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class StoredMicroPayCommand {
    // 支付终端
    private PayTerminal payTerminal;
    // 交易金额
    private Money amount;
    // 微信/支付宝授权码
    private PayEntry payEntry;
    // 终端IP
    private SpbillCreateIp spbillCreateIp;
    // socket
    private WebSocketId webSocketId;

    /**
     * Free-text note; as the last field it is the last all-field constructor argument, so
     * reordering fields changes that constructor's signature.
     */
    private String note;
}
