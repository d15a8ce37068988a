/*
 * Carries the data of one trade callback, either a payment or a refund, as an object built once
 * through the Lombok builder. It has getters and no setters. The refund fields belong to the
 * refund case, and type tells which case a record is.
 */
package com.brivitra.domain.payment.service.pushmessage.model;

import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.domain.shared.model.PayType;
import lombok.Builder;
import lombok.Getter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 交易回调信息
 */
@Getter
@Builder
public class MbrTradeCallBack {

    /**
     * 订单id
     */
    private Long orderId;

    /**
     * 订单号
     */
    private String orderNumber;

    /**
     * 总金额 ，单位元
     */
    private BigDecimal amount;

    /**
     * 优惠金额(未使用余额等)，单位元
     */
    private BigDecimal discountAmount;

    /**
     * 实付金额 ，单位元
     */
    private BigDecimal realPayAmount;

    /**
     * 交易方
     */
    private PayEntry payEntry;

    /**
     * 支付方式
     */
    private PayType payType;

    /**
     * 支付渠道
     */
    private PayTerminal payTerminal;

    /**
     * 支付渠道
     */
    private Integer payChannel;

    /**
     * 支付时间 yyyy-MM-dd HH:mm:ss
     * 退款时间 yyyy-MM-dd HH:mm:ss
     */
    private Date payTime;

    /**
     * PAY or REFUND. It decides whether payTime is the time of the payment or of the refund.
     */
    private Type type;

    /**
     * 退款金额
     */
    private BigDecimal refundAmount;

    /**
     * 确定退款退款金额
     */
    private BigDecimal refundedAmount;

    /**
     * 退款单号
     */
    private String refundNumber;

    /**
     * 商户id
     */
    private Long merchantId;

    /**
     * 商户用户id
     */
    private Long merchantUserId;

    /**
     * Only two cases exist, so any code that branches on type handles just these.
     */
    public enum Type{
        PAY,REFUND
    }
}
