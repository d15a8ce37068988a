/*
 * Lombok data holder for a direct payment result notice, pairing out_trade_no with a WebSocketId.
 */
package com.brivitra.domain.payment.xingye.model;

import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 兴业直连支付结果通知
 */
@Data
@NoArgsConstructor
public class XingYeDirectMicroPayConfirm {
    private String out_trade_no;
    private WebSocketId webSocketId;
}
