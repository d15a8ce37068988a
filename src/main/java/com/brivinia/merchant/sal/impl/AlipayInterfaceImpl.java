/*
 * Calls the Alipay open API on behalf of authorized merchants: refunds, trade queries,
 * pay-then-poll, app and user authorization, trade creation for QR payment, and shop lookup. Each
 * public method builds a fresh client from the agent's credentials through initClient, fills
 * bizContent (a hand-built JSON string or a model serialized with JSONWriter), usually attaches
 * app_auth_token as an extra text parameter, and executes. tradePay hands its pay result to the
 * private polling tradeQuery on the same client, and getShopId checks each listed shop through
 * shopIdIsPass. Failures are handled differently: refund and single query return null, tradePay
 * wraps in RuntimeException, and the rest propagate.
 */
package com.brivinia.merchant.sal.impl;

import com.alipay.api.AlipayApiException;
import com.alipay.api.AlipayClient;
import com.alipay.api.DefaultAlipayClient;
import com.alipay.api.domain.AlipayOfflineMarketShopBatchqueryModel;
import com.alipay.api.domain.AlipayOfflineMarketShopQuerydetailModel;
import com.alipay.api.domain.AlipayOpenAuthTokenAppQueryModel;
import com.alipay.api.domain.AlipayTradeCreateModel;
import com.alipay.api.domain.AlipayTradeQueryModel;
import com.alipay.api.domain.ExtendParams;
import com.alipay.api.internal.util.json.JSONWriter;
import com.alipay.api.request.AlipayOfflineMarketShopBatchqueryRequest;
import com.alipay.api.request.AlipayOfflineMarketShopQuerydetailRequest;
import com.alipay.api.request.AlipayOpenAuthTokenAppQueryRequest;
import com.alipay.api.request.AlipayOpenAuthTokenAppRequest;
import com.alipay.api.request.AlipaySystemOauthTokenRequest;
import com.alipay.api.request.AlipayTradeCreateRequest;
import com.alipay.api.request.AlipayTradePayRequest;
import com.alipay.api.request.AlipayTradeQueryRequest;
import com.alipay.api.request.AlipayTradeRefundRequest;
import com.alipay.api.response.AlipayOfflineMarketShopBatchqueryResponse;
import com.alipay.api.response.AlipayOfflineMarketShopQuerydetailResponse;
import com.alipay.api.response.AlipayOpenAuthTokenAppQueryResponse;
import com.alipay.api.response.AlipayOpenAuthTokenAppResponse;
import com.alipay.api.response.AlipaySystemOauthTokenResponse;
import com.alipay.api.response.AlipayTradeCreateResponse;
import com.alipay.api.response.AlipayTradePayResponse;
import com.alipay.api.response.AlipayTradeQueryResponse;
import com.alipay.api.response.AlipayTradeRefundResponse;
import com.brivitra.commons.exception.BaseException;
import com.brivinia.agent.VO.AgentAliIsvCommon;
import com.brivinia.merchant.sal.AlipayInterface;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 支付宝继接口(对接支付宝)
 */
@Service
public class AlipayInterfaceImpl implements AlipayInterface {
	/**
	 * Logs go to the logger category "PAY" rather than to one named after this class.
	 */
	private static final Logger log = LoggerFactory.getLogger("PAY");

	// 支付宝调用API地址
	@Value("#{configProperties['alipay.https.url']}")
	private String url;

	/**
	 * Defaults to an empty string when the property is absent, so the notify URL then begins
	 * directly with "?distinguish=".
	 */
	@Value("${alipay.returnURL:}")
	private String returnURL;
	
	/**
	 * Number of query attempts tradePay hands to the poller; with the 5000 ms pause after every
	 * attempt still waiting for payment, 13 attempts wait up to 65 seconds in total.
	 */
	private int payQueryLoopInvokedCount = 13;
	
