package com.brivinia.merchant.service;

import com.alipay.api.response.AlipaySystemOauthTokenResponse;
import com.brivinia.merchant.PaySuccessDTO;
import com.brivinia.merchant.VO.PayReturnSign;
import com.brivinia.merchant.VO.QRcodeData;
import com.brivinia.merchant.VO.QRpayDTO;
import com.brivinia.merchant.VO.WeixinPayConfirm;
import com.brivinia.merchant.VO.WeixinToken;
import com.brivinia.partner.platform.model.AgentStoreUser;

import java.math.BigDecimal;
import java.util.List;

/**
 * 公众号支付相关的服务
 */
public interface WxPublicNumPayService {

	/**
	 * 扫描门店二维码，返回商户基本信息和活动信息
	 *
	 * @param storeUserId
	 * @return
	 */
	QRcodeData sweepQRcode(Long storeUserId) throws Exception;

	/**
	 * 获取固定用户打赏列表
	 *
	 * @param userId
	 * @return
	 */
	List<BigDecimal> getAgentRewardFixationList(Long userId) throws Exception;

	/**
	 * 扫描消费者付款码，返回订单基本信息和活动信息
	 *
	 * @param orderId
	 * @return
	 * @throws Exception
	 */
	QRcodeData sweepOrderId(Long orderId) throws Exception;

	/**
	 * 微信公众号支付打赏
	 *
	 * @param confirm
	 * @return
	 * @throws Exception
	 */
	String confirmOrder(WeixinPayConfirm confirm) throws Exception;

	/**
	 * 微信公众号打赏 确认打赏
	 *
	 * @param confirm
	 * @return
	 * @throws Exception
	 */
	String confirmRewardOrder(WeixinPayConfirm confirm) throws Exception;

	/**
	 * 获取token信息
	 *
	 * @param type
	 * @param storeId
	 * @param userId
	 * @param agentId
	 * @return
	 * @throws Exception
	 */
	WeixinToken getToken(String type, Long storeId, Long userId, Long agentId) throws Exception;

	/**
	 * 微信公众号支付打赏｛展示二维码｝
	 *
	 * @param storeUserId
	 * @param desc
	 * @param amount
	 * @param token
	 * @return
	 * @throws Exception
	 */
    PayReturnSign spanningRewardOrder(Long storeUserId, String desc, BigDecimal amount, WeixinToken token) throws Exception;

	/**
	 * 获取门店员工信息
	 *
	 * @param storeUserId
	 * @return
	 * @throws Exception
	 */
	AgentStoreUser getAgentStoreUserInfo(Long storeUserId) throws Exception;

	/**
	 * 扫员工付款码支付宝支付打赏｛展示二维码｝
	 *
	 * @param storeUserId
	 * @param outTradeNo
	 * @param amount
	 * @return
	 * @throws Exception
	 */
	QRpayDTO spanningAliPayOrderForStoreUserId(Long storeUserId, String outTradeNo, byte rewardStaff, String buyerLogonId, String buyerUserId, BigDecimal amount) throws Exception;

	/**
	 * 支付宝打赏获取用户信息和token
	 *
	 * @param AuthCode
	 * @return
	 * @throws Exception
	 */
	AlipaySystemOauthTokenResponse getAliPayInfo(String AuthCode, Long agentId, Long storeId, Long userId) throws Exception;

	/**
	 * 后台轮训获取支付是否成功结果
	 *
	 * @param orderNumber
	 * @return
	 * @throws Exception
	 */
	PaySuccessDTO getPayOrderForOrderNumber(String orderNumber, Byte payStatus) throws Exception;
}
