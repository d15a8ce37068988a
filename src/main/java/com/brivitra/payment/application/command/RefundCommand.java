/*
 * Refund request implementing Command that records who refunds, which payment order, how much, and
 * the refunder's password. All four values are fixed by the single constructor and only read
 * afterwards, since there are no setters.
 */
package com.brivitra.payment.application.command;

import com.brivitra.dddbase.application.Command;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.identityaccess.model.MerchantUserId;

/**
 * 支付订单退款Command
 *
 */

public class RefundCommand implements Command {

    // 商户用户id
    private MerchantUserId merchantUserId;

    // 支付订单id
    private PayOrderId payOrderId;

    // 退款金额
    private Money refundAmount;

    // 退款人密码
    private String password;

    public MerchantUserId getMerchantUserId() {
        return merchantUserId;
    }

    public PayOrderId getPayOrderId() {
        return payOrderId;
    }

    public Money getRefundAmount() {
        return refundAmount;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Stores the values as given; no null, amount-range or password checks happen here, so a zero
     * or negative Money passes through unchanged.
     */
    public RefundCommand(MerchantUserId merchantUserId, PayOrderId payOrderId, Money refundAmount,
                         String password) {
        this.merchantUserId = merchantUserId;
        this.payOrderId = payOrderId;
        this.refundAmount = refundAmount;
        this.password = password;
    }
}
