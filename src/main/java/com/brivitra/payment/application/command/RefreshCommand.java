/*
 * Immutable pair of a merchant user id and a payment order id for querying a payment order's
 * status, set once and read through getters.
 */
package com.brivitra.payment.application.command;

import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.identityaccess.model.MerchantUserId;

/**
 * 主动查询支付订单状态Command
 *
 */

public class RefreshCommand {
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
     * Both ids are stored as given, with no null checks.
     */
    public RefreshCommand(MerchantUserId merchantUserId, PayOrderId payOrderId) {
        this.merchantUserId = merchantUserId;
        this.payOrderId = payOrderId;
    }
}
