/*
 * Groups the Alipay operations the merchant side calls: trade refund, query and pay, app
 * authorization and token state, QR pay, payer OAuth token and shop id lookup. The trade calls
 * take a bizContent string and the merchant's app auth token. Every method also takes an
 * AgentAliIsvCommon. The three trade methods declare no checked exception; aliPayForQrPay throws
 * Exception, and the rest throw AlipayApiException.
 */
package com.brivinia.merchant.sal;

import com.alipay.api.AlipayApiException;
import com.alipay.api.response.AlipayOpenAuthTokenAppResponse;
import com.alipay.api.response.AlipaySystemOauthTokenResponse;
import com.alipay.api.response.AlipayTradeQueryResponse;
import com.alipay.api.response.AlipayTradeRefundResponse;
import com.brivinia.agent.VO.AgentAliIsvCommon;
import java.math.BigDecimal;

/**
 * @desc 支付宝接口
 */
public interface AlipayInterface {

	AlipayTradeRefundResponse tradeRefund(String bizContent,String app_auth_token,AgentAliIsvCommon agentAliIsvCommon);

	AlipayTradeQueryResponse tradeQuery(String bizContent, String app_auth_token, AgentAliIsvCommon agentAliIsvCommon);

	AlipayTradeQueryResponse tradePay(String bizContent, String app_auth_token, AgentAliIsvCommon agentAliIsvCommon);

	AlipayOpenAuthTokenAppResponse getAuth(String appId, String code,AgentAliIsvCommon agentAliIsvCommon) throws AlipayApiException;

	String refAppAuthTokenState(String appAuthToken, AgentAliIsvCommon agentAliIsv) throws AlipayApiException;

	String aliPayForQrPay(AgentAliIsvCommon agentAliIsvCommon,String app_auth_token, String shopId, String tradeNo, BigDecimal totalAmount, String subject, String aliUserId,String distinguish) throws Exception;

	AlipaySystemOauthTokenResponse aliPayGetToken(AgentAliIsvCommon agentAliIsvCommon,String code) throws AlipayApiException;

	String getShopId(String appAuthToken,AgentAliIsvCommon agentAliIsvCommon) throws AlipayApiException;
}
