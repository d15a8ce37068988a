/*
 * Claims one Alipay cash red-packet payout for a user and returns the prize as a small JSON
 * string. execute builds a new Alipay client on each call from Spring environment properties and
 * the given app id. It then sends the user's login id and the campaign number, and turns each kind
 * of non-award reply into its own exception type.
 */
package com.brivitra.domain.payment.service.pay.marketing.model;

import com.alibaba.fastjson.JSONObject;
import com.alipay.api.AlipayApiException;
import com.alipay.api.DefaultAlipayClient;
import com.alipay.api.request.AlipayMarketingCampaignCashTriggerRequest;
import com.alipay.api.response.AlipayMarketingCampaignCashTriggerResponse;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.payment.execption.AlipayMarketingNoRedPackgeException;
import com.brivitra.domain.payment.execption.AlipayMarketingRedPackgeFailException;
import com.brivitra.domain.payment.execption.AlipayMarketingRedPackgeOnlyOneException;

import org.springframework.core.env.Environment;

/**
 * 支付宝现金红包活动：用户领取红包。网关地址、应用私钥、支付宝公钥取自配置
 * ali.gateway.url / ali.marketing.privateKey / ali.marketing.alipayPublicKey
 */
public class AlipayMarketingCampaign {

    private final String appId;
    /** 领取人的支付宝账号（手机号） */
    private final String bindMobile;
    /** 红包活动号 */
    private final String campId;

    public AlipayMarketingCampaign(String appId, String bindMobile, String campId) {
        this.appId = appId;
        this.bindMobile = bindMobile;
        this.campId = campId;
    }

    /**
     * 领取红包，返回 {"displayName": 红包名称, "prizeAmount": 金额}
     */
    public String execute() throws AlipayApiException {
        // The environment is fetched from the Spring registry when execute runs. The object can be
        // built anywhere, but execute needs the Spring context running.
        Environment environment = SpringDomainRegistry.getBean(Environment.class);
        DefaultAlipayClient alipayClient = new DefaultAlipayClient(environment.getProperty("ali.gateway.url"), appId,
                environment.getProperty("ali.marketing.privateKey"), "json", "UTF-8",
                environment.getProperty("ali.marketing.alipayPublicKey"), "RSA2");
        AlipayMarketingCampaignCashTriggerRequest request = new AlipayMarketingCampaignCashTriggerRequest();
        JSONObject bizContent = new JSONObject();
        bizContent.put("login_id", bindMobile);
        bizContent.put("crowd_no", campId);
        request.setBizContent(bizContent.toJSONString());
        AlipayMarketingCampaignCashTriggerResponse response = alipayClient.execute(request);
        // Checks run in this order: failed call, then repeat claim, then no award. A reply that
        // passes all three is treated as a payout.
        if (!response.isSuccess()) {
            // Uses the detailed sub-message when present and falls back to the general message
            // otherwise.
            throw new AlipayMarketingRedPackgeFailException("080000", response.getSubMsg() != null ? response.getSubMsg() : response.getMsg());
        }
        if ("Y".equals(response.getRepeatTriggerFlag())) {
            throw new AlipayMarketingRedPackgeOnlyOneException("080000", "每人只能领取一次");
        }
        // Anything but the exact string true, including null, counts as not awarded. For example,
        // a result of false with no error message gives 红包已领完.
        if (!"true".equals(response.getTriggerResult())) {
            throw new AlipayMarketingNoRedPackgeException("080000", response.getErrorMsg() != null ? response.getErrorMsg() : "红包已领完");
        }
        JSONObject result = new JSONObject();
        result.put("displayName", response.getCouponName());
        result.put("prizeAmount", response.getPrizeAmount());
        return result.toJSONString();
    }
}
