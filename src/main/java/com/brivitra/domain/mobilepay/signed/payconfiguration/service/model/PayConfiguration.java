package com.brivitra.domain.mobilepay.signed.payconfiguration.service.model;

import lombok.Data;

/**
 * Description: 添加系统配置支付方式
 */
@Data
public class PayConfiguration {


    /**
     * 管理员Id
     */
    private long managerId;

    /**
     * 支付配置信息
     */
    private String payMerchantConfInfo;

    /**
     * 商户id
     */
    private long merchantId;
}