	/**
	 * Pause in milliseconds between polling queries.
	 */
	private static final int WAITINGTIMEQUERY = 5000;
	/**
	 * 初始化支付客户端
	 */
	private AlipayClient initClient(AgentAliIsvCommon agentAliIsvCommon) {
		log.info("实例支付宝基本参数:Appid"+agentAliIsvCommon.getAppid());
		// A new client is built on every call and nothing is cached; format is json, charset
		// UTF-8, and a blank sign type falls back to "RSA".
		AlipayClient client = new DefaultAlipayClient(url, agentAliIsvCommon.getAppid(), agentAliIsvCommon.getAliKey(),
				"json", "UTF-8", agentAliIsvCommon.getPublicKey(), StringUtils.isBlank(agentAliIsvCommon.getSignType())?"RSA":agentAliIsvCommon.getSignType());
		return client;
	}
	
	@Override
	public AlipayTradeRefundResponse tradeRefund(String bizContent,String app_auth_token,AgentAliIsvCommon agentAliIsvCommon) {
		// Stays null when building or executing the request throws, so callers must check for null
		// instead of catching an exception.
		AlipayTradeRefundResponse response = null;
		try {
			log.info("初始化支付宝支付...");
			AlipayClient client = initClient(agentAliIsvCommon);
			AlipayTradeRefundRequest request = new AlipayTradeRefundRequest();
			request.setBizContent(bizContent);
			// Sending app_auth_token as an extra text parameter makes the call act for the
			// authorized merchant rather than the agent itself.
			request.putOtherTextParam("app_auth_token", app_auth_token);
			log.info("支付宝授权app_auth_token："+app_auth_token);
			log.info("支付宝退款:bizContent" + "=" + bizContent);
			response = client.execute(request);
			log.info("支付宝退款返回:response" + "=" + response.getBody());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	public AlipayTradeQueryResponse tradeQuery(String bizContent, String app_auth_token,
			AgentAliIsvCommon agentAliIsvCommon) {
		// Single query with no retry; any exception is printed and null is returned.
		AlipayTradeQueryResponse response = null;
		try {
			AlipayClient client = initClient(agentAliIsvCommon);
			AlipayTradeQueryRequest request = new AlipayTradeQueryRequest();
			request.setBizContent(bizContent);
			request.putOtherTextParam("app_auth_token", app_auth_token);
			log.info("支付宝授权app_auth_token："+app_auth_token);
			log.info("支付宝查询请求:bizContent" + "=" + bizContent);
			response = client.execute(request);
			log.info("支付宝查询返回:response" + "=" + response.getBody());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * 轮询查询交易状态，买家未付款时间隔重试
	 */
	private AlipayTradeQueryResponse tradeQuery(int loopTime, AlipayClient client, String bizContent, String app_auth_token,
			AgentAliIsvCommon agentAliIsvCommon) throws AlipayApiException {		
		AlipayTradeQueryResponse response = null;
		try {			
			AlipayTradeQueryRequest request = new AlipayTradeQueryRequest();
			request.setBizContent(bizContent);
			request.putOtherTextParam("app_auth_token", app_auth_token);
			// A loop count of 0 is raised to 1 so at least one query runs; a negative count runs
			// none and the method returns null.
			if(loopTime == 0){
				loopTime = 1;
			}
			log.info("支付宝授权app_auth_token："+app_auth_token);
			log.info("支付宝查询请求:bizContent" + "=" + bizContent);
			for(int i = 0; i < loopTime; i++){
				response = client.execute(request);
				// Success returns at once, without logging the body.
				if(response != null && response.getTradeStatus() != null && response.getTradeStatus().equals("TRADE_SUCCESS")){
					return response;					
				}else if(response != null && (response.getTradeStatus() == null || !response.getTradeStatus().equals("WAIT_BUYER_PAY"))){
					break;
				}
				// The pause also runs after the final attempt, so a trade still waiting after 13
				// attempts costs 13 full pauses.
				Thread.sleep(WAITINGTIMEQUERY);
			}
			if(response == null){
				return null;
			}
			log.info("支付宝查询返回:response" + "=" + response.getBody());
		} catch (InterruptedException e) {
			// Restores the interrupt flag before rethrowing as AlipayApiException, so callers up
			// the stack can still see the interruption.
			Thread.currentThread().interrupt();
			throw new AlipayApiException(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	@Override
	public AlipayTradeQueryResponse tradePay(String bizContent,
			String app_auth_token, AgentAliIsvCommon agentAliIsvCommon) {
		// Returns the result of the follow-up query, not the pay response, so callers read the
		// final trade status from it.
		AlipayTradeQueryResponse alipayTradeQueryResponse = null;
		try {
			log.info("初始化支付宝支付...");
			AlipayClient client = initClient(agentAliIsvCommon);
			AlipayTradePayRequest request = new AlipayTradePayRequest();
			request.setBizContent(bizContent);
			request.putOtherTextParam("app_auth_token", app_auth_token);
			log.info("支付宝授权app_auth_token："+app_auth_token);
			log.info("支付请求参数业务:" + bizContent);
			AlipayTradePayResponse response = client.execute(request);
			log.info("支付返回结果:" + response.getBody());
			AlipayTradeQueryModel model = new AlipayTradeQueryModel();
			// Both the merchant order number and the Alipay trade number from the pay response
			// identify the trade for the follow-up query.
			model.setOutTradeNo(response.getOutTradeNo());
			model.setTradeNo(response.getTradeNo());
			alipayTradeQueryResponse = tradeQuery(payQueryLoopInvokedCount, client, new JSONWriter().write(model, true), app_auth_token, agentAliIsvCommon);
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike refund and query, a failure here, including an interrupted poll, reaches the
			// caller as an unchecked RuntimeException.
			throw new RuntimeException(e);
		}
		return alipayTradeQueryResponse;
	}

	@Override
	public AlipayOpenAuthTokenAppResponse getAuth(String appId, String code,AgentAliIsvCommon agentAliIsvCommon)
			throws AlipayApiException {
		AlipayClient client = initClient(agentAliIsvCommon);
		AlipayOpenAuthTokenAppRequest request = new AlipayOpenAuthTokenAppRequest();
		// The code is JSON-serialized so quotes inside it are escaped; code abc gives
		// {"grant_type":"authorization_code","code":"abc"}.
		request.setBizContent("{" + "\"grant_type\":\"authorization_code\"," + "\"code\":" + new JSONWriter().write(code) + "}");
		log.info("支付宝授权业务参数:bizContent=" + request.getBizContent());
		AlipayOpenAuthTokenAppResponse response = client.execute(request);
		log.info("支付宝授权返回: " + response.getBody());
		return response;
	}

	@Override
	public String refAppAuthTokenState(String appAuthToken, AgentAliIsvCommon agentAliIsv) throws AlipayApiException {
		// This client is built directly, with the same RSA fallback for a blank sign type as
		// initClient.
		AlipayClient client = new DefaultAlipayClient(url, agentAliIsv.getAppid(), agentAliIsv.getAliKey(), "json", "UTF-8", agentAliIsv.getPublicKey(), StringUtils.isBlank(agentAliIsv.getSignType())?"RSA":agentAliIsv.getSignType());
		
		// The token to check travels inside bizContent, not as the app_auth_token text parameter.
		AlipayOpenAuthTokenAppQueryRequest request = new AlipayOpenAuthTokenAppQueryRequest();
		AlipayOpenAuthTokenAppQueryModel model = new AlipayOpenAuthTokenAppQueryModel();
		JSONWriter writer = new JSONWriter();
		model.setAppAuthToken(appAuthToken);
		request.setBizContent(writer.write(model, true));
		AlipayOpenAuthTokenAppQueryResponse response = client.execute(request);
		log.info("支付宝刷新授权码状态返回值" + response.getBody());
		// Only the status field is returned; the rest of the response is just logged.
		return response.getStatus();
	}
	
	/**
	 * 扫码支付
	 * @param app_auth_token 授权令牌
	 * @param shopId 门店ID
	 * @param tradeNo 订单号
	 * @param totalAmount 金额
	 * @param subject 名称
	 * @param aliUserId 买家ID
	 * @param distinguish 回调区分标识
	 */
	@Override
	public String aliPayForQrPay(AgentAliIsvCommon agentAliIsvCommon,String app_auth_token, String shopId, String tradeNo, BigDecimal totalAmount,
			String subject, String aliUserId,String distinguish) throws Exception {
		// Creates a trade for a known buyer and store and returns Alipay's trade number; failures
		// on the API side surface as exceptions.
		String returnTradeNo = null;
		log.info("支付宝扫码支付..." + "订单号:" + tradeNo + "/ 金额:" + totalAmount + "/ 名称:" + subject + "/ 买家ID:" + aliUserId);
		AlipayClient alipayClient = this.initClient(agentAliIsvCommon);
		AlipayTradeCreateModel alipayTradeCreateModel = new AlipayTradeCreateModel();
		alipayTradeCreateModel.setAlipayStoreId(shopId);
		alipayTradeCreateModel.setOutTradeNo(tradeNo);
		// The amount is sent as BigDecimal's string form, so its scale is kept: 12.50 goes out as
		// "12.50".
		alipayTradeCreateModel.setTotalAmount(String.valueOf(totalAmount));
		alipayTradeCreateModel.setSubject(subject);
		alipayTradeCreateModel.setBuyerId(aliUserId);
		ExtendParams extendParams = new ExtendParams();		
		// The agent's pid is recorded as system service provider in the extended parameters.
		extendParams.setSysServiceProviderId(agentAliIsvCommon.getPid());
		alipayTradeCreateModel.setExtendParams(extendParams);	
		//业务请求参数
		AlipayTradeCreateRequest alipayTradeCreateRequest = new AlipayTradeCreateRequest();
		alipayTradeCreateRequest.putOtherTextParam("app_auth_token", app_auth_token);
		log.info("支付宝授权app_auth_token："+app_auth_token);
		// Without a websocket id the notify URL is returnURL + "?distinguish=A&"; with id 7 it is
		// returnURL + "?distinguish=A&id=7&", and both keep a trailing "&".
		if(agentAliIsvCommon.getWesocketId() == null || "".equals(agentAliIsvCommon.getWesocketId())){
			alipayTradeCreateRequest.setNotifyUrl(returnURL+"?distinguish="+distinguish+"&");
		}else{
			alipayTradeCreateRequest.setNotifyUrl(returnURL+"?distinguish="+distinguish+"&id="+agentAliIsvCommon.getWesocketId()+"&");
		}
		JSONWriter writer = new JSONWriter();
		alipayTradeCreateRequest.setBizContent(writer.write(alipayTradeCreateModel, true));
		log.info("支付宝预创建订单请求："+alipayTradeCreateRequest.getBizContent());
		AlipayTradeCreateResponse alipayTradeCreateResponse = null;
		alipayTradeCreateResponse = alipayClient
				.execute(alipayTradeCreateRequest);
		if (alipayTradeCreateResponse != null) {
			log.info("支付女预创建订单返回："+alipayTradeCreateResponse.getBody());
			returnTradeNo = alipayTradeCreateResponse.getTradeNo();
		}
		// A missing or empty trade number becomes a BaseException with code "000001" and Alipay's
		// sub-message.
		if(returnTradeNo == null || "".equals(returnTradeNo)){
			throw new BaseException("000001",alipayTradeCreateResponse.getSubMsg());
		}
		return returnTradeNo;
	}

	@Override
	public AlipaySystemOauthTokenResponse aliPayGetToken(AgentAliIsvCommon agentAliIsvCommon,String code)
			throws AlipayApiException {
		// Exchanges a user's authorization code for a user token; no app_auth_token is attached
		// and exceptions propagate.
		log.info("支付宝支付授权...code:" + code);
		AlipayClient alipayClient = this.initClient(agentAliIsvCommon);;
		AlipaySystemOauthTokenRequest alipaySystemOauthTokenRequest = new AlipaySystemOauthTokenRequest();
		alipaySystemOauthTokenRequest.setCode(code);
		alipaySystemOauthTokenRequest.setGrantType("authorization_code");
		AlipaySystemOauthTokenResponse alipaySystemOauthTokenResponse = null;
		alipaySystemOauthTokenResponse = alipayClient
				.execute(alipaySystemOauthTokenRequest);
		return alipaySystemOauthTokenResponse;
	}

	@Override
	public String getShopId(String appAuthToken,AgentAliIsvCommon agentAliIsvCommon)
			throws AlipayApiException {
		AlipayClient client = this.initClient(agentAliIsvCommon);
		// 支付宝支付门店批量查询
		AlipayOfflineMarketShopBatchqueryRequest request = new AlipayOfflineMarketShopBatchqueryRequest();
		AlipayOfflineMarketShopBatchqueryModel model = new AlipayOfflineMarketShopBatchqueryModel();
		JSONWriter writer = new JSONWriter();
		// Only the first page of the merchant's shops is requested, so shops on later pages are
		// never checked.
		model.setPageNo("1");
		request.putOtherTextParam("app_auth_token", appAuthToken);
		request.setBizContent(writer.write(model, true));
		AlipayOfflineMarketShopBatchqueryResponse response = client.execute(request);
		log.info("授权支付宝查询门店ID" + response.getBody());

		if (response.getShopIds() == null || response.getShopIds().size() == 0) {
			return null;
		}
		List<String> shopIds = response.getShopIds();
		// Shops are checked in the order Alipay lists them and the first that passes is returned;
		// each check is one more detail request, so n shops cost up to n extra calls.
		for (String shopId : shopIds) {
			if (shopIdIsPass(shopId, agentAliIsvCommon, appAuthToken, writer)) {
				log.info("支付宝刷新ShopId,appAuthToken:"+appAuthToken+"ShopId:"+shopId);
				return shopId;
			}
		}
		// Null both when no shop is listed and when none passes the audit check.
		return null;
	}
	
	/**
	 * 校验门店审核状态是否通过
	 */
	private boolean shopIdIsPass(String shopId,AgentAliIsvCommon agentAliIsvCommon,String appAuthToken,JSONWriter writer) throws AlipayApiException {
		// Builds its own client per shop, although the caller already has one; the writer, by
		// contrast, is shared with the caller.
		AlipayClient client = this.initClient(agentAliIsvCommon);
		// 支付宝门店详情查询
		AlipayOfflineMarketShopQuerydetailRequest request = new AlipayOfflineMarketShopQuerydetailRequest();	
		request.putOtherTextParam("app_auth_token", appAuthToken);
		AlipayOfflineMarketShopQuerydetailModel model = new AlipayOfflineMarketShopQuerydetailModel();
		model.setShopId(shopId);
		request.setBizContent(writer.write(model, true));
		AlipayOfflineMarketShopQuerydetailResponse response = client.execute(request);
		// On a successful response, a missing audit status is treated as passed, the same as AUDIT_SUCCESS.
		if(response.isSuccess() && (response.getAuditStatus() == null || response.getAuditStatus().equals("AUDIT_SUCCESS"))){
			log.info("验证shopId是否有效"+response.getBody());
			return true;
		}
		// Any unsuccessful response, or an audit status other than AUDIT_SUCCESS, counts as not
		// passed.
		return false;
	}

	
}
