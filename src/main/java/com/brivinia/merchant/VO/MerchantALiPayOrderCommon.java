package com.brivinia.merchant.VO;

/**
 * 支付宝订单(MerchantALiPayOrderCommonMapper 的结果; its callers use none of its members)
 */
public class MerchantALiPayOrderCommon {
}
