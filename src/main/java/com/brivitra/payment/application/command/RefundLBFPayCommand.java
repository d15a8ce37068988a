/*
 * Data command that carries the Long id of the order to refund and a password.
 */
package com.brivitra.payment.application.command;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 乐百分分期订单退款Command
 */
@Data
@NoArgsConstructor
public class RefundLBFPayCommand {
    private Long id;
    private String password;
}
