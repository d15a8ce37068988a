package com.brivinia.merchant.VO.pay;

/**
 * 网页收款下单的参数
 */
public class CreatePayH5Info {
}
