/*
 * Stores a customer suggestion submitted by a logged-in merchant user through
 * CustomerAdviceService; the endpoint is marked deprecated.
 */
package com.brivitra.merchant.web;

import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.response.Response;
import com.brivinia.merchant.service.CustomerAdviceService;
import com.brivinia.partner.platform.model.AgentCustomerAdvice;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 客户建议 Controller
 */
@Controller
@RequestMapping("/advice")
public class CustomerAdviceController extends BaseController {

	@Autowired
	private CustomerAdviceService customerAdviceService;

	/**
	 * 添加客户建议
	 */
	@RequestMapping(value = "/add", produces = "application/json")
	@ResponseBody
	@Login
	@Deprecated
	public Response addCustomreAdvice(AgentCustomerAdvice customerAdvice,HttpSession session) throws Exception {
		// The session user's id overwrites any merchantUserId bound from the request, so the
		// advice is stored under the logged-in user.
		customerAdvice.setMerchantUserId(getUserId(session));
		Response response = new Response();
		customerAdviceService.addCustomerAdvice(customerAdvice);
		response.setSuccess(true);
		return response;
	}

}
