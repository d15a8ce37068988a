/*
 * Facade over OrderRefundRepository that looks up refund orders by pay order or by refund order
 * number, and turns a refund order into Refundment figures for callers working with refund totals.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.domain.payment.orderpay.model.PayOrderId;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 按退款单号、支付订单查询退款订单
 */
@Component
public class RefundOrderRepository {

    @Autowired
    private OrderRefundRepository orderRefundRepository;

    public List<OrderRefund> fromOrderId(PayOrderId payOrderId) {
        return orderRefundRepository.fromOrderId(payOrderId);
    }

    public OrderRefund selectByRefundOrderNumber(RefundOrderNumber refundOrderNumber) {
        return orderRefundRepository.fromRefundOrderNumber(refundOrderNumber.getRefundOrderNumber());
    }

    /**
     * 退款单的退款信息，id 为退款订单 id；无此退款单时返回 null
     */
    public Refundment fromRefundOrderNumber(RefundOrderNumber refundOrderNumber) {
        OrderRefund orderRefund = selectByRefundOrderNumber(refundOrderNumber);
        if (orderRefund == null) {
            return null;
        }
        // The count is always 1 because the figures describe this single refund order, and its id
        // becomes the Refundment id, so a Refundment built here reports one refund with this
        // order's amounts and time.
        Refundment refundment = new Refundment(1, orderRefund.getRefundAmount(), orderRefund.getSettlementRefundAmount(),
                orderRefund.getRefundTime());
        refundment.setId(new RefundOrderId(orderRefund.getId().getId()));
        return refundment;
    }

    public void update(OrderRefund orderRefund) {
        orderRefundRepository.update(orderRefund);
    }
}
