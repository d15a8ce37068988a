/*
 * Holds the endpoint addresses and fixed request codes used to call the BestPay payment gateway.
 * The local callback address is built on each call from the host that HostConfig supplies plus a
 * fixed path. The refund and backend callback addresses come from Spring properties, and the
 * gateway URLs and request codes are constants.
 */
package com.brivitra.domain.payment.service.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class MBestPayConfig extends HostConfig {

	/**
	 * This is a path only. getBestpayThreeCallbackUrl puts the callback host in front of it on
	 * every call, so the result follows whatever getCallbackApiHost returns at that moment.
	 */
	private String bestpayThreeCallbackUrl = "/api/best-pay-three/callback";

	public String getBestpayThreeCallbackUrl() {

		return super.getCallbackApiHost() + bestpayThreeCallbackUrl;
	}

	/**
	 * 退款回调url
	 */
	@Value("${bestpay.refund.callback.url:''}")
	private String refundCallbackUrl;

	public String getRefundCallbackUrl() {
		return refundCallbackUrl;
	}

	@Value("${bestpay.backend.callback.url:''}")
	private String backMerchantUrl;

	public String getBackMerchantUrl() {
		return backMerchantUrl;
	}

	/**
	 * 产品系统标识
	 */
	private String productId = "04";

	public String getProductId() {
		return productId;
	}

	/**
	 * 交易code
	 */
	private String transCode = "01";

	public String getTransCode() {
		return transCode;
	}

	/**
	 * 服务code
	 */
	private String serviceCode = "05";

	public String getServiceCode() {
		return serviceCode;
	}

	/**
	 * 手机
	 */
	private String service = "mobile.securitypay.pay";

	public String getService() {
		return service;
	}

	/**
	 * 下单路由
	 */
	private String orderUrl = "https://webpaywg.bestpay.com.cn/order.action";

	public String getOrderUrl() {
		return orderUrl;
	}

	/**
	 * 退款路由
	 */
	private String bestpayRefundUrl = "https://webpaywg.bestpay.com.cn/refund/commonRefund";

	public String getBestpayRefundUrl() {
		return bestpayRefundUrl;
	}

	/**
	 * 订单查询路由
	 */
	private String bestpayQueryUrl = "https://webpaywg.bestpay.com.cn/query/queryOrder";

	public String getBestpayQueryUrl() {
		return bestpayQueryUrl;
	}

	/**
	 * 收银员下单路由
	 */
	private String bestpayScanOrderUrl = "https://mapi.bestpay.com.cn/mapi/uniformReceipt/mix/barcode";

	public String getBestpayScanOrderUrl() {
		return bestpayScanOrderUrl;
	}

	/**
	 * 订单冲正路由
	 */
	private String bestpayReverseUrl = "https://webpaywg.bestpay.com.cn/reverse/reverse";

	public String getBestpayReverseUrl() {
		return bestpayReverseUrl;
	}

}
