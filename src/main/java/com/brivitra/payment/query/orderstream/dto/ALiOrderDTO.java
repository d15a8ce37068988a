/*
 * Carries one payment trade's identifiers, buyer account and amounts, with money held as
 * BigDecimal so decimal values are not rounded by binary floating point.
 */
package com.brivitra.payment.query.orderstream.dto;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class ALiOrderDTO {
    /**
     * 支付宝交易号
     */
    private String tradeNo;
    /**
     * 买家支付宝账号
     */
    private String buyerLogonId;

    /**
     * 订单总金额
     */
    private BigDecimal totalAmount;

    /**
     * 实收金额
     */
    private BigDecimal receiptAmount;

    /**
     * 买家实付金额
     */
    private BigDecimal buyerPayAmount;

    /**
     * 积分支付的金额
     */
    private BigDecimal pointAmount;

    /**
     * 交易中用户支付的可开具发票的金额
     */
    private BigDecimal invoiceAmount;

    /**
     * 店铺名称
     */
    private String storeName;

}
