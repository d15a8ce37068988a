/*
 * Holds the settings for one payment channel's gateway calls: fixed request codes and endpoint
 * addresses, two callback URLs injected from properties, and a relative callback path. Through
 * HostConfig it also inherits the callback host and the customer app id and key. Lombok's @Getter
 * exposes every field, except that the explicit getter below takes the place of the generated one
 * for the callback path.
 */
package com.brivitra.domain.payment.service.config;

import lombok.Getter;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Getter
@Component
public class BestPayConfig extends HostConfig {

    private String bestpayThreeCallbackUrl = "/api/best-pay-three/callback";

    /**
     * Prefixes the stored relative path with the inherited callback host, so callers get an
     * absolute URL instead of the bare path kept in the field.
     */
    public String getBestpayThreeCallbackUrl() {
        return super.getCallbackApiHost() + bestpayThreeCallbackUrl;
    }

    /**
     * Both callback properties fall back to a default when they are not configured, so a missing
     * key does not stop startup.
     */
    @Value("${bestpay.refund.callback.url:''}")
    private String refundCallbackUrl;

    @Value("${bestpay.backend.callback.url:''}")
    private String backMerchantUrl;

    /**
     * 产品编号
     */
    private String productId = "04";

    /**
     * 交易码
     */
    private String transCode = "01";

    /**
     * 外部渠道标识
     */
    private String serviceCode = "05";

    /**
     * 接口名
     */
    private String service = "mobile.securitypay.pay";

    /**
     * 下单地址
     */
    private String orderUrl = "https://webpaywg.bestpay.com.cn/order.action";

    /**
     * 退款地址
     */
    private String bestpayRefundUrl = "https://webpaywg.bestpay.com.cn/refund/commonRefund";

    /**
     * 订单查询地址
     */
    private String bestpayQueryUrl = "https://webpaywg.bestpay.com.cn/query/queryOrder";

    /**
     * 条码支付下单地址
     */
    private String bestpayScanOrderUrl ="https://webpaywg.bestpay.com.cn/barcode/placeOrder";

    /**
     * 撤销地址
     */
    private String bestpayReverseUrl = "https://webpaywg.bestpay.com.cn/reverse/reverse";

}
