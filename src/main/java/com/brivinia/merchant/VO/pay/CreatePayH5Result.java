package com.brivinia.merchant.VO.pay;

/**
 * 网页收款下单的结果
 */
public class CreatePayH5Result {
}
