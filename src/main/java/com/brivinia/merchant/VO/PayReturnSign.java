package com.brivinia.merchant.VO;

/**
 * @desc 公众号支付签名（打赏流程用，本系统尚未调用）
 */
public class PayReturnSign {
}
