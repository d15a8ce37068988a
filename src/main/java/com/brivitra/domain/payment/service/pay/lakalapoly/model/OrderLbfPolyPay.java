/*
 * Entity for the Lakala aggregated-pay record of one pay order. It links the order id to the
 * platform order number, merchant order number, channel description and marketing info. The order
 * id is fixed at construction, while editOrderLbfPolyPay replaces all four descriptive fields
 * together.
 */
package com.brivitra.domain.payment.service.pay.lakalapoly.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import lombok.Getter;

/**
 * 拉卡拉聚合支付订单
 */
@Getter
public class OrderLbfPolyPay extends Entity<OrderLbfPolyPayId> {

    private PayOrderId orderId;
    /** 聚合平台订单号 */
    private String outOrderNum;
    /** 商户订单号 */
    private String merOrderNo;
    /** 支付渠道描述 */
    private String payChlDesc;
    /** 营销信息 */
    private String mrkInfo;

    public OrderLbfPolyPay(PayOrderId orderId, String outOrderNum, String merOrderNo, String payChlDesc, String mrkInfo) {
        this.orderId = orderId;
        // Goes through the edit method so that construction and later edits assign the same fields
        // the same way.
        editOrderLbfPolyPay(outOrderNum, merOrderNo, payChlDesc, mrkInfo);
    }

    public void editOrderLbfPolyPay(String outOrderNum, String merOrderNo, String payChlDesc, String mrkInfo) {
        this.outOrderNum = outOrderNum;
        this.merOrderNo = merOrderNo;
        this.payChlDesc = payChlDesc;
        this.mrkInfo = mrkInfo;
    }
}
