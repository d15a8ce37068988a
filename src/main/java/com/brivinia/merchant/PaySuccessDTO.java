package com.brivinia.merchant;

/**
 * @desc 支付成功页的数据（打赏、公众号支付流程用，本系统尚未调用）
 */
public class PaySuccessDTO {
}
