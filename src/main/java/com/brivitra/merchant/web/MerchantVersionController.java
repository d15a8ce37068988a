/*
 * Returns the current software version record as JSON under /version to any logged-in caller,
 * fetched from MerchantVersionRecodeService and wrapped in a Response.
 */
package com.brivitra.merchant.web;

import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.response.Response;
import com.brivinia.merchant.service.MerchantVersionRecodeService;
import com.brivinia.partner.platform.model.AgentVersionRecode;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 *  后台软件版本信息
 */
@Controller
@RequestMapping(value = "/version")
public class MerchantVersionController extends BaseController {
	@Autowired
	private MerchantVersionRecodeService merchantVersionRecodeService;
	
    /**
     * 查询软件版本信息
     *
     * @return
     */
    @RequestMapping(value = "/all-user-version", produces="application/json")
    @ResponseBody
    @Login
    public Response subAgentLineSelf() throws Exception {
        Response response = new Response(false);
        // No session or request input is used, so every logged-in caller gets the same record; the
        // success flag is set only after the lookup returns.
        AgentVersionRecode result = merchantVersionRecodeService.getNowVersion();
        response.setData(result);
        response.setSuccess(true);
        return response;
    }

}
