/*
 * Data command for a refund. It carries the merchant user id, the order number as a plain String
 * rather than a PayOrderNumber, a Money refund amount, a password and a Terminal.
 */
package com.brivitra.payment.application.command;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.Terminal;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 拉卡拉退款Command
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LacaraRefundCommand {
    private MerchantUserId merchantUserId;
    private String orderNumber;
    private Money refundAmount;
    private String password;
    private Terminal terminal;
}
