/*
 * Holds the result of an Alipay refund tied to a refund record by OrderRefundId: trade number,
 * buyer account and id, fund change, store name, amount sent back and a refund detail string. The
 * two creation constructors stamp both times with the current time. The third constructor keeps
 * the times it is given, for reloading. OrderAliRefundRepository copies these fields to and from a
 * table row.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.orderpay.model.OrderAliRefundId;
import com.brivitra.domain.payment.orderpay.model.OrderRefundId;
import lombok.Getter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 支付宝退款实体
 */
@Getter
public class OrderAliRefund extends Entity<OrderAliRefundId> {

    /**
     * 退款信息
     */
    private OrderRefundId orderRefundId;
    /**
     * 支付宝交易号
     */
    private String tradeNo;
    /**
     * 买家支付宝账号
     */
    private String buyerLogonId;
    /**
     * 交易支持金额
     */
    private String fundChange;
    /**
     * 门店名称
     */
    private String storeName;
    /**
     * 买家在支付宝的用户id
     */
    private String buyerUserId;
    /**
     * 撤销订单的即时到账交易退款金额
     */
    private BigDecimal sendBackFee;
    /**
     * 退款信息详细
     */
    private String refundDetailItemList;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * Full creation form; the id is not set here and has to be assigned with setId.
     */
    public OrderAliRefund(OrderRefundId orderRefundId,
                          String tradeNo,
                          String buyerLogonId,
                          String fundChange,
                          String storeName,
                          String buyerUserId,
                          BigDecimal sendBackFee,
                          String refundDetailItemList) {
        this.orderRefundId = orderRefundId;
        this.tradeNo = tradeNo;
        this.buyerLogonId = buyerLogonId;
        this.fundChange = fundChange;
        this.storeName = storeName;
        this.buyerUserId = buyerUserId;
        this.sendBackFee = sendBackFee;
        this.refundDetailItemList = refundDetailItemList;
        // createTime and updateTime come from two separate new Date() calls, so they can differ by
        // a millisecond.
        this.updateTime = new Date();
        this.createTime = new Date();
    }

    /**
     * Minimal form holding only the refund link and the amount; the trade, buyer, store and detail
     * fields stay null.
     */
    public OrderAliRefund(OrderRefundId orderRefundId, BigDecimal sendBackFee) {
        this.orderRefundId = orderRefundId;
        this.sendBackFee = sendBackFee;
        this.updateTime = new Date();
        this.createTime = new Date();
    }

    /**
     * Reload form that keeps the given createTime and updateTime rather than stamping new ones;
     * the id is set separately.
     */
    public OrderAliRefund(OrderRefundId orderRefundId, String tradeNo, String buyerLogonId, String fundChange, String storeName, String buyerUserId, BigDecimal sendBackFee, String refundDetailItemList, Date createTime, Date updateTime) {
        this.orderRefundId = orderRefundId;
        this.tradeNo = tradeNo;
        this.buyerLogonId = buyerLogonId;
        this.fundChange = fundChange;
        this.storeName = storeName;
        this.buyerUserId = buyerUserId;
        this.sendBackFee = sendBackFee;
        this.refundDetailItemList = refundDetailItemList;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
