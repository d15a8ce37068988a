/*
 * Builds the LBF channel's callback URLs by joining an inherited host with a fixed path. The
 * create callback uses the merchant host from HostConfig. The repayment, refund and
 * receipt-confirmation callbacks use the callback API host, so the two hosts can point at
 * different services.
 */
package com.brivitra.domain.payment.service.config;

import org.springframework.stereotype.Component;

/**
 * LBF渠道配置
 *
 **/
@Component
public class LBFPayConfig extends HostConfig {

    private String createCallback = "/api/lbf/create/callback";

    private String repaymentCallback = "/api/lbf/pay/callback";

    private String refundCallback = "/api/lbf/refunds/callback";

    private String receiptCallback = "/api/lbf/pay/confirm/callback";

    /**
     * 创建回调
     */
    public String getCreateCallback() {
        return super.getMerchantHost() + this.createCallback;
    }

    /**
     * 支付回调
     */
    public String getRepaymentCallback() {
        return super.getCallbackApiHost() + this.repaymentCallback;
    }

    /**
     * 退款回调
     */
    public String getRefundCallback() {
        return super.getCallbackApiHost() + this.refundCallback;
    }

    /**
     * 交易确认回调
     */
    public String getReceiptCallback() {
        return super.getCallbackApiHost() + this.receiptCallback;
    }
}
