/*
 * Immutable pair of a merchant user id and a payment order id naming which payment to reverse, set
 * once in the constructor.
 */
package com.brivitra.payment.application.command;

import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.identityaccess.model.MerchantUserId;

/**
 * 支付撤销Command
 *
 */

public class ReverseCommand {
    // 商户用户id
    private MerchantUserId merchantUserId;
    // 支付订单id
    private PayOrderId payOrderId;

    public MerchantUserId getMerchantUserId() {
        return merchantUserId;
    }

    public PayOrderId getPayOrderId() {
        return payOrderId;
    }

    /**
     * Neither id is checked, so either may be null.
     */
    public ReverseCommand(MerchantUserId merchantUserId, PayOrderId payOrderId) {
        this.merchantUserId = merchantUserId;
        this.payOrderId = payOrderId;
    }

}
