/*
 * Serves logged-in merchant requests about a WX applet product. It reads and stores the authorizer
 * secret on the merchant's token row, and it reports how far code deployment has got. The secret
 * endpoints key the token row by the session merchant plus a product id. They fall back to
 * AppletConstant.ORDERONLINE_PRO_ID when that id is null or not positive. The progress endpoint
 * takes the product from the path with no fallback, and may also start a product application as a
 * side effect.
 */
package com.brivitra.merchant.web.applet;

import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.response.Response;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.brivinia.merchant.service.AgentProductAuditService;
import com.brivinia.merchant.service.ProductService;
import com.brivinia.partner.platform.model.AgentProductAudit;
import com.brivinia.partner.platform.model.AgentWXAppletDeploy;
import com.brivinia.partner.platform.model.AgentWXAppletToken;
import com.brivinia.partner.platform.service.applet.AgentWXAppletDeployService;
import com.brivinia.partner.platform.service.applet.AgentWXAppletTokenService;
import com.brivinia.partner.platform.service.constant.AppletConstant;
import com.brivinia.partner.platform.service.constant.AppletDeployConstant;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wx-applet")
public class WXAppletController extends BaseController{
	
	@Autowired
	private AgentWXAppletTokenService agentWXAppletTokenService;
	@Autowired
	private AgentProductAuditService agentProductAuditService;
	@Autowired
	private AgentWXAppletDeployService agentWXAppletDeployService;
	@Autowired
	private ProductService productService;

	@RequestMapping(value = "/orderonline/query-appsecrect", method = RequestMethod.POST)
	@Login
	@ResponseBody
	public Response queryAppSecret(HttpSession session, Long appletProductId) {
		Response response = new Response();
		Long merchantId  = getUser(session).getMerchantId();
		// No token row means the applet was never authorized or given a secret, so the request
		// ends with an error message and no data.
		AgentWXAppletToken appletToken = agentWXAppletTokenService.find(merchantId,(null != appletProductId && appletProductId > 0)?appletProductId:AppletConstant.ORDERONLINE_PRO_ID);
		if(null == appletToken){
			response.setErr_msg("未授权小程序");
			return response;
		}
		response.setSuccess(true);
		response.setData(appletToken.getAuthorizerSecret());
		return response;
	}
	
	@RequestMapping(value = "/orderonline/set-appsecrect", method = RequestMethod.POST)
	@Login
	@ResponseBody
	public Response setpApsecrect(HttpServletRequest request, HttpSession session, @RequestBody AgentWXAppletToken token) {
		Response response = new Response();
		Long merchantId = getUser(session).getMerchantId();
		// A null body or a blank secret is rejected before any lookup, so an existing secret is
		// never overwritten with an empty value.
		if(token == null || StringUtils.isBlank(token.getAuthorizerSecret())){
			response.setErr_msg("AuthorizerSecret is empty");
			return response;
		}
		// The product id comes from the request body, not from a separate parameter as in
		// queryAppSecret.
		Long productId = (null != token.getProductId() && token.getProductId() > 0)?token.getProductId():AppletConstant.ORDERONLINE_PRO_ID;
		AgentWXAppletToken appletToken = agentWXAppletTokenService.find(merchantId,productId);
		AgentWXAppletToken newToken = new AgentWXAppletToken();
		newToken.setAuthorizerSecret(token.getAuthorizerSecret());
		// Upsert keyed by merchant and product. A new row needs only a secret, so a secret can be
		// stored before the authorization callback has created the row.
		if (null == appletToken) {
			newToken.setMerchantId(merchantId);
			newToken.setProductId(productId);
			newToken.setStatus(1);
			newToken.setCreateTime(new Date());
			agentWXAppletTokenService.insertSelective(newToken);
		} else {
			newToken.setId(appletToken.getId());
			// The update copy carries only id and secret, leaving appid and refresh token set by
			// the callback in place.
			agentWXAppletTokenService.updateByIdSelective(newToken);
		}
		response.setSuccess(true);
		return response;
	}

	@RequestMapping(value="/query-progress/{productId}",produces="application/json")
	@ResponseBody
	@Login
	public Response queryOrderonlineAuditProgress(HttpSession session,@PathVariable Long productId) {
		Response response = new Response(true);
		//查询小程序审核情况
		MerchantUserCommon common = getUser(session);
		Long merchantId = common.getMerchantId();
		AgentProductAudit agentProductAudit = agentProductAuditService.find(merchantId,productId);
		// When there is no audit record, an application is filed under the session user id, not
		// the merchant id, and the progress below is still reported.
		if(agentProductAudit == null){
			//没有审核记录就去申请
			productService.productApply(getUserId(session),productId);
		}
		//查询小程序上传代码审核信息
		AgentWXAppletDeploy deploy = agentWXAppletDeployService.find(merchantId,productId);
		// Returned codes: 1 means no deploy record; 2 means a record exists with any status other
		// than DEPLOY_SUCCESS; 3 means DEPLOY_SUCCESS.
		if(null!= deploy){
			if(AppletDeployConstant.Status.DEPLOY_SUCCESS.equals(deploy.getStatus())){
				response.setData(3);//上传代码成功
				return response;
			}else{
				response.setData(2);//上传中
				return response;
			}
		}else{
			response.setData(1);//未上传过代码
			return response;
		}
	}
}
