/*
 * Drives a fund-authorization application for the logged-in merchant user. The apply, info,
 * auth-url and confirm-sign endpoints each read the user id from the session through getUserId.
 * Each passes that id to the application or query service and wraps the outcome in a success
 * response, under its own permission code. The /auth endpoint is a callback with no login or
 * permission annotation. It hands the merchant number and the bound response fields to the
 * application and picks a page view from the outcome.
 */
package com.brivitra.merchant.controller.pay.apply.alifundauth;

import com.brivitra.apply.application.AliFundAuthApplyApplication;
import com.brivitra.merchant.common.ResponseUtils;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.response.Response;
import com.brivitra.merchant.response.pay.apply.AliAuthMerchantSignInfoResponse;
import com.brivitra.payment.query.apply.AliFundAuthApplyQuery;
import com.brivitra.payment.query.apply.dto.AliAuthMerchantSignInfoDTO;
import com.brivitra.polypay.GenerateResponse;

import javax.servlet.http.HttpSession;

import org.hibernate.validator.constraints.NotEmpty;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
@RequestMapping("/ali-fund-auth")
public class AliFundAuthApplyController extends BaseController {

    @Autowired
    private AliFundAuthApplyApplication aliFundAuthApplyApplication;

    @Autowired
    private AliFundAuthApplyQuery aliFundAuthApplyQuery;

    /**
     * 支付宝冻结申请
     *
     * @return com.brivitra.merchant.response.Response
     */
    @Login
    @Permissions("1406")
    @RequestMapping(value = "/apply", produces = "application/json")
    public Response aliFundAuthApply(HttpSession httpSession) {
        // Nothing is returned on success; a failure propagates as an exception instead of a
        // success response.
        aliFundAuthApplyApplication.aliFundAuthApply(getUserId(httpSession));
        return ResponseUtils.success();
    }

    @Login
    @Permissions("1407")
    @RequestMapping(value = "/info", produces = "application/json")
    public Response aliFundAuthInfo(HttpSession httpSession) {
        // The DTO must be non-null, since its getters are called directly below.
        AliAuthMerchantSignInfoDTO aliAuthMerchantSignInfoDTO = aliFundAuthApplyQuery.aliFundAuthInfo(getUserId(httpSession));
        // Only the can-pay flag and the sign status are copied, so no other DTO field reaches the
        // response.
        AliAuthMerchantSignInfoResponse aliAuthMerchantSignInfoResponse = new AliAuthMerchantSignInfoResponse();
        aliAuthMerchantSignInfoResponse.setIsCanPay(aliAuthMerchantSignInfoDTO.getIsCanPay());
        aliAuthMerchantSignInfoResponse.setSignStatus(aliAuthMerchantSignInfoDTO.getSignStatus());
        return ResponseUtils.success(aliAuthMerchantSignInfoResponse);
    }

    @Login
    @Permissions("1408")
    @RequestMapping(value = "/auth-url", produces = "application/json")
    public Response getAuthUrl(HttpSession httpSession) {
        return ResponseUtils.success(aliFundAuthApplyQuery.getAuthUrl(getUserId(httpSession)));
    }

    @Login
    @Permissions("1409")
    @RequestMapping(value = "/confirm-sign", produces = "application/json")
    public Response confirmSign(HttpSession httpSession) {
        aliFundAuthApplyApplication.confirmSign(getUserId(httpSession));
        return ResponseUtils.success();
    }

    @RequestMapping(value = "/auth")
    public ModelAndView authCallback(ModelAndView modelAndView,
                                     @NotEmpty(message = "授权通知商户号 is null") String merchantNum,
                                     GenerateResponse generateResponse) {
        try {
            aliFundAuthApplyApplication.authCallback(merchantNum, generateResponse);
            modelAndView.setViewName("ali-success");
        } catch (Exception e) {
            modelAndView.setViewName("error/error");
            modelAndView.addObject("message",e.getMessage());
            e.printStackTrace();
        }
        return modelAndView;
    }


}
