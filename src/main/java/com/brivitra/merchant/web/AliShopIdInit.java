/*
 * Runs a one-off bulk initialization of Alipay shop ids through AliPayApplyService.initShopId,
 * gated by a code built from the server's current date, and returns the updated row count as text.
 * The endpoint is deprecated and, unlike the other controllers, does not extend BaseController.
 */
package com.brivitra.merchant.web;

import com.alipay.api.AlipayApiException;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.response.Response;
import com.brivinia.merchant.service.AliPayApplyService;

import java.util.Calendar;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/ali-init")
public class AliShopIdInit {

    @Autowired
    private AliPayApplyService aliPayApplyService;


    @RequestMapping(value = "/shop-id", produces = "application/json")
    @ResponseBody
    @Login
    @Deprecated
    public Response init(String code) throws AlipayApiException{
        Response response = new Response(false);
        Calendar cl = Calendar.getInstance() ;
        // The expected code is the year, then Calendar's zero-based month, then the day of month,
        // joined as digits with no padding; the day is appended to the month string inside the
        // inner valueOf, and Calendar.getInstance uses the server's default time zone.
        String id = String.valueOf(cl.get(Calendar.YEAR)) + String.valueOf(cl.get(Calendar.MONTH) + String.valueOf(cl.get(Calendar.DAY_OF_MONTH)));
        if(code.equals(id)){
            int num =aliPayApplyService.initShopId();
            response.setSuccess(true);
            response.setData("更新条数"+num);
        }
        return response;
    }
}
