/*
 * Serves the logged-in merchant's payment configuration in a single call. It combines the pay
 * entries and the usable sub-order statuses from the order query with the stored-card setting from
 * the member config query into one ConfigResponse. The merchant id is read from the session user
 * that BaseController reads, so a user must already be stored in the session or the call fails
 * with a NullPointerException.
 */
package com.brivitra.merchant.controller.config;

import com.brivitra.merchant.response.Response;
import com.brivitra.merchant.common.ResponseUtils;
import com.brivitra.member.dao.mapper.model.InMbrConfig;
import com.brivitra.member.query.MbrConfigQuery;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.request.config.ConfigResponse;
import com.brivitra.payment.query.order.OrderBasicInfoQuery;
import com.brivitra.payment.query.order.dto.OpenPayEnterDTO;
import com.brivitra.payment.query.order.dto.OpenPayStatusDTO;

import java.util.List;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/config")
public class ConfigController extends BaseController {

    @Autowired
    private OrderBasicInfoQuery orderBasicInfoQuery;

    @Autowired
    private MbrConfigQuery mbrConfigQuery;

    /**
     * @api {get} /config/ticketing/info 获取支付配置信息
     * @apiGroup 0.配置管理
     * @apiName 获取子订单状态
     * @apiDescription 获取支付配置信息
     * @apiSuccess {List} configPayEnter 已开通提单分账商家号
     * @apiSuccess {String} configPayEnter.enterName 商家名称
     * @apiSuccess {Long} configPayEnter.openEnterId 商家号ID
     * @apiSuccess {String} configPayEnter.enterId 商家号
     * @apiSuccess {List} configPayCompleteStatus 可用的子订单状态List
     *
     */
    @Login
    @RequestMapping(value = "/ticketing/info", produces = "application/json")
    @ResponseBody
    public Response configTicketingInfo(HttpSession httpSession) {
        ConfigResponse configResponse = new ConfigResponse();
        // Both list queries are called without any merchant id, so within this method the two
        // lists do not depend on which merchant is logged in.
        List<OpenPayEnterDTO> applyPayChannelDtos = orderBasicInfoQuery.selectPayEntry();
        List<OpenPayStatusDTO> openPayStatusDTOS = orderBasicInfoQuery.selectPayStatus();
        configResponse.setConfigPayCompleteStatus(openPayStatusDTOS);
        configResponse.setConfigPayEnter(applyPayChannelDtos);
        // Per-merchant member config. When none exists, canUseStoredCard is not set and keeps
        // whatever ConfigResponse starts with, rather than being set explicitly.
        InMbrConfig inMbrConfig = mbrConfigQuery.queryByMerchantId(getMerchantId(httpSession));
        if (null != inMbrConfig) {
            configResponse.setCanUseStoredCard(inMbrConfig.getStoredFunc());
        }
        return ResponseUtils.success(configResponse);
    }
}
