/*
 * Wraps calls to the Alipay open platform for the mini-program: OAuth token exchange, user info
 * lookup, Zhima credit order pay and query, template message sending and store QR code creation.
 * Each call builds a fresh signed client from CloudConfig, attaches the app_auth_token so the
 * request runs on behalf of an authorized app, logs the request and response, then executes. The
 * token, user info and template calls throw AlipayApiException with the sub-message when Alipay
 * reports failure. The Zhima and QR code calls hand back the raw response for the caller to check.
 * getStoreQrcodeUrl builds a launch link without any remote call.
 */
package com.brivitra.domain.applets.service;

import com.alibaba.fastjson.JSON;
import com.alipay.api.AlipayApiException;
import com.alipay.api.AlipayClient;
import com.alipay.api.DefaultAlipayClient;
import com.alipay.api.domain.AlipayOpenAppMiniTemplatemessageSendModel;
import com.alipay.api.domain.ZhimaMerchantOrderCreditPayModel;
import com.alipay.api.domain.ZhimaMerchantOrderCreditQueryModel;
import com.alipay.api.request.AlipayOpenAppMiniTemplatemessageSendRequest;
import com.alipay.api.request.AlipayOpenAppQrcodeCreateRequest;
import com.alipay.api.request.AlipaySystemOauthTokenRequest;
import com.alipay.api.request.AlipayUserInfoShareRequest;
import com.alipay.api.request.ZhimaMerchantOrderCreditPayRequest;
import com.alipay.api.request.ZhimaMerchantOrderCreditQueryRequest;
import com.alipay.api.response.AlipayOpenAppMiniTemplatemessageSendResponse;
import com.alipay.api.response.AlipayOpenAppQrcodeCreateResponse;
import com.alipay.api.response.AlipaySystemOauthTokenResponse;
import com.alipay.api.response.AlipayUserInfoShareResponse;
import com.alipay.api.response.ZhimaMerchantOrderCreditPayResponse;
import com.alipay.api.response.ZhimaMerchantOrderCreditQueryResponse;
import com.brivitra.commons.JacksonUtils;
import com.brivitra.domain.applets.exception.AlipayRequestException;
import com.brivitra.domain.applets.exception.ScenicAlipayRequestException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AlipayClientDomainService {

    private static final Logger log = LoggerFactory.getLogger(AlipayClientDomainService.class);

    public static final String ali_gateway = "https://openapi.alipay.com/gateway.do";
    public static final String SCENIC_APP_ID_PARAM = "appId";
    public static final String SCENIC_PAGE_PARAM = "page";
    public static final String SCENIC_QUERY_PARAM = "query";

    private final CloudConfig cloudConfig;

    @Autowired
    public AlipayClientDomainService(CloudConfig cloudConfig) {
        this.cloudConfig = cloudConfig;
    }

    /**
     * A new client is built on every call. It signs with the configured app private key using
     * RSA2, verifies responses with the Alipay public key, and sends and receives JSON in UTF-8.
     */
    private AlipayClient getAlipayClient() {
        return new DefaultAlipayClient(ali_gateway, cloudConfig.appid, cloudConfig.privateKey, "json", "UTF-8", cloudConfig.aliPublicKey,
                "RSA2");
    }

    public AlipaySystemOauthTokenResponse oauthTokenRequest(String grantType, String authCode, String appAuthToken) throws AlipayApiException {
        AlipaySystemOauthTokenRequest tokenRequest = new AlipaySystemOauthTokenRequest();
        // The authorization code is exchanged for tokens of the kind named by grantType, and the
        // app_auth_token makes the call on behalf of the authorized app.
        tokenRequest.putOtherTextParam("app_auth_token", appAuthToken);
        tokenRequest.setGrantType(grantType);
        tokenRequest.setCode(authCode);
        AlipayClient alipayClient = getAlipayClient();
        log.info("用户授权请求参数:{}", JSON.toJSON(tokenRequest));
        AlipaySystemOauthTokenResponse result = alipayClient.execute(tokenRequest);
        // 响应中含有 access_token / refresh_token，只记录结果码
        log.info("用户授权响应参数:code={}, subCode={}, subMsg={}", result.getCode(), result.getSubCode(),
                result.getSubMsg());
        if (result.isSuccess()) {
            return result;
        }
        // A failed exchange surfaces as a checked exception carrying Alipay's sub-message, so
        // callers never receive an unsuccessful response.
        throw new AlipayApiException(result.getSubMsg());
    }

    public AlipayUserInfoShareResponse userInfoRequest(String accessToken, String appAuthToken) throws AlipayApiException {
        AlipayUserInfoShareRequest request = new AlipayUserInfoShareRequest();
        request.putOtherTextParam("app_auth_token", appAuthToken);
        AlipayClient alipayClient = getAlipayClient();
        log.info("获取用户信息:{}", JSON.toJSON(request));
        // The user's access token, as returned by the token exchange, is passed to execute as the
        // auth token, which decides whose profile comes back.
        AlipayUserInfoShareResponse result = alipayClient.execute(request, accessToken);
        log.info("获取用户信息:{}", JSON.toJSON(result));
        if (result.isSuccess()) {
            return result;
        }
        throw new AlipayApiException(result.getSubMsg());
    }

    public ZhimaMerchantOrderCreditPayResponse zhimaOrderCreditPayRequest(ZhimaMerchantOrderCreditPayModel creditPayModel,
            String appAuthToken) throws AlipayApiException, ScenicAlipayRequestException {
        ZhimaMerchantOrderCreditPayRequest request = new ZhimaMerchantOrderCreditPayRequest();
        request.putOtherTextParam("app_auth_token", appAuthToken);
        request.setBizModel(creditPayModel);

        log.info("小程序订单完结请求:{}", JacksonUtils.toJson(new ObjectMapper(), request));
        AlipayClient alipayClient = getAlipayClient();
        // The response is returned whether or not it succeeded, so the caller must check isSuccess
        // and the sub-code itself.
        ZhimaMerchantOrderCreditPayResponse result = alipayClient.execute(request);
        log.info("小程序订单完结响应:{}", JacksonUtils.toJson(new ObjectMapper(), result));

        return result;
    }

    public ZhimaMerchantOrderCreditQueryResponse zhimaOrderCrediQueryRequest(ZhimaMerchantOrderCreditQueryModel creditQueryModel,
            String appAuthToken) throws AlipayApiException, ScenicAlipayRequestException {
        ZhimaMerchantOrderCreditQueryRequest request = new ZhimaMerchantOrderCreditQueryRequest();
        request.setBizModel(creditQueryModel);
        request.putOtherTextParam("app_auth_token", appAuthToken);

        log.info("小程序订单查询请求:{}", JacksonUtils.toJson(new ObjectMapper(), request));
        AlipayClient alipayClient = getAlipayClient();
        // As with the pay call, an unsuccessful query comes back as a normal response rather than
        // an exception.
        ZhimaMerchantOrderCreditQueryResponse result = alipayClient.execute(request);
        log.info("小程序订单查询响应:{}", JacksonUtils.toJson(new ObjectMapper(), result));

        return result;
    }

    //模板消息推送
    public void sendTemplateMsg(AlipayOpenAppMiniTemplatemessageSendModel model, String appAuthToken)
            throws AlipayApiException {
        AlipayClient alipayClient = getAlipayClient();
        AlipayOpenAppMiniTemplatemessageSendRequest request = new AlipayOpenAppMiniTemplatemessageSendRequest();
        request.setBizModel(model);
        request.putOtherTextParam("app_auth_token", appAuthToken);

        log.info("模板消息发送参数:{}", JacksonUtils.toJson(new ObjectMapper(), request));
        AlipayOpenAppMiniTemplatemessageSendResponse response = alipayClient.execute(request);
        log.info("模板消息发送响应:{}", JacksonUtils.toJson(new ObjectMapper(), response));

        // The method returns nothing, so this exception carrying the sub-message is the only way a
        // failed send is reported.
        if (!response.isSuccess()) {
            throw new AlipayApiException(response.getSubMsg());
        }
    }

    public AlipayOpenAppQrcodeCreateResponse getStoreQrCode(Long storeId, String appAuthToken){
        AlipayClient alipayClient = getAlipayClient();
        AlipayOpenAppQrcodeCreateRequest request = new AlipayOpenAppQrcodeCreateRequest();
        request.putOtherTextParam("app_auth_token",appAuthToken);

        // The biz content is assembled by hand as JSON. The QR code opens the category page with
        // storeId as its query, so store 42 yields a query_param of storeId=42.
        request.setBizContent("{\"url_param\":\"pages/category/category\","
                + "\"query_param\":\"" + "storeId=" + storeId + "\","
                + "\"describe\":\"" + "二维码" + "\"  }");

        AlipayOpenAppQrcodeCreateResponse response = null;
        try {
            response = alipayClient.execute(request);
        } catch (AlipayApiException e) {
            log.error("请求支付宝错误"+e);
            // The checked API exception is rethrown as AlipayRequestException, which must be
            // unchecked since the method declares no throws; the cause is only logged. A response
            // that arrives but reports failure is returned as is.
            throw new AlipayRequestException();
        }
        return response;
    }

    public String getStoreQrcodeUrl(String authAppId, Long storeId){
        // Builds the mini-program launch link for the given app id. The appId, page and query
        // parameters are joined with ampersands and the values are appended without encoding, so
        // storeId 42 gives a query parameter whose value is storeId=42.
        return new StringBuilder()
                .append("alipays://platformapi/startApp?appId=")
                .append(authAppId)
                .append("&")
                .append(SCENIC_PAGE_PARAM).append("=").append("pages/category/category")
                .append("&")
                .append(SCENIC_QUERY_PARAM).append("=").append("storeId=").append(storeId)
                .toString();
    }

}
