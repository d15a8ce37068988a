/*
 * Handles the merchant's Alipay onboarding: a token for a QR code, the Alipay authorization
 * callback, reading and creating the application record, enabling Alipay for a store and checking
 * a password. Authenticated endpoints read the merchant or user id from the session through
 * BaseController helpers and call AliPayApplyService. The /auth callback carries no @Login, checks
 * a time-limited signature instead and renders a view rather than JSON. The other handlers let
 * service exceptions propagate instead of catching them.
 */
package com.brivitra.merchant.web;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.response.Response;
import com.brivinia.merchant.service.AliPayApplyService;
import com.brivinia.partner.platform.model.AgentAliPayMerchant;

import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/alipay-apply")
public class AliPayApplyController extends BaseController{
	
	private static final Logger log = LoggerFactory.getLogger(AliPayApplyController.class);
	@Autowired
	private AliPayApplyService aliPayApplyService;

	@RequestMapping(value = "/use-qrcode", produces = "application/json")
	@ResponseBody
	@Login
	@Permissions("1404")
	public Response useQR(HttpSession session) throws Exception {
		Response response = new Response(false);
		// The token is obtained for the session user's id and returned as is as data.
		String aliPayToken = aliPayApplyService.getAliPayToken(getUserId(session));
		response.setData(aliPayToken);
		response.setSuccess(true);
		return response;
	}

	/**
	 * 获取app_auth_code
	 * 			(支付宝移动授权回调)
	 */
	@RequestMapping("/auth")
	public ModelAndView getAuth(ModelAndView modelAndView, Long merchantId,
			String app_id, String app_auth_code,long times,String sign){
		try{
			log.info("id:"+merchantId+"**********+app_id:"+app_id);
			// 时间与商户id须是二维码里签过名的
			if (System.currentTimeMillis() - times < 5*60*1000 && aliPayApplyService.authSign(merchantId, times).equals(sign)) {
				aliPayApplyService.updateAppAuthCode(merchantId,app_id,app_auth_code);
				modelAndView.setViewName("ali-success");
			}else{
				modelAndView.addObject("message","二维码已过期");
				modelAndView.setViewName("error/error");
			}
		}catch (Exception e) {
			modelAndView.setViewName("error/error");
			modelAndView.addObject("message",e.getMessage());
			e.printStackTrace();
		}
		return modelAndView;
	}

	/**
	 * 查询商户支付宝开通详情
	 * */
	@RequestMapping(value = "/info", produces = "application/json")
	@ResponseBody
	@Login
	@Permissions("1401")
	public Response merchantApplyState(HttpSession httpSession) throws Exception {
		Response response = new Response(true);
		AgentAliPayMerchant param = new AgentAliPayMerchant();
		param.setMerchantId(getUser(httpSession).getMerchantId());
		param = aliPayApplyService.merchantApplyState(param);
		// When no record exists, a placeholder with status 0 is returned so the client gets a
		// status rather than empty data.
		if(param != null){
			response.setData(param);
		}else{
			AgentAliPayMerchant agentAliPayMerchant = new AgentAliPayMerchant();
			agentAliPayMerchant.setStatus((byte)0);
			response.setData(agentAliPayMerchant);
		}
		return response;
	}

	/**
	 * 支付宝开店申请
	 * */
	@RequestMapping(value = "/apply", produces = "application/json")
	@ResponseBody
	@Login
	@Permissions("1403")
	public Response openShopApply(HttpSession httpSession) throws Exception {
		Response response = new Response(false);
		AgentAliPayMerchant param = new AgentAliPayMerchant();
		param.setMerchantId(getUser(httpSession).getMerchantId());
		AgentAliPayMerchant agentAliPayMerchant =aliPayApplyService.merchantApplyState(param);
		// An existing record blocks a new application; the response stays failed, with a message
		// but no err_code.
		if(agentAliPayMerchant != null){
			response.setErr_msg("您已申请过，请不要重复申请！！");
			return response;
		}
		// New applications are stored with status 1, next to the 0 that /info reports when none
		// exists; success needs exactly one inserted row.
		param.setStatus((byte) 1);
		int num = aliPayApplyService.insertMerchantIdAndId(param);
		if(num == 1){
			response.setSuccess(true);
		}

		return response;
	}

	/**
	 * 门店开通支付宝
	 * */
	@RequestMapping(value = "/open-alipay", produces = "application/json")
	@ResponseBody
	@Login
	@Permissions("1405")
	public Response openAlipay(HttpSession session, Long id) throws BaseException {
		Response response = new Response(false);
		// Null or negative ids are rejected with code 000003 before the service is called; an id
		// of 0 passes this check.
		if (id==null || id<0){
			response.setErr_msg("参数缺失");
			response.setErr_code("000003");
			return response;
		}
		aliPayApplyService.openAlipay(getUser(session).getMerchantId(),id);
		response.setSuccess(true);
		return  response;
	}

	/**
	 * 支付宝申请密码验证
	 * */
	@RequestMapping(value = "/password-check", produces = "application/json")
	@ResponseBody
	@Login
	public Response passwordCheck(HttpSession session,String password) throws BaseException {
		// Success is set only when passwordCheck returns normally, using the session user's id
		// rather than the merchant id.
		Response response = new Response();
		aliPayApplyService.passwordCheck(getUser(session).getId(),password);
		response.setSuccess(true);
		return response;
	}
}
