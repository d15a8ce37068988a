/*
 * Holds one refund record for a pay order. It keeps the order it belongs to, the refund amount and
 * reference number as plain text, and a Status enum mapped to and from integer codes. A new refund
 * is built without an id and receives one when saved, while a loaded refund is built with its id.
 * After creation only the amount and the state can change.
 */
package com.brivitra.domain.payment.service.pay.installment.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.installment.model.OrderLBFRefundId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;

/**
 * 乐百分退款流水
 */
public class OrderLBFRefund extends Entity<OrderLBFRefundId> {
    private PayOrderId orderId; // 支付订单ID

    private String refundAmount;    // 退款金额

    private String refundNumber;    // 退款流水

    /**
     * Null when the stored code matches no Status value, because getStatus returns null in that
     * case.
     */
    private Status state; // 退款状态

    //创建退款信息
    public OrderLBFRefund(PayOrderId orderId, String refundAmount, String refundNumber, Status state) {

        this.orderId = orderId;
        this.refundAmount = refundAmount;
        this.refundNumber = refundNumber;
        this.state = state;
    }
    //获取退款信息
    public OrderLBFRefund(OrderLBFRefundId orderLBFRefundId, PayOrderId orderId, String refundAmount, String refundNumber, Status state) {
        // The id is set through the base Entity, so a loaded record keeps its database key.
        super.setId(orderLBFRefundId);
        this.orderId = orderId;
        this.refundAmount = refundAmount;
        this.refundNumber = refundNumber;
        this.state = state;
    }
    //编辑退款信息
    public void editOrderLBFRefund(String refundAmount, Status state) {
        // The order id and refund number are left unchanged.
        this.refundAmount = refundAmount;
        this.state = state;
    }

    public PayOrderId getOrderId() {
        return orderId;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getRefundNumber() {
        return refundNumber;
    }

    public Status getState() {
        return state;
    }

    //0退款失败 1退款成功 2人工审核
    public enum Status{
        REFUNDFAILED("退款失败",0),
        REFUNDSUCCESS("退款成功",1),
        MANUALREVIEW("人工审核",2),;
        private String name;
        private int code;

        Status(String name, int code) {
            this.name = name;
            this.code = code;
        }
        /**
         * Linear scan over the three values. Any other code, such as 5, returns null rather than
         * throwing.
         */
        public static Status getStatus(int code){
            for(Status status : Status.values()){
                if(status.code == code){
                    return status;
                }
            }
            return null;
        }

        public String getName() {
            return name;
        }

        public int getCode() {
            return code;
        }
    }

}
