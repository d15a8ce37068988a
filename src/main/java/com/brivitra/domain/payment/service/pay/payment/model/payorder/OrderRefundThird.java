/*
 * Entity linking a refund order id to the refund number the outside channel uses; both values are
 * fixed at construction and only read afterwards, while the entity id is set through the base
 * class.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.orderpay.model.OrderRefundThirdId;
import com.brivitra.domain.payment.orderpay.model.OutRefundNo;

/**
 * 退款订单与外部退款单号的对应
 */
public class OrderRefundThird extends Entity<OrderRefundThirdId> {

    private RefundOrderId refundOrderId;
    private OutRefundNo outRefundNo;

    public OrderRefundThird(RefundOrderId refundOrderId, OutRefundNo outRefundNo) {
        this.refundOrderId = refundOrderId;
        this.outRefundNo = outRefundNo;
    }

    public RefundOrderId getRefundOrderId() {
        return refundOrderId;
    }

    public OutRefundNo getOutRefundNo() {
        return outRefundNo;
    }
}
