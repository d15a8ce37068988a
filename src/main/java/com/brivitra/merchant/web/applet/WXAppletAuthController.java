/*
 * Carries out the round trip that authorizes a WX applet for a merchant. orderonlineToAuth reads
 * the logged-in merchant from the session and a customer product id from configuration. It builds
 * the URL of the external applet authorization page from them and returns that URL in a Response.
 * The page is given a URL-encoded callback taken from wx.orderonline.auth.callback.url.
 * orderonlineAuthCallback receives the authorizer appid and refresh token, then inserts or updates
 * the merchant's token row for the applet product. Finally it redirects the browser to the
 * front-end applet page with the merchant's audit record attached.
 */
package com.brivitra.merchant.web.applet;

import com.brivitra.commons.JacksonUtils;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.response.Response;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.brivinia.merchant.service.AgentProductAuditService;
import com.brivinia.partner.platform.model.AgentProductAudit;
import com.brivinia.partner.platform.model.AgentWXAppletToken;
import com.brivinia.partner.platform.service.applet.AgentWXAppletTokenService;
import com.brivinia.partner.platform.service.constant.AppletConstant;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.util.WebUtils;

@Controller
@RequestMapping("/wx-applet")
public class WXAppletAuthController extends BaseController {
	private static final Logger log = LoggerFactory.getLogger(WXAppletAuthController.class);

	/**
	 * If the property is not set, the default is an empty string, so the callbackUrl parameter
	 * sent to the authorization page is empty.
	 */
	@Value("${wx.orderonline.auth.callback.url:}")
	private String authCallBackUrl;
	@Autowired
	private AgentProductAuditService agentProductAuditService;
	@Autowired
	private AgentWXAppletTokenService agentWXAppletTokenService;
	@Autowired
	private ObjectMapper objectMapper;
	@Autowired
    private Environment env;
	//代理商客户的产品id
	private static final Integer SR_PRODUCT_ID = 10035;
	/**
	 * The host is chosen by whether CUSTOMER_PRODUCT_ID equals SR_PRODUCT_ID; any other value,
	 * including the fallback 0, uses CJ_APPLET_HOST.
	 */
	private static final String CJ_APPLET_HOST = "http://applet.vendor-one.example";
	private static final String SR_APPLET_HOST = "http://applet.vendor-two.example";
	/**
	 * Positional placeholders for String.format: 1 and 2 must be integral numbers, while 3 and 4
	 * are rendered with toString, so a null appletProductId becomes the text "null".
	 */
	private static final String APPLET_AUTH_PATH = "/applet-auth/orderonline?productId=%1$d&merchantId=%2$d&callbackUrl=%3$s&appletProductId=%4$s";

	/**
	 * 授权Orderonline小程序跳转
	 * @param request
	 */
	@RequestMapping(value = "/orderonline/to-auth", method = RequestMethod.POST)
	@Login
	@ResponseBody
	public Response orderonlineToAuth(HttpServletRequest request,Long appletProductId) {
		Response resp = new Response();
		MerchantUserCommon merchantUserCommon=(MerchantUserCommon) WebUtils.getSessionAttribute(request, "session.user");
		Long merchantId = merchantUserCommon.getMerchantId();
		// A non-numeric CUSTOMER_PRODUCT_ID makes Integer.valueOf throw NumberFormatException, and
		// the request fails before any URL is built.
		Integer productId = Integer.valueOf(env.getProperty("CUSTOMER_PRODUCT_ID", "0"));
		String appletAuthUrl = "";
		if (SR_PRODUCT_ID.equals(productId)){
			appletAuthUrl = SR_APPLET_HOST + APPLET_AUTH_PATH;
		}else {//默认客户
			appletAuthUrl = CJ_APPLET_HOST + APPLET_AUTH_PATH;
		}

		String callbackurl=null;
		try {
			// Encoding keeps the callback's own "?" and "&" from being read as parameters of the
			// outer authorization URL.
			callbackurl = URLEncoder.encode(authCallBackUrl,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Example: productId 10035, merchantId 42 and appletProductId 7 give SR_APPLET_HOST +
		// "/applet-auth/orderonline?productId=10035&merchantId=42&callbackUrl=<encoded>&appletProductId=7".
		String redirectUrl = String.format(appletAuthUrl,productId, merchantId,callbackurl,appletProductId);
		log.info(redirectUrl);
		resp.setSuccess(true);
		resp.setData(redirectUrl);
		return resp;
	}

	/**
	 * 线上无忧小程序的回调地址
	 * @param merchantId
	 * @param authorizer_appid
	 * @param authorizer_refresh_token
	 * @return
	 */
	@RequestMapping("/orderonline/auth-callback")
	public String orderonlineAuthCallback(HttpServletRequest request, @RequestParam Long merchantId,
			@RequestParam String authorizer_appid, @RequestParam String authorizer_refresh_token,@RequestParam(required = false) Long appletProductId) {
		log.info("小程序服务回调返回信息:merchantId={}orderonline/auth-callback?,authorizer_appid={}",merchantId,authorizer_appid);
		Long PRODUCT_ID;
		// A missing, zero or negative appletProductId falls back to
		// AppletConstant.ORDERONLINE_PRO_ID, the same rule WXAppletController applies to its
		// secret endpoints.
		if(null != appletProductId && appletProductId > 0){
			PRODUCT_ID = appletProductId;
		}else{
			PRODUCT_ID = AppletConstant.ORDERONLINE_PRO_ID;
		}
		AgentWXAppletToken token = agentWXAppletTokenService.find(merchantId, PRODUCT_ID);
		AgentWXAppletToken newToken = new AgentWXAppletToken();
		newToken.setAuthorizerRefreshToken(authorizer_refresh_token);
		newToken.setAuthorizerAppid(authorizer_appid);
		// Upsert keyed by merchant and product. The update copy carries only appid, refresh token,
		// id and update time, while merchant, product, status and create time are set only on
		// insert.
		if (null != token) {
			newToken.setId(token.getId());
			newToken.setUpdateTime(new Date());
			agentWXAppletTokenService.updateByIdSelective(newToken);
		} else {
			newToken.setMerchantId(merchantId);
			newToken.setProductId(PRODUCT_ID);
			newToken.setStatus(1);
			newToken.setCreateTime(new Date());
			agentWXAppletTokenService.insertSelective(newToken);
		}

		AgentProductAudit agentProductAudit = agentProductAuditService.find(merchantId,PRODUCT_ID);
		String params = "";
		try {
			 params = URLEncoder.encode(JacksonUtils.toJson(objectMapper, agentProductAudit),"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The audit record is sent as URL-encoded JSON in the search parameter of the front-end
		// hash route, so the applet page can show it without another request.
		return "redirect:/#/main/product/applet?search=" + params;
	}
}
