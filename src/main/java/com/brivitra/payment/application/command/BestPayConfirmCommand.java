/*
 * Carries orderseq, orderreqtranseq and a websocket id, all as plain Strings.
 */
package com.brivitra.payment.application.command;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 翼支付回调确认Command
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BestPayConfirmCommand {
    private String orderseq;
    private String orderreqtranseq;
    private String webSocketId;
}
