package com.brivinia.merchant.VO.pay;

/**
 * 聚合码支付商家端授权的跳转信息(RedirectService 的入参)
 */
public class PayQrcodeRedirectInfo {
}
