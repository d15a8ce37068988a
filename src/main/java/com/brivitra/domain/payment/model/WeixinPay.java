/*
 * Collects WeChat unified-order request values. Every field is a string, including totalFee, so
 * callers format the amount themselves.
 */
package com.brivitra.domain.payment.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 微信统一下单参数
 */
@Data
@NoArgsConstructor
public class WeixinPay {
    private String subMchId;
    private String body;
    private String nonceStr;
    private String spbillCreateIp;
    private String outTradeNo;
    private String totalFee;
    private String openid;
    private String payType;
    private String goodsTag;
    private String tradeType;
}
