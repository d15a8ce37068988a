/*
 * Returns the audit record of one product for the logged-in merchant. The product id comes from
 * the URL path and the merchant id from the session user, and both go to
 * AgentProductAuditService.find; the endpoint is guarded only by @Login.
 */
package com.brivitra.merchant.web;

import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.response.Response;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.brivinia.merchant.service.AgentProductAuditService;
import com.brivinia.partner.platform.model.AgentProductAudit;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/product-audit")
public class AgentProductAuditController extends BaseController {

    @Autowired
    private AgentProductAuditService agentProductAuditService;

    @RequestMapping(value = "/query-audit-progress/{productId}",produces = "application/json")
    @ResponseBody
    @Login
    public Response queryOrderonlineAuditProgress(HttpSession session,@PathVariable Long productId) {
        // Marked successful from the start; whatever find returns is set as data without a check.
        Response response = new Response(true);
        MerchantUserCommon common = getUser(session);
        AgentProductAudit agentProductAudit = agentProductAuditService.find(common.getMerchantId(),productId);
        response.setData(agentProductAudit);
        return response;
    }


}
