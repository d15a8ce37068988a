/*
 * Creates a payment order with the channel for one pay order and exposes the result to the caller.
 * execute loads the pay order and the merchant's channel account through SpringDomainRegistry
 * beans, builds an MBestProCreateRequest, opens the merchant certificate file for a
 * BestPayModelClient and sends the request. On success it fills the inherited returnCode,
 * returnData and timestampString fields. On failure it marks the order as failed, persists it and
 * throws BaseException. The inherited bestPayConfig supplies the notify URL; snyc does nothing.
 */
package com.brivitra.domain.payment.service.pay.bestpay.model;

import com.alibaba.fastjson.JSON;
import com.brivitra.bestpay.request.MBestProCreateRequest;
import com.brivitra.bestpay.response.MBestProCreateResponse;
import com.brivitra.bestpay.utils.BestPayModelClient;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.payment.orderpay.model.CallBackUrl;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.config.BestPayConfig;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractBestPayTransaction;
import com.brivitra.domain.shared.model.PayEntry;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 翼支付二维码下单：付款人在翼支付内扫码，经翼支付 SDK 创建订单，returnData 为拉起支付的订单信息
 */
public class BestPayTransaction extends AbstractBestPayTransaction {

    private static final Logger logger = LoggerFactory.getLogger("pay");

    /**
     * Free text that is passed through unchanged as the request remark.
     */
    private final String note;

    public BestPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, CallBackUrl callbackUrl,
                              SpbillCreateIp spbillCreateIp, String note, WebSocketId webSocketId, BestPayConfig bestPayConfig) {
        super(payOrderId, payChannelId, payEntry, amount, callbackUrl, spbillCreateIp, webSocketId, bestPayConfig);
        this.note = note;
    }

    /**
     * 通道未答复成功时订单记为支付失败
     */
    @Override
    public void execute() {
        // Beans are looked up by name at execution time because the transaction is built with new
        // rather than injected by Spring.
        PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        PayOrder payOrder = payOrderRepository.fromId(getPayOrderId());
        MBestPayMerchantRepository bestPayMerchantRepository = (MBestPayMerchantRepository) SpringDomainRegistry.getBean("mBestPayMerchantRepository");
        MBestPayMerchant bestPayMerchant = bestPayMerchantRepository.fromMerchantId(payOrder.getMerchantId());

        MBestProCreateRequest request = new MBestProCreateRequest();
        request.setInstitutionCode(bestPayMerchant.getInstitutionCode());
        // The parent merchant id serves as both the merchant number and the operator.
        request.setMerchantNo(bestPayMerchant.getBestpayParentMerchantId());
        request.setOperator(bestPayMerchant.getBestpayParentMerchantId());
        request.setOutTradeNo(payOrder.getPayOrderNumber().getOrderNumber());
        // The amount is shifted two decimal places right and rounded half up to a whole number, so
        // 12.345 becomes "1235" and 20 becomes "2000".
        request.setTradeAmt(BigDecimal.valueOf(getAmount().getValue()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toString());
        request.setTradeType("BESTPAY");
        // Subject and goods info both receive the goods body.
        request.setSubject(payOrder.getGood().getBody());
        request.setGoodsInfo(payOrder.getGood().getBody());
        request.setRemark(note);
        request.setNotifyUrl(bestPayConfig.getMBestpayCallbackUrl());
        // The request date uses the spaced yyyy-MM-dd HH:mm:ss form, while timestampString below
        // uses the compact yyyyMMddHHmmss form.
        request.setRequestDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        MBestProCreateResponse response;
        // try-with-resources closes the certificate stream whether execute returns or throws. An
        // IOException, including a missing file, becomes a BaseException; other exceptions
        // propagate unchanged.
        try (InputStream cert = new FileInputStream(bestPayMerchant.getCertLocalPath())) {
            response = new BestPayModelClient(cert, bestPayMerchant.getCertPassword()).execute(request);
        } catch (IOException e) {
            logger.error("翼支付下单，初始化客户端异常：", e);
            throw new BaseException("080000", "翼支付证书不存在");
        }
        logger.info("翼支付下单返回：" + JSON.toJSONString(response));
        // A null response, a non-success flag or a null result all count as failure. The order is
        // persisted as failed before the throw so the failure is recorded. The null check comes
        // first so that getErrorMsg is only called on a real response.
        if (response == null || !response.isSuccess() || response.getResult() == null) {
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            throw new BaseException("080000", response == null ? "系统异常，请重新支付" : response.getErrorMsg());
        }
        this.returnCode = "200";
        // The channel's result object is serialised with fastjson and handed back as the data the
        // payer's app uses to start payment.
        this.returnData = JSON.toJSONString(response.getResult());
        this.timestampString = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    @Override
    public void snyc(Object obj) {
    }
}
