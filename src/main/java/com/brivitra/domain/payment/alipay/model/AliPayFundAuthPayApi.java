/*
 * Carries the inputs for turning an Alipay fund authorization into a payment. It has getters only,
 * so values are fixed once built.
 */
package com.brivitra.domain.payment.alipay.model;

import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import lombok.AllArgsConstructor;
import lombok.Getter;

import java.math.BigDecimal;

/**
 * 支付宝资金授权转支付（接口下单）
 */
@Getter
@AllArgsConstructor
public class AliPayFundAuthPayApi {
    private BigDecimal orderAmount;
    private PayOrderId orderId;
    private String webSocketId;
    /** 商户授权单号 */
    private String outAuthOrderNumber;
    /** 授权确认方式 */
    private String authConfirmMode;
}
