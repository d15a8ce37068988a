/*
 * Settings for one payment channel. Callback URLs are built on the inherited callback host, two
 * URLs are read from properties, and the fixed request parameters and gateway endpoints are field
 * defaults. Through HostConfig and PolyPayConfig, each instance also carries the host and customer
 * settings. Only the two @Value fields come from configuration; every other value is a constant
 * with a getter and no setter.
 */
package com.brivitra.domain.payment.service.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class BestPayConfig extends HostConfig {

    private String bestpayThreeCallbackUrl = "/api/best-pay-three/callback";
    public String getBestpayThreeCallbackUrl() {
        // Plain concatenation with no separator check, so a host ending in "/" gives a double
        // slash, and an unset host leaves only the relative path.
        return super.getCallbackApiHost() +bestpayThreeCallbackUrl;
    }

    /**
     * 钱到啦（翼支付三方）的支付、退款结果通知地址，同三方回调地址
     */
    public String getMBestpayCallbackUrl() {
        return getBestpayThreeCallbackUrl();
    }

    /**
     * Both callback URL fields default to empty when their properties are absent.
     */
    @Value("${bestpay.refund.callback.url:}")
    private String refundCallbackUrl;

    public String getRefundCallbackUrl() {
        return refundCallbackUrl;
    }

    @Value("${bestpay.backend.callback.url:}")
    private String backMerchantUrl;

    public String getBackMerchantUrl() {
        return backMerchantUrl;
    }

    /**
     * 预支付接口的入参固定配置
     */
    private String productId = "04";

    public String getProductId() {
        return productId;
    }

    private String transCode = "01";

    public String getTransCode() {
        return transCode;
    }

    private String serviceCode = "05";

    public String getServiceCode() {
        return serviceCode;
    }

    private String service = "mobile.securitypay.pay";

    public String getService() {
        return service;
    }

    private String orderUrl = "https://webpaywg.bestpay.com.cn/order.action";

    public String getOrderUrl() {
        return orderUrl;
    }

    /**
     * 退款接口
     */
    private String bestpayRefundUrl = "https://webpaywg.bestpay.com.cn/refund/commonRefund";

    public String getBestpayRefundUrl() {
        return bestpayRefundUrl;
    }

    /**
     * 查询接口
     */
    private String bestpayQueryUrl = "https://webpaywg.bestpay.com.cn/query/queryOrder";

    public String getBestpayQueryUrl() {
        return bestpayQueryUrl;
    }

    /**
     * 扫码下单接口
     */
    private String bestpayScanOrderUrl = "https://webpaywg.bestpay.com.cn/barcode/placeOrder";

    public String getBestpayScanOrderUrl() {
        return bestpayScanOrderUrl;
    }

    /**
     * 撤销接口
     */
    private String bestpayReverseUrl = "https://webpaywg.bestpay.com.cn/reverse/reverse";

    public String getBestpayReverseUrl() {
        return bestpayReverseUrl;
    }
}
