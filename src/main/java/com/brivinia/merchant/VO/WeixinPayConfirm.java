package com.brivinia.merchant.VO;

/**
 * @desc 微信支付确认（本系统尚未调用）
 */
public class WeixinPayConfirm {
}
