package com.brivinia.merchant.service;

import com.brivinia.merchant.VO.pay.PayQrcodeAuthCallbackInfo;
import com.brivinia.merchant.VO.pay.PayQrcodeDataAndTokenResult;

/**
 * 授权回调接口
 *
 */
public interface AuthCallbackService {

	/**
	 * 查询支付宝二维码所需信息
	 *
	 * @param authCode 授权码
	 * @param payQrcodeAuthCallbackInfo 支付二维码授权回调信息
	 * @throws Exception
	 */
	PayQrcodeDataAndTokenResult getAliTokenAndQrcodePayInfo(String authCode, PayQrcodeAuthCallbackInfo payQrcodeAuthCallbackInfo)
			throws Exception;

	/**
	 * 查询微信二维码所需信息
	 *
	 * @param authCode 授权码
	 * @param payQrcodeAuthCallbackInfo 支付二维码授权回调信息
	 * @throws Exception
	 */

	PayQrcodeDataAndTokenResult getWXTokenAndQrcodePayInfo(String authCode, PayQrcodeAuthCallbackInfo payQrcodeAuthCallbackInfo)
			throws Exception;

	/**
	 * 天翼订单信息查询
	 *
	 * @param qrcodeAuthCallbackInfo 支付二维码授权回调信息
	 * @throws Exception
	 */
	PayQrcodeDataAndTokenResult getBestpayAndQrcodePayInfo(PayQrcodeAuthCallbackInfo qrcodeAuthCallbackInfo)
			throws Exception;
}
