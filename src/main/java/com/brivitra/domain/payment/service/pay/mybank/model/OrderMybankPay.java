/*
 * Holds one stored payment-query record for a pay order. It links the internal PayOrderId and the
 * platform order number to the values returned for that order: the other order number, channel
 * description, merchant info, bank type, coupon fee, credit and client IP. The constructor that
 * takes an OrderMybankPayId rebuilds a stored record and keeps its stored times. The other
 * constructors leave the id unset, and all but the last stamp both times with the current moment.
 * Apart from the id, fields change only through the two editOrderMybankPay overloads.
 */
package com.brivitra.domain.payment.service.pay.mybank.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.service.pay.mybank.model.OrderMybankPayId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 网商订单查询项资料
 */
public class OrderMybankPay extends Entity<OrderMybankPayId> {
    /**
     * 订单编号
     */
    private PayOrderId orderId;

    /**
     * 订单号(平台)
     */
    private String orderNumber;

    /**
     * 内部订单号(网商)
     */
    private String mybankOrderNo;

    /**
     * 支付渠道信息
     */
    private String payChlDesc;

    /**
     * 商家自定义信息
     */
    private String mrkInfo;

    /**
     * 支付类型
     */
    private String bankType;

    /**
     * 优惠总金额
     */
    private BigDecimal couponFee;

    /**
     * 不参与优惠金额
     */
    private String credit;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 设备客户端终端 IP
     */
    private String deviceCreateIp;

    /**
     * Rebuilds a stored record: the id and both timestamps are taken as given, so loading a row
     * never alters its times.
     */
    public OrderMybankPay(OrderMybankPayId orderMybankPayId, PayOrderId orderId, String orderNumber, String mybankOrderNo, String payChlDesc, String mrkInfo, String bankType, BigDecimal couponFee, String credit, Date createTime, Date updateTime, String deviceCreateIp) {
        this.setId(orderMybankPayId);
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.mybankOrderNo = mybankOrderNo;
        this.payChlDesc = payChlDesc;
        this.mrkInfo = mrkInfo;
        this.bankType = bankType;
        this.couponFee = couponFee;
        this.credit = credit;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.deviceCreateIp = deviceCreateIp;
    }

    /**
     * Builds a record that is not yet stored, so the id stays unset until a repository assigns
     * one. createTime and updateTime come from two separate new Date() calls, so they can differ
     * by a millisecond.
     */
    public OrderMybankPay(PayOrderId orderId, String orderNumber, String mybankOrderNo, String payChlDesc, String mrkInfo, String bankType, BigDecimal couponFee, String credit,String deviceCreateIp) {
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.mybankOrderNo = mybankOrderNo;
        this.payChlDesc = payChlDesc;
        this.mrkInfo = mrkInfo;
        this.bankType = bankType;
        this.couponFee = couponFee;
        this.credit = credit;
        this.createTime = new Date();
        this.updateTime = new Date();
        this.deviceCreateIp=deviceCreateIp;
    }

    /**
     * Same as the previous constructor but without channel description and merchant info, which
     * stay null.
     */
    public OrderMybankPay(PayOrderId orderId, String orderNumber, String mybankOrderNo, String bankType, BigDecimal couponFee, String credit,String deviceCreateIp) {
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.mybankOrderNo = mybankOrderNo;
        this.bankType = bankType;
        this.couponFee = couponFee;
        this.credit = credit;
        this.createTime = new Date();
        this.updateTime = new Date();
        this.deviceCreateIp=deviceCreateIp;
    }

    /**
     * Minimal record holding only the order link and order number. Every payment field stays null
     * until the five-argument editOrderMybankPay fills it.
     */
    public OrderMybankPay(PayOrderId orderId,String orderNumber) {
        this.orderId = orderId;
        this.orderNumber=orderNumber;
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * Overwrites the query-result fields and refreshes updateTime, keeping payChlDesc and mrkInfo
     * as they were. A null argument clears the matching field.
     */
    public void editOrderMybankPay(String mybankOrderNo, String bankType, BigDecimal couponFee, String credit,String deviceCreateIp){
        this.mybankOrderNo = mybankOrderNo;
        this.bankType = bankType;
        this.couponFee = couponFee;
        this.credit = credit;
        this.updateTime = new Date();
        this.deviceCreateIp=deviceCreateIp;
    }


    /**
     * Replaces only the coupon fee and credit. Unlike the five-argument overload, it leaves
     * updateTime as it was.
     */
    public void editOrderMybankPay(BigDecimal couponFee, String credit){
        this.couponFee = couponFee;
        this.credit = credit;
    }

    public PayOrderId getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getMybankOrderNo() {
        return mybankOrderNo;
    }

    public String getPayChlDesc() {
        return payChlDesc;
    }

    public String getMrkInfo() {
        return mrkInfo;
    }

    public String getBankType() {
        return bankType;
    }

    public BigDecimal getCouponFee() {
        return couponFee;
    }

    public String getCredit() {
        return credit;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getDeviceCreateIp() {
        return deviceCreateIp;
    }


    /**
     * Like the id-taking constructor but leaves the id unset while keeping the timestamps it is
     * given.
     */
    public OrderMybankPay(PayOrderId orderId, String orderNumber, String mybankOrderNo, String payChlDesc, String mrkInfo, String bankType, BigDecimal couponFee, String credit, Date createTime, Date updateTime, String deviceCreateIp) {
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.mybankOrderNo = mybankOrderNo;
        this.payChlDesc = payChlDesc;
        this.mrkInfo = mrkInfo;
        this.bankType = bankType;
        this.couponFee = couponFee;
        this.credit = credit;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.deviceCreateIp = deviceCreateIp;
    }
}
