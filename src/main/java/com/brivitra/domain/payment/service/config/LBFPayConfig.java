/*
 * Provides four LBF callback URLs, each a fixed path appended to a host from HostConfig. Merchant
 * creation uses the merchant host, while the payment, refund and payment-confirmation callbacks
 * use the callback API host.
 */
package com.brivitra.domain.payment.service.config;

import org.springframework.stereotype.Component;

@Component
public class LBFPayConfig extends HostConfig {

    /**
     * 创建LBF商户 回调地址
     */
    private String createCallback = "/api/lbf/create/callback";
    /**
     * The URL is plain string concatenation, so a host ending in a slash would yield a double
     * slash before /api.
     */
    public String getCreateCallback() {
        return super.getMerchantHost() + createCallback;
    }

    /**
     * LBF支付 回调地址
     */
    private  String repaymentCallback = "/api/lbf/pay/callback";
    public String getRepaymentCallback() {
        return super.getCallbackApiHost() + repaymentCallback;
    }

    /**
     * LBF退款接口 回调地址
     */
    private  String refundCallback = "/api/lbf/refunds/callback";
    public String getRefundCallback() {
        return super.getCallbackApiHost() + refundCallback;
    }

    /**
     * LBF支付确认接口 回调地址
     */
    private  String receiptCallback = "/api/lbf/pay/confirm/callback";
    public String getReceiptCallback() {
        return super.getCallbackApiHost() + receiptCallback;
    }

}
