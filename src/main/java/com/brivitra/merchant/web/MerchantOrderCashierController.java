/*
 * Provides cashier order lookups under /order-cashier: a JSON-body search, a detail view by id,
 * and an app search bound from request parameters. All three pass the session user id to
 * MerchantOrderCashierService and return its result as the Response data. The Response is marked
 * successful once the call returns. Both searches call the same orderSearch method and differ only
 * in how the form is bound and which permission code they carry.
 */
package com.brivitra.merchant.web;

import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.response.Response;
import com.brivinia.merchant.VO.MerchantPayOrderCommonVO;
import com.brivinia.merchant.service.MerchantOrderCashierService;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/order-cashier")
public class MerchantOrderCashierController extends BaseController{

    /**
     * This is the only collaborator. The controller adds no enrichment of its own to anything the
     * service returns.
     */
    @Autowired
    private MerchantOrderCashierService merchantOrderCashierService;

	/**
	 * 收银员流水查询
	 */
	@RequestMapping(value = "/search", produces = "application/json")
	@ResponseBody
    @Login
	@Permissions("2202")
	public Response orderSearchSelf(
			HttpSession session,
			@RequestBody MerchantPayOrderCommonVO vo) throws Exception {
		Response response = new Response(false);
		// The JSON body is handed to the service together with the caller's user id.
		response.setData(merchantOrderCashierService.orderSearch(this.getUserId(session), vo));
		response.setSuccess(true);
		return response;
	}

	/**
	 * 查看流水信息
	 */
	@RequestMapping(value = "/info", produces = "application/json")
	@ResponseBody
    @Login
	@Permissions("2201")
	public Response orderInfo(
			HttpSession session,
			Long id) throws Exception {
		Response response = new Response(false);
		// The detail is returned exactly as the service builds it. The id comes from a request
		// parameter.
		MerchantPayOrderCommonVO result = merchantOrderCashierService.orderInfo(this.getUserId(session), id);
		response.setData(result);
		response.setSuccess(true);
		return response;
	}
	/**
	 * App移动端条件查询流水
	 * @param session
	 * @throws Exception
	 */
	@RequestMapping(value = "/app/search", produces = "application/json")
	@ResponseBody
    @Login
	@Permissions("2206")
	public Response orderSearchSelfByAPP(
			HttpSession session,
			MerchantPayOrderCommonVO form) throws Exception {
		Response response = new Response(false);
		// This makes the same service call as the JSON search, but the form is filled from query
		// or form fields, so a client can send plain parameters instead of JSON.
		response.setData(merchantOrderCashierService.orderSearch(this.getUserId(session), form));
		response.setSuccess(true);
		return response;
	}
}
