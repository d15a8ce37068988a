package com.brivinia.merchant.VO;

/**
 * @desc 支付宝打赏下单结果（本系统尚未调用）
 */
public class QRpayDTO {
}
