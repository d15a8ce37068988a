package com.brivinia.merchant.VO.pay;

/**
 * 收款码下单的结果
 */
public class CreatePayQrcodeResult {
}
