/*
 * Entity that holds the request numbers of a channel refund and links it to a refund order. The
 * one-argument constructor fills only refundReqNo and leaves the refund order link, original order
 * numbers and both timestamps null. The full constructor sets all of these values. Lombok
 * generates getters only, so this class itself offers no setters.
 */
package com.brivitra.domain.payment.service.pay.bestpay.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.bestpay.model.BestPayRefundId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.RefundOrderId;
import lombok.Getter;

import java.util.Date;

/**
 * 翼支付退款请求记录
 */
@Getter
public class BestPayRefund extends Entity<BestPayRefundId> {

    private RefundOrderId orderRefundId;
    /** 原订单号 */
    private String oldOrderNo;
    /** 原订单请求流水号 */
    private String oldOrderReqNo;
    /** 退款请求流水号 */
    private String refundReqNo;
    private Date createTime;
    private Date updateTime;

    public BestPayRefund(String refundReqNo) {
        this.refundReqNo = refundReqNo;
    }

    public BestPayRefund(RefundOrderId orderRefundId, String oldOrderNo, String oldOrderReqNo, String refundReqNo,
                         Date createTime, Date updateTime) {
        this.orderRefundId = orderRefundId;
        this.oldOrderNo = oldOrderNo;
        this.oldOrderReqNo = oldOrderReqNo;
        this.refundReqNo = refundReqNo;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
