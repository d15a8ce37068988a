/*
 * Returns to a logged-in user the pay entries offered for opening payment accounts. It reads the
 * list from OrderBasicInfoQuery and wraps it in the standard success response.
 */
package com.brivitra.merchant.controller.pay.orderbasicinfo;

import com.brivitra.merchant.common.ResponseUtils;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.response.Response;
import com.brivitra.payment.query.order.OrderBasicInfoQuery;
import com.brivitra.payment.query.order.dto.OpenPayEnterDTO;

import java.util.List;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/payconf")
public class OrderBasicInfoController extends BaseController {
    /**
     * Source of the pay-entry list.
     */
    @Autowired
    private OrderBasicInfoQuery orderBasicInfoQuery;

    /**
     * 微信，支付宝，翼支付，扫码开户
     */
    @Login
    @ResponseBody
    @RequestMapping("/pay-entry")
    public Response selectPayEntry(HttpSession httpSession) {
        // The session parameter is not read here and the query takes no user filter, so every
        // logged-in caller gets the same list.
        List<OpenPayEnterDTO> applyPayChannelDtos = orderBasicInfoQuery.selectPayEntry();
        return ResponseUtils.success(applyPayChannelDtos);
    }
}
