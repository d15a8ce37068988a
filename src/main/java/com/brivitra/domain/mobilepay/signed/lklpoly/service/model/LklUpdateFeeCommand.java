/*
 * Fee-change request for one merchant. BigDecimal keeps the exact decimal the caller sent, so 0.38
 * stays 0.38 rather than becoming a binary approximation.
 */
package com.brivitra.domain.mobilepay.signed.lklpoly.service.model;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 拉卡拉聚合商户改费率
 */
@Data
public class LklUpdateFeeCommand {

    private Long merchantId;

    private BigDecimal wechatPayFee;

    private BigDecimal alipayWalletFee;

    private BigDecimal unionpayWalletFee;

    /**
     * 协议图片
     */
    private String imgAgreement;
}
