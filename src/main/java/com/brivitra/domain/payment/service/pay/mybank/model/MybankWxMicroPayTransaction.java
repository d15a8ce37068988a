/*
 * Places a WeChat JSAPI order for a pay order through MYbank, and keeps the parameters the payer's
 * WeChat client needs to start the payment. execute loads the pay order and the merchant's MYbank
 * signing from repositories fetched out of the Spring registry. It builds the request from the
 * order, the amount, the client IP, the payer's sub open id and the configured sub app id, then
 * unpacks the returned pay info JSON into base-class fields. Any failure marks the pay order
 * failed, saves it and throws. snyc does nothing.
 */
package com.brivitra.domain.payment.service.pay.mybank.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.mobilepay.signed.mybank.model.SignMyBankMerchant;
import com.brivitra.domain.mobilepay.signed.mybank.model.SignMyBankMerchantRepository;
import com.brivitra.domain.payment.orderpay.model.CallBackUrl;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.config.MybankConfig;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractWxMicroPayTransaction;
import com.brivitra.domain.payment.service.pay.shared.model.WeiXinAccess;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.polypay.mybank.request.MybankCommonPayOrderRequest;
import com.brivitra.polypay.mybank.response.MybankCommonPayOrderResponse;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;

import java.util.logging.Logger;

/**
 * 网商银行微信公众号支付：下单后取调起支付的参数
 */
public class MybankWxMicroPayTransaction extends AbstractWxMicroPayTransaction {

    private static final Logger log = Logger.getLogger(MybankWxMicroPayTransaction.class.getName());

    /**
     * Supplies the app id, sub app id and client key; it is set once in the constructor.
     */
    private final MybankConfig mybankConfig;

    public MybankWxMicroPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount,
                                       CallBackUrl callbackUrl, SpbillCreateIp spbillCreateIp, WeiXinAccess weiXinAccess,
                                       WebSocketId webSocketId, MybankConfig mybankConfig) {
        super(payOrderId, payChannelId, payEntry, amount, callbackUrl, spbillCreateIp, weiXinAccess, webSocketId);
        this.mybankConfig = mybankConfig;
    }

    @Override
    public void execute() {
        PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        // The result is used without a null check, so the pay order must already exist.
        PayOrder payOrder = payOrderRepository.fromId(getPayOrderId());
        SignMyBankMerchantRepository signMyBankMerchantRepository = (SignMyBankMerchantRepository) SpringDomainRegistry.getBean("signMyBankMerchantRepository");
        SignMyBankMerchant signMyBankMerchant = signMyBankMerchantRepository.fromMerchantId(payOrder.getMerchantId().getId());
        // Stays null when the merchant has no signing, which the failure check below treats as an
        // error.
        MybankCommonPayOrderResponse response = null;
        if (signMyBankMerchant != null) {
            MybankCommonPayOrderRequest request = new MybankCommonPayOrderRequest();
            request.setAppId(mybankConfig.getCustomerAppId());
            request.setNonceStr(RandomDigital.randomNumberAll(24));
            request.setMerchantNum(signMyBankMerchant.getMerchantNum());
            // The pay order's own number goes out as the outside order number, which ties MYbank's
            // order back to it.
            request.setOutOrderNum(payOrder.getPayOrderNumber().getOrderNumber());
            request.setTxnAmt(String.valueOf(getAmount().getValue()));
            request.setPayChannel("MY_BANK");
            // Same request shape as the Alipay variant, except for the WECHAT sub channel, the
            // device IP, the sub app id and the WeChat open id.
            request.setSubPayChannel("WECHAT");
            request.setPayType("JSAPI");
            request.setOrderDesc(payOrder.getGood() == null ? null : payOrder.getGood().getBody());
            request.setCurrency(getAmount().getCurrency());
            request.setDeviceIp(spbillCreateIp == null ? null : spbillCreateIp.getIp());
            // Sends the sub open id together with the config's sub app id below. Missing WeChat
            // access sends no open id.
            request.setOpenId(weiXinAccess == null ? null : weiXinAccess.getSubOpenid());
            request.setSubAppId(mybankConfig.getSubAppid());
            request.setNotifyUrl(callbackUrl == null ? null : callbackUrl.getUrl());
            PolyClient polyClient = new PolyModelClient(mybankConfig.getCustomerKey());
            response = polyClient.execute(request);
            log.info("网商银行微信公众号支付返回" + JSON.toJSONString(response));
        }
        // Failure covers four cases: no signing, no response, an isSuccess other than T, or no pay
        // info. The pay order is marked failed and saved to the repository before the exception
        // leaves.
        if (signMyBankMerchant == null || response == null || !"T".equals(response.getIsSuccess()) || response.getPayInfo() == null) {
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            // The error text can be null when isSuccess was T but no pay info came back.
            throw new BaseException("080000", signMyBankMerchant == null ? "签约信息有误"
                    : response == null ? "系统异常，请稍后再试" : response.getErrorMsg());
        }
        // Pay info must be a JSON object string, or parseObject throws. Each key is copied to the
        // base-class field, for example package goes to prepay_id and paySign to sign; a missing
        // key leaves its field null.
        JSONObject payInfo = JSON.parseObject(response.getPayInfo());
        this.appid = payInfo.getString("appId");
        this.nonce_str = payInfo.getString("nonceStr");
        this.sign = payInfo.getString("paySign");
        this.prepay_id = payInfo.getString("package");
        // The timestamp is kept as the string MYbank sent.
        this.timestampString = payInfo.getString("timeStamp");
    }

    /**
     * 支付结果以订单刷新（MybankRefreshTransaction）为准
     */
    @Override
    public void snyc(Object obj) {
    }
}
