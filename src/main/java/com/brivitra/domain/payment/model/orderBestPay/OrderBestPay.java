/*
 * Holds the request and reply fields of one order's payment record as an entity, keeping amount,
 * times and codes mostly as plain strings. It has three constructors for different stages. One
 * sets only the order id, the merchant-sent sequence and the amount. One rebuilds every column
 * including the entity id, for BestPayRepository.wrap. The last takes every field except the id.
 * The class declares no setters, so its values are only read back through getters after
 * construction.
 */
package com.brivitra.domain.payment.model.orderBestPay;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.bestpay.model.OrderBestPayId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;

import java.util.Date;

/**
 * Description:点付通支付参数对象
 */
public class OrderBestPay extends Entity<OrderBestPayId> {
    //订单对象
    private PayOrderId orderId;
    //点付通订单号
    private String orderSeq;
    //请求返回唯一码
    private String orderReqTranSeq;
    //请求时间
    private String orderReqTime;
    //交易金额
    private String orderAmt;
    //分账详情串
    private String divDetails;
    //交易日期
    private String tranDate;
    //商家上送
    private String upTranSeq;
    //点付通客户号
    private String customerId;
    //返回结果码
    private String returnCode;
    //返回描述
    private String returnMsg;
    //创建时间
    private Date createTime;
    //修改时间
    private Date updateTime;
    //版本号
    private String version;
    //支付宝会员号
    private String buyerLogon;

    /**
     * Only order id, upTranSeq and orderAmt are set. The entity id and every other field stay
     * null, so getters such as getOrderSeq or getReturnCode return null on such an instance.
     */
    public OrderBestPay(PayOrderId orderId,String upTranSeq,String orderAmt){
        this.orderId = orderId;
        this.upTranSeq = upTranSeq;
        this.orderAmt = orderAmt;
    }

    /**
     * BestPayRepository.wrap calls this to rebuild a stored row. The id goes through Entity.setId
     * because it lives in the base class. Many neighbouring parameters share the String type, so
     * swapping two arguments at a call site compiles without error and silently stores values in
     * the wrong fields.
     */
    public OrderBestPay(OrderBestPayId orderBestPayId, PayOrderId orderId,String orderSeq,
                        String orderReqTranSeq,String orderReqTime,String orderAmt,String divDetails,
                        String tranDate,String upTranSeq,String customerId,String returnCode,String returnMsg,
                       Date createTime,Date updateTime,String version,String buyerLogon){
        this.setId(orderBestPayId);
        this.orderId = orderId;
        this.orderSeq = orderSeq;
        this.orderReqTranSeq = orderReqTranSeq;
        this.orderReqTime = orderReqTime;
        this.orderAmt = orderAmt;
        this.divDetails = divDetails;
        this.tranDate = tranDate;
        this.upTranSeq = upTranSeq;
        this.customerId = customerId;
        this.returnCode = returnCode;
        this.returnMsg = returnMsg;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.version = version;
        this.buyerLogon = buyerLogon;
    }

    public PayOrderId getOrderId() {
        return orderId;
    }

    public String getOrderSeq() {
        return orderSeq;
    }

    public String getOrderReqTranSeq() {
        return orderReqTranSeq;
    }

    public String getOrderReqTime() {
        return orderReqTime;
    }

    /**
     * The amount stays a String with no format enforced here, so callers must parse it themselves
     * before any arithmetic or comparison.
     */
    public String getOrderAmt() {
        return orderAmt;
    }

    public String getDivDetails() {
        return divDetails;
    }

    public String getTranDate() {
        return tranDate;
    }

    public String getUpTranSeq() {
        return upTranSeq;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * The version is kept as a String copied from the row; nothing in this class compares or
     * increments it.
     */
    public String getVersion() {
        return version;
    }

    public String getBuyerLogon() {
        return buyerLogon;
    }

    /**
     * Takes the same values as the full constructor except the entity id, which this constructor
     * never sets.
     */
    public OrderBestPay(PayOrderId orderId, String orderSeq,
                      String orderReqTranSeq,String orderReqTime,String orderAmt,String divDetails,
                      String tranDate,String upTranSeq,String customerId,String returnCode,String returnMsg,
                      Date createTime,Date updateTime,String version,String buyerLogon){
        this.orderId = orderId;
        this.orderSeq = orderSeq;
        this.orderReqTranSeq = orderReqTranSeq;
        this.orderReqTime = orderReqTime;
        this.orderAmt = orderAmt;
        this.divDetails = divDetails;
        this.tranDate = tranDate;
        this.upTranSeq = upTranSeq;
        this.customerId = customerId;
        this.returnCode = returnCode;
        this.returnMsg = returnMsg;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.version = version;
        this.buyerLogon = buyerLogon;
    }


}
