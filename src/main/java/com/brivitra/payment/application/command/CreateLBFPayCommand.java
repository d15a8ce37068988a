/*
 * Data command for creating an order. It carries a QR code id, a user id, a BigDecimal total, a
 * note and a String websocket id.
 */
package com.brivitra.payment.application.command;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * 乐百分分期下单Command
 */
@Data
@NoArgsConstructor
public class CreateLBFPayCommand {
    private Long qrcodeId;
    private Long userId;
    private BigDecimal totalAmount;
    private String note;
    private String webSocketId;
}
