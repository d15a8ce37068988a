/*
 * Contract for handling an Alipay payment callback for a merchant user.
 */
package com.brivinia.merchant.service;

import com.brivitra.payment.application.command.AliPayBack;

//支付宝交易service
public interface AlipayService {

	String payCallback(AliPayBack aliPayBack, String merchantUserId, String js_api_call_url);
}
