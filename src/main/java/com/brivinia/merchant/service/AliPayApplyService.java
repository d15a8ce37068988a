package com.brivinia.merchant.service;

import com.alipay.api.AlipayApiException;
import com.brivitra.commons.exception.BaseException;
import com.brivinia.partner.platform.model.AgentAliPayMerchant;

/**
 * Alipay signing flow for a merchant: request a token, update the auth code, read the state, then
 * open the channel.
 */
public interface AliPayApplyService {

	/**
	 * 支付宝签约申请
	 *
	 * @param merchantId 商户id
	 * @return authToken授权token
	 */
	String getAliPayToken(Long merchantId);

	/**
	 * 授权地址的签名：商户id与时间，回调时校验
	 */
	String authSign(Long merchantId, long times);

	/**
	 * 支付宝授权码跟新
	 *
	 * @param merchantId 商户id
	 * @param appAuthToken 授权token
	 * @param alipayShopId 支付宝shopID
	 */
    void updateAppAuthCode(Long merchantId, String appAuthToken, String alipayShopId) throws Exception;

	/**
	 * 获取商户申请情况
	 *
	 * @param merchantAliPay 商户支付宝信息
	 * @return AgentAliPayMerchant
	 */
	AgentAliPayMerchant merchantApplyState(AgentAliPayMerchant merchantAliPay)throws Exception;

	/**
	 *   商户id和支付宝商户id对应关系
	 *
	 * @param merchantAliPay
	 */
	int insertMerchantIdAndId(AgentAliPayMerchant merchantAliPay);

    /**
     * 初始化商户支付宝shopID
     * @throws AlipayApiException
     */
	int initShopId() throws AlipayApiException;

	/**
	 * 支付宝开通
	 * @param merchantId 商户id
	 * @param payChannel 支付渠道
	 */
	void openAlipay(Long merchantId, Long payChannel)throws BaseException;

	/**
	 * Checks a password for the given merchant and reports any failure as BaseException.
	 */
	void passwordCheck(Long merchantId,String password)throws  BaseException;
}
