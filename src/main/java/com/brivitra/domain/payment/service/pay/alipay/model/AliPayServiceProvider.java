/*
 * Plain data holder for an Alipay ISV's identifiers, keys, signing type and share ratio, filled by
 * AliPayServiceProviderRepository from the ISV table.
 */
package com.brivitra.domain.payment.service.pay.alipay.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 商户所属的支付宝服务商（ISV）
 */
@Getter
@AllArgsConstructor
public class AliPayServiceProvider {

    private Long isvId;
    private String pid;
    private String appid;
    /** 应用私钥 */
    private String aliKey;
    /** 支付宝公钥 */
    private String publicKey;
    private String signType;
    /** 服务商分润比 */
    private Double thisProrata;
}
