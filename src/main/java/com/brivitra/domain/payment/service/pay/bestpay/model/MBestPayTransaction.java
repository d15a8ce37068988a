/*
 * Creates a pay order on an external payment gateway and builds the signed parameter set a client
 * needs to finish paying. execute loads the pay order, the merchant's signing record, the order's
 * init record and the merchant, and rejects the order if any check fails. It then sets orderSeq
 * and orderReqTime and hands over to mBestPay. mBestPay sends a create request through a client
 * opened with the merchant's certificate, and on a usable reply sets payUrl, returnCode and
 * returnData and records the order as awaiting password entry. Several failure paths mark the pay
 * order failed paid and save it before throwing BaseException.
 */
package com.brivitra.domain.payment.service.pay.bestpay.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitra.bestpay.request.MBestProCreateRequest;
import com.brivitra.bestpay.response.BestProCreateDTO;
import com.brivitra.bestpay.response.MBestProCreateResponse;
import com.brivitra.bestpay.utils.BestPayModelClient;
import com.brivitra.commons.ConvertUtils;
import com.brivinia.agent.common.Md5Tool;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.domain.payment.model.SerialNum;
import com.brivitra.domain.payment.model.orderException.OrderException;
import com.brivitra.domain.payment.model.orderException.OrderExceptionRepository;
import com.brivitra.domain.payment.orderpay.model.CallBackUrl;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.config.BestPayConfig;
import com.brivitra.domain.payment.service.config.CsCssconfig;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderMBestPayRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractMBestPayTransaction;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.partner.platform.model.InOrderMBestpay;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One payment attempt: built with the order data, then execute runs it; the fields below are
 * filled during execute, so before that they hold Java's default null.
 */
public class MBestPayTransaction extends AbstractMBestPayTransaction {

    /**
     * Writes to the logger named "pay" rather than one keyed by this class.
     */
    private static final Logger logger = LoggerFactory.getLogger("pay");

    /**
     * Resolved from the Spring registry inside execute, not in the constructor, so it stays null
     * until execute runs.
     */
    private OrderMBestPayRepository orderBestPayRepository;

    private PayOrderRepository payOrderRepository;

    private MBestPayMerchantRepository bestPayMerchantRepository;

    /**
     * Copied unchanged into the NOTE entry of returnData.
     */
    private String note;

    /**
     * The pay order's own order number; it is sent as the out-trade number and also used as
     * ORDERREQTRANSEQ in both the signed string and returnData.
     */
    private String orderSeq;

    /**
     * Generated in execute by SerialNum with the "orderreq" argument and exposed through its
     * getter.
     */
    private String orderReqTranSeq;

    /**
     * Set once in execute as yyyyMMddHHmmss and reused as ORDERTIME in the signed string and
     * ORDERREQTIME in returnData, so both carry the same value.
     */
    private String orderReqTime;

    /**
     * Gateway trade number; set only when the create call returns a usable trade.
     */
    private String upTranSeq;

    /**
     * Unlike the other repositories, this one is resolved in the constructor, because mBestPay
     * needs it when recording the order exception.
     */
    private OrderExceptionRepository orderExceptionRepository;



