/*
 * Carries one order record: amounts, fee and rate, installment counts, payment and refund states,
 * timestamps and contract details, each code paired with a separate text field.
 */
package com.brivitra.payment.query.lebaifen.dto;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field; the int
 * fields default to 0 when unset, while contractsState, an Integer, can be null.
 */
@Data
public class LBFInfoDTO {
    private String id;
    /**
     * 商户号
     */
    private Long merchantId;
    /**
     * 门店号
     */
    private Long storeId;
    /**
     * 全網流水號
     */
    private String lbfOrderNumber;
    /**
     * 订单总额
     */
    private BigDecimal orderAmount;
    /**
     * 商户手续费(提出的手续费)
     */
    private BigDecimal merchantPoundage;
    /**
     * 费率
     */
    private BigDecimal rate;
    /**
     * 实际收到的结算
     */
    private BigDecimal merchantSettlement;
    /**
     * 分阶的期数
     */
    private int periods;
    /**
     * 支付\退款状态
     */
    private int status;
    /**
     * Nothing here derives this from status, so whoever sets status must set this too.
     */
    private String statusText;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 商户收货时间
     */
    private Date receiptTime;
    /**
     * 退款时间
     */
    private Date refundTime;
    /**
     * 原路已退金额
     */
    private BigDecimal  refundAmount;
    /**
     * 撤销状态
     */
    private int refundState;
    /**
     * Set independently of refundState; the class never fills or checks it.
     */
    private String refundStateText;
    /**
     * 合同编号
     */
    private String contractsCode;
    /**
     * 合同状态
     */
    private Integer contractsState;
    /**
     * 合同状态  文本
     */
    private String contractsStateText;
    /**
     * 总金额
     */
    private BigDecimal sumAmount;
    /**
     * 总期数
     */
    private int sumTerms;
    /**
     * 剩余金额
     */
    private BigDecimal remainAmount;

}
