/*
 * Holds the details of one WeChat Pay refund tied to an order refund, with amounts in fen and
 * record timestamps. Values are set only through its constructors and read through getters. The
 * only inherited setter used in this document is setId, which OrderWXRefundRepository.save calls
 * after inserting the row. A new refund is built with the two-argument constructor and saved,
 * while the wider constructor takes every column except the id.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.orderpay.model.OrderRefundId;
import com.brivitra.domain.payment.orderpay.model.OrderWXRefundId;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 订单微信退款详情表
 *
 */
public class OrderWXRefund extends Entity<OrderWXRefundId>{

    /**
     * 退款id
     */
    private OrderRefundId orderRefundId;

    /**
     * 微信支付退款流水号
     */
    private String refundId;

    /**
     * 退款渠道 - 取值如下：
     * ORIGINAL-原路退款
     * BALANCE-退回到余额
     */
    private String refundChannel;

    /**
     * 退款资金来源 - 仅针对老资金流商户使用
     * REFUND_SOURCE_UNSETTLED_FUNDS---未结算资金退款
     * REFUND_SOURCE_RECHARGE_FUNDS---可用余额退款
     */
    private String refundFeeType;

    /**
     * 现金退款金额 - 单位分
     */
    private BigDecimal cashRefundFee;

    /**
     * 货币类型- 符合ISO 4217标准的三位字母代码，默认人民币：CNY
     */
    private String cashRefundFeeType;

    /**
     * 代金券退款金额 - 单位分
     */
    private BigDecimal couponRefundFee;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * Starts a refund record with only the refund link and the cash amount. The WeChat refund
     * number, channel, fund source, currency and coupon amount stay null, and no id is set until
     * save.
     */
    public OrderWXRefund(OrderRefundId orderRefundId, BigDecimal cashRefundFee){
        this.orderRefundId=orderRefundId;
        this.cashRefundFee=cashRefundFee;
        // Each timestamp gets its own Date, so changing one object leaves the other alone; the two
        // may differ by a millisecond.
        this.updateTime=new Date();
        this.createTime=new Date();
    }

    public OrderRefundId getOrderRefundId() {
        return orderRefundId;
    }

    public String getRefundId() {
        return refundId;
    }

    public String getRefundChannel() {
        return refundChannel;
    }

    public String getRefundFeeType() {
        return refundFeeType;
    }

    public BigDecimal getCashRefundFee() {
        return cashRefundFee;
    }

    public String getCashRefundFeeType() {
        return cashRefundFeeType;
    }

    public BigDecimal getCouponRefundFee() {
        return couponRefundFee;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Copies every value as given, without defaults or checks, and does not set the id.
     */
    public OrderWXRefund(OrderRefundId orderRefundId, String refundId, String refundChannel, String refundFeeType, BigDecimal cashRefundFee, String cashRefundFeeType, BigDecimal couponRefundFee, Date createTime, Date updateTime) {
        this.orderRefundId = orderRefundId;
        this.refundId = refundId;
        this.refundChannel = refundChannel;
        this.refundFeeType = refundFeeType;
        this.cashRefundFee = cashRefundFee;
        this.cashRefundFeeType = cashRefundFeeType;
        this.couponRefundFee = couponRefundFee;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
