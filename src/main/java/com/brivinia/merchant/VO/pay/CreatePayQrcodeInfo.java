package com.brivinia.merchant.VO.pay;

/**
 * 收款码下单的参数
 */
public class CreatePayQrcodeInfo {
}