    public MBestPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount,
                              CallBackUrl callBackUrl, SpbillCreateIp spbillCreateIp, String note, WebSocketId webSocketId, BestPayConfig bestPayConfig, String openId) {
        super(payOrderId, payChannelId, payEntry, amount, callBackUrl, spbillCreateIp, webSocketId, bestPayConfig, openId);
        this.orderExceptionRepository = (OrderExceptionRepository) SpringDomainRegistry.getBean("orderExceptionRepository");
        this.note = note;
    }

    /**
     * The order of steps matters: mBestPay reads orderSeq and orderReqTime, which are assigned
     * just before it is called.
     */
    @Override
    public void execute() {
        payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        PayOrder payOrder = payOrderRepository.fromId(getPayOrderId());

        bestPayMerchantRepository = (MBestPayMerchantRepository) SpringDomainRegistry.getBean("mBestPayMerchantRepository");
        MBestPayMerchant bestPayMerchant = bestPayMerchantRepository.fromMerchantId(payOrder.getMerchantId());

        orderBestPayRepository = (OrderMBestPayRepository) SpringDomainRegistry.getBean("orderMBestPayRepository");
        InOrderMBestpay inOrderBestpay = orderBestPayRepository.fromOrderId(getPayOrderId());
        MerchantRepository merchantRepository = (MerchantRepository) SpringDomainRegistry.getBean("merchantRepository");
        String merchantName = null;
        String merchantCode = null;
        // Each check throws BaseException with code 080000; the catch logs it, marks the pay order
        // failed paid and persists that, then rethrows, so callers still see the original message.
        try {
            Merchant merchant = merchantRepository.fromId(payOrder.getMerchantId());
            // The disabled check comes first, so a disabled merchant fails with that message even
            // if its signing or init record is also missing.
            if (merchant.isDisable()) {
                throw new BaseException("080000", "商户已禁用支付功能，请联系上级服务商开通");
            }
            if (bestPayMerchant == null) {
                throw new BaseException("080000", "签约信息有误");
            }
            if (inOrderBestpay == null) {
                throw new BaseException("080000", "初始化有误");
            }
            merchantName = merchant.getName();
            merchantCode = merchant.getFlagId();
        } catch (BaseException e) {
            logger.error(e.getErrMessage(), e);
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            throw e;
        }
        orderSeq = payOrder.getPayOrderNumber().getOrderNumber();
        orderReqTranSeq = SerialNum.getOrderNo("orderreq", "");
        // Fourteen digits with no separators; a time of 14:05:09 makes the string end in 140509.
        orderReqTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        // The init record's version is passed on only to become the VARCHAR entry of returnData.
        mBestPay(payOrder, bestPayMerchant, inOrderBestpay.getVersion(), openId, merchantName, merchantCode);
    }

    /**
     * Empty: this transaction has no sync step.
     */
    @Override
    public void snyc(Object obj) {

    }

    /**
     * Builds and sends the create request, then turns a successful reply into payUrl and a JSON
     * parameter map stored in returnData; the varchar argument is only copied into that map.
     */
    private void mBestPay(PayOrder payOrder, MBestPayMerchant bestPayMerchant, String varchar, String openId, String merchantName, String merchantCode) {


        logger.info("钱到啦公众号请求开始");
        MBestProCreateRequest request = new MBestProCreateRequest();
        // Converts the amount to whole cents, rounding half up. For example, 12.5 becomes
        // "1250". This value is sent as TRADEAMT, ORDERAMT and inside DIVDETAILS.
        String orderAmount = String.valueOf(new BigDecimal(getAmount().getValue().doubleValue() * 100).setScale(0, BigDecimal.ROUND_HALF_UP));
        StringBuffer callback = new StringBuffer(bestPayConfig.getMBestpayCallbackUrl());
        CsCssconfig csCssconfig = (CsCssconfig) SpringDomainRegistry.getBean("csCssconfig");
        String label = csCssconfig.getItemValuePublic("PRODUCT_LABEL");
        // The websocket id travels as a query parameter on the notify URL; that same URL is sent
        // to the gateway, signed and placed in returnData.
        if (webSocketId != null) {
            callback.append("?webSocketId=").append(webSocketId.getId());
        }
        String tradeType ;
        // Maps the pay entry to the gateway's trade type; any other entry throws
        // IllegalArgumentException before any request is sent.
        if (getPayEntry().value == PayEntry.WXPAY.value) {
            tradeType="TENPAY";
        } else if (getPayEntry().value == PayEntry.ALIPAY.value) {
            tradeType="ALIPAY";
        } else if(getPayEntry().value == PayEntry.BESTPAY.value){
            tradeType="BESTPAY";
        }else {
            throw new IllegalArgumentException("不支持该支付入口");
        }
        request.setInstitutionCode(bestPayMerchant.getInstitutionCode());
        request.setMerchantNo(bestPayMerchant.getBestpayParentMerchantId());
        request.setOutTradeNo(orderSeq);
        request.setTradeAmt(orderAmount);
        request.setTradeType(tradeType);
        // Subject and goods info both start with the PRODUCT_LABEL config value followed by a
        // hyphen.
        request.setSubject(label + "-" + payOrder.getGood().getBody());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        request.setRequestDate(formatter.format(new Date()));
        request.setOperator(bestPayMerchant.getBestpayParentMerchantId());
        request.setNotifyUrl(callback.toString());
        request.setStoreCode(merchantCode);
        request.setStoreName(merchantName);
        request.setGoodsInfo(label + "-" + "商品");
        // A blank or null openId is sent as an empty string rather than left unset.
        if (StringUtils.isNotBlank(openId)) {
            request.setUserCode(openId);
        } else {
            request.setUserCode("");
        }
        request.setRemark("");
        BestPayModelClient client = null;
        // The certificate path and password come from the merchant record; a missing file marks
        // the order failed paid and surfaces as a generic BaseException.
        try {
            client = new BestPayModelClient(new FileInputStream(new File(bestPayMerchant.getCertLocalPath())), bestPayMerchant.getCertPassword());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            throw new BaseException("080000", "系统异常，请重新支付");
        }

        logger.info("钱到啦公众号支付请求:" + request.toString() + "...");
        MBestProCreateResponse response = (MBestProCreateResponse) client.execute(request);
        Map<String, String> param = new HashMap<String, String>();

        StringBuilder result = new StringBuilder();
        // Three outcomes: a null response sets returnCode 500; an unsuccessful one fails the order
        // with the gateway's error message; a successful one still needs a non-empty trade number
        // and a status other than FAIL, compared after upper-casing.
        if (response != null) {
            logger.info("钱到啦公众号支付返回:" + JSON.toJSONString(response) + "...");
            BestProCreateDTO body = response.getResult();
            if (true == response.isSuccess()) {
                if (body.getTradeNo() != null && !"".equals(body.getTradeNo()) &&
                        !"FAIL".equals(ConvertUtils.toUpperCase(body.getTradeStatus()))) {
                    upTranSeq = body.getTradeNo();
                    // Appends the merchant number, amount and trade type as query parameters, then
                    // a #/mixpay fragment, to the returned payment URL.
                    this.payUrl = body.getPaymentUrl() + "&merchantNo=" + body.getMerchantNo() +
                            "&txnAmt=" + body.getTradeAmt() + "&payTool=" + tradeType + "#/mixpay";

                    // The signature input is a fixed-order KEY=value chain ending with the
                    // merchant data key; its MD5 hex, upper-cased, becomes SIGN, so any change to
                    // field order or values changes the signature.
                    StringBuilder sign = new StringBuilder();
                    sign.append("SERVICE=").append(bestPayConfig.getService())
                            .append("&MERCHANTID=").append(bestPayMerchant.getBestpayParentMerchantId());
                    // Without a sub-merchant id the parent id is signed as SUBMERCHANTID; with
                    // one, the sub id goes into the map but not into the signed string.
                    if (StringUtils.isBlank(bestPayMerchant.getBestpayMerchantId())) {
                        sign.append("&SUBMERCHANTID=").append(bestPayMerchant.getBestpayParentMerchantId());
                    } else {
                        param.put("SUBMERCHANTID", bestPayMerchant.getBestpayMerchantId());
                    }
                    sign.append("&BACKMERCHANTURL=").append(callback)
                            .append("&ORDERSEQ=").append(body.getTradeprodNo())
                            .append("&ORDERREQTRANSEQ=").append(orderSeq)
                            .append("&ORDERTIME=").append(orderReqTime)
                            .append("&ORDERVALIDITYTIME=").append("")
                            .append("&CURTYPE=").append(getAmount().getCurrency())
                            .append("&ORDERAMOUNT=").append(getAmount().getValue().toString())
                            .append("&SUBJECT=").append(payOrder.getGood().getBody())
                            .append("&PRODUCTDESC=").append(payOrder.getGood().getBody())
                            .append("&SWTICHACC=").append(Boolean.FALSE)
                            .append("&KEY=").append(bestPayMerchant.getDataKey());

                    // MERCHANTPWD carries the merchant's deal key, separate from the data key used
                    // only inside the signature.
                    param.put("SIGN", Md5Tool.getMD5Hex(sign.toString()).toUpperCase());
                    param.put("MERCHANTPWD", bestPayMerchant.getDealKey());
                    param.put("BACKMERCHANTURL", callback.toString());
                    param.put("NOTE", note);
                    param.put("SUBJECT", payOrder.getGood().getBody());
                    param.put("PRODUCTDESC", payOrder.getGood().getBody());
                    param.put("MERCHANTID", bestPayMerchant.getBestpayParentMerchantId());
                    param.put("ORDERSEQ", body.getTradeprodNo());
                    // ORDERAMOUNT holds the decimal amount as its toString gives it, while
                    // ORDERAMT holds the cent string computed above; 12.50 appears as 12.50 and
                    // 1250.
                    param.put("ORDERAMOUNT", getAmount().getValue().toString());
                    param.put("INSTITUTIONCODE", bestPayMerchant.getInstitutionCode());
                    param.put("INSTITUTIONTYPE", bestPayMerchant.getInstitutionType());
                    param.put("TRADENO", body.getTradeNo());
                    param.put("VARCHAR", varchar);
                    param.put("ORDERREQTIME", orderReqTime);
                    param.put("ORDERREQTRANSEQ", orderSeq);
                    param.put("ORDERAMT", orderAmount);
                    // With a sub-merchant id the whole amount in cents is assigned to it, so id S1
                    // and 1250 give "S1:1250"; otherwise DIVDETAILS is an empty string.
                    if (StringUtils.isBlank(bestPayMerchant.getBestpayMerchantId())) {
                        param.put("DIVDETAILS", "");
                    } else {
                        StringBuilder divDetailsSb = new StringBuilder();
                        divDetailsSb.append(bestPayMerchant.getBestpayMerchantId()).append(":").append(orderAmount);
                        param.put("DIVDETAILS", divDetailsSb.toString());
                    }
                    // The serialized map is what the caller receives as returnData, alongside
                    // returnCode 200.
                    result.append(JSONObject.toJSONString(param));
                    this.returnCode = "200";
                    this.returnData = result.toString();
                    // Records the order as waiting for password entry before stamping the
                    // timestamp.
                    orderIsException(orderExceptionRepository, getPayOrderId());
                    this.timestampString = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                } else {
                    // Reached when the gateway reports success but gives no trade number or a FAIL
                    // status; the gateway message is appended when present.
                    throw new BaseException("080000", response.getErrorMsg() == null ? "创建订单失败，请确保已签约成功后再试" : "创建订单失败，请确保已签约成功后再试，钱到啦异常原因：" + response.getErrorMsg());
                }
            } else {
                payOrder.failedPaid();
                payOrderRepository.update(payOrder);
                throw new BaseException("080000", response.getErrorMsg());
            }

        } else {
            this.returnCode = "500";
            logger.info("钱到啦公众号支付返回 is null ...");
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            throw new BaseException("080000", "系统异常，请重新支付");
        }
    }

    /**
     * Creates the order's exception record with the text meaning awaiting password input, or, if
     * one exists, sets it to EXCEPTION status with that text and updates it, so repeated calls
     * reuse the existing record.
     */
    private void orderIsException(OrderExceptionRepository orderExceptionRepository, PayOrderId orderId) {
        OrderException orderException = orderExceptionRepository.fromOrderId(orderId);
        if (orderException == null) {
            orderException = new OrderException(orderId, "待输密码");
            orderExceptionRepository.save(orderException);
        } else {
            orderException.editOrderException(OrderException.Status.EXCEPTION, "待输密码");
            orderExceptionRepository.update(orderException);
        }
    }

    /**
     * Getters expose state filled during execute and return null if called before it.
     */
    public OrderMBestPayRepository getOrderBestPayRepository() {
        return orderBestPayRepository;
    }

    public PayOrderRepository getPayOrderRepository() {
        return payOrderRepository;
    }

    public MBestPayMerchantRepository getBestPayMerchantRepository() {
        return bestPayMerchantRepository;
    }

    public String getNote() {
        return note;
    }

    public String getOrderSeq() {
        return orderSeq;
    }

    public String getOrderReqTranSeq() {
        return orderReqTranSeq;
    }

    public String getOrderReqTime() {
        return orderReqTime;
    }

    public String getUpTranSeq() {
        return upTranSeq;
    }

    public OrderExceptionRepository getOrderExceptionRepository() {
        return orderExceptionRepository;
    }
}
