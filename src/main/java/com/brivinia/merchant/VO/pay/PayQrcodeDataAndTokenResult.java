/*
 * Combines what the payment page shows (title, amount, merchant and store ids) with the payer's
 * authorization, held in a WeixinToken field and in the Alipay SDK's OAuth token response field.
 */
package com.brivinia.merchant.VO.pay;

import com.alipay.api.response.AlipaySystemOauthTokenResponse;
import com.brivinia.merchant.VO.WeixinToken;

import java.math.BigDecimal;

import lombok.Data;

/**
 * @desc 动态收款码支付页的数据和付款人的授权信息
 */
@Data
public class PayQrcodeDataAndTokenResult {

    private String title;
    private BigDecimal amount;
    /** 支付终端（PayTerminal 编码），下单请求的 channel */
    private String channel;
    private Long merchantId;
    private Long storeId;
    private WeixinToken weixinToken;
    private AlipaySystemOauthTokenResponse alipaySystemOauthTokenResponse;
}
