/*
 * Refreshes the state of a WeChat pay order by querying the gateway (depositOrderquery) for the
 * order and then each of its stored refunds, and leaves the outcome in the inherited tradeState,
 * refundAmount and refundCount. execute() loads the pay order and merchant and, for channel ids 1
 * and 3, builds a WeixinPayService from the merchant's service provider. It then calls doPayQuery,
 * maps the returned trade_state to a status, and passes every refund order through refundQuery,
 * updating it and summing refunded amounts. isvId and freeChargeCoupon are set in execute() before
 * doPayQuery reads freeChargeCoupon, so that order of steps matters.
 */
package com.brivitra.domain.payment.service.pay.wxpayfundauth.model;

import com.brivitra.commons.RandomDigital;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.domain.payment.execption.OtherException;
import com.brivitra.domain.payment.execption.PayQueryException;
import com.brivitra.domain.payment.execption.SubMchIdNotExistsException;
import com.brivitra.domain.payment.model.Dictionary;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderRefund;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.RefundOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefreshTransaction;
import com.brivitra.domain.payment.service.pay.wxpay.model.WxPayServiceProvider;
import com.brivitra.domain.payment.service.pay.wxpay.model.WxPayServiceProviderRepository;
import com.brivitra.domain.payment.utils.CurrencyUtils;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivinia.weixin.pay.WeixinPayService;
import com.brivinia.weixin.pay.common.Configuration;
import com.brivinia.weixin.pay.common.WeixinApiProxyException;
import com.brivinia.weixin.pay.protocol.OrderqueryReq;
import com.brivinia.weixin.pay.protocol.OrderqueryResp;
import com.brivinia.weixin.pay.protocol.RefundQueryReq;
import com.brivinia.weixin.pay.protocol.RefundQueryResp;

import java.io.IOException;
import java.math.BigDecimal;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @Description 微信刷新订单trade class
 */
public class WxPayFundAuthRefreshTransaction extends AbstractRefreshTransaction {
    private static final Log logger = LogFactory.getLog("pay");
    private String transactionId;        //微信支付订单号	String(32)	1009660380201506130728806387	微信支付订单号
    private String returnMsg;            //返回信息	String(128)	协议参数错误	返回信息，如非空，为错误原因
    private String openid;                //用户标识	否	String(32)	1009660380201506130728806387	用户在商户appid下的唯一标识
    private String isSubscribe;        //是否关注公众账号	否	String(1)	Y或N	用户是否关注公众账号，仅在公众账号类型支付有效，取值范围：Y-关注；N-未关注
    private String bankType;            //银行类型	否	String(16)	CMC	银行类型，采用字符串类型的银行标识，银行类型见银行列表
    private String feeType;            //货币类型	否	String(8)	CNY	货币类型，符合ISO4217标准的三位字母代码，默认人民币：CNY，其他值列表详见货币类型列表
    private String subOpenid;        //子商户用户标识
    private String subIsSubscribe;    //是否关注公众账号
    private BigDecimal couponFee;    //券金额 = couponFee 商家支付充值金额 - cashFee商家现金支付
    private BigDecimal cashFee;        //现金支付金额
    private String settlementTotalFee;    //应结订单金额	否	Int	100	当订单使用了免充值型优惠券后返回该参数，应结订单金额=订单金额-非充值代金券金额，应结订单金额<=订单金额。
    private String promotionDetail;    //营销详情	否	String(4000)[{…},{…}]	营销详情数据，json格式
    private BigDecimal consumeFee;    //该订单用户实际消费总金额
    /**
     * Filled from the service provider in execute() and copied into the record's WxIsvId by the
     * repository; stays null when the channel 1/3 branch is skipped.
     */
    private Long isvId; //isv的标识
    /**
     * A value of 1 makes doPayQuery send version 1.0; any other value, including the 0 used when
     * the provider has no flag, leaves the version unset.
     */
    private byte freeChargeCoupon;

    public WxPayFundAuthRefreshTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry) {
        super(payOrderId, payChannelId, payEntry);
    }

    /**
     * Results go into the inherited tradeState, refundAmount and refundCount; failures surface as
     * SubMchIdNotExistsException, PayQueryException or OtherException, and refund orders already
     * processed stay updated even if a later step throws.
     */
    @Override
    public void execute() {
        logger.info("微信订单刷新start...");
        PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        PayOrder payOrder = payOrderRepository.fromId(this.getPayOrderId());
        MerchantRepository merchantRepository = (MerchantRepository) SpringDomainRegistry.getBean("merchantRepository");
        Merchant merchant = merchantRepository.fromId(payOrder.getMerchantId());
        String subMchId = null;
        WeixinPayService weixinPayService = null;
        // Only channel ids 1 and 3 get a sub-merchant id and a configured WeixinPayService; for
        // any other channel both stay null and are passed on as null.
        if (payOrder.getPayment().getPayChannelId().getId() == 1L || payOrder.getPayment().getPayChannelId().getId() == 3L) {
            if (merchant.getMerchantWxPay() == null || merchant.getMerchantWxPay().getSubMchId() == null || merchant.getMerchantWxPay().getSubMchId().isEmpty()) {
                logger.info("merchant_id:" + merchant.getId() + "  子商户号不存在...");
                throw new SubMchIdNotExistsException();
            }
            //查询代理信息
            WxPayServiceProviderRepository wxPayServiceProviderRepository = (WxPayServiceProviderRepository) SpringDomainRegistry.getBean("wxPayServiceProviderRepository");
            WxPayServiceProvider wxPayServiceProvider = wxPayServiceProviderRepository.fromMerchantId(payOrder.getMerchantId());
            this.isvId = wxPayServiceProvider.getIsvId();
            // A null flag from the provider is treated as 0.
            this.freeChargeCoupon = wxPayServiceProvider.getFreeChargeCoupon() != null ? wxPayServiceProvider.getFreeChargeCoupon().byteValue() : 0;

            try {
                logger.info("初始化代理start...");
                Configuration configuration = new Configuration(wxPayServiceProvider.getAppId(), wxPayServiceProvider.getMchId(), wxPayServiceProvider.getAppKey(), wxPayServiceProvider.getLocalPath(), wxPayServiceProvider.getCertPassword());
                weixinPayService = WeixinPayService.getInstance(configuration);
            } catch (UnrecoverableKeyException | KeyManagementException | NoSuchAlgorithmException | KeyStoreException | IOException e) {
                logger.info("初始化代理异常...");
                e.printStackTrace();
            }
            subMchId = merchant.getMerchantWxPay() != null ? merchant.getMerchantWxPay().getSubMchId() : null;
        }

        OrderqueryResp orderqueryResp = null;
        try {
            // Must come after freeChargeCoupon is set above, because doPayQuery uses it to decide
            // whether to send the version field.
            orderqueryResp = doPayQuery(weixinPayService, payOrder.getPayOrderNumber().getOrderNumber(), subMchId);
        } catch (WeixinApiProxyException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (orderqueryResp == null) {
            throw new PayQueryException();
        }
        // return_code says whether the call went through and result_code whether the query
        // succeeded; a missing or non-SUCCESS return_code skips this block and ends in
        // OtherException carrying return_msg.
        if (orderqueryResp.getReturn_code() != null && orderqueryResp.getReturn_code().equals("SUCCESS")) {
            if (!orderqueryResp.getResult_code().equals("SUCCESS")) {
                logger.info("刷新失败...");
                throw new OtherException(orderqueryResp.getErr_code_des());
            }
            // SUCCESS means funds are held and maps to FREEZE; CONSUMED, SETTLING and SETTLEING
            // map to PAY_SUCCESS; REVOKED maps to PAY_CLOSE; any other state leaves tradeState as
            // it was.
            if ("SUCCESS".equals(orderqueryResp.getTrade_state())) {
                tradeState = (byte) PayOrder.Status.FREEZE.getCode();
            }
            if ("CONSUMED".equals(orderqueryResp.getTrade_state()) || "SETTLING".equals(orderqueryResp.getTrade_state()) || "SETTLEING".equals(orderqueryResp.getTrade_state())) {
                tradeState = Dictionary.PAY_SUCCESS;
            }
            if ("REVOKED".equals(orderqueryResp.getTrade_state())) {
                tradeState = Dictionary.PAY_CLOSE;
            }

            // Reset before summing so a repeated execute() starts from zero instead of adding to
            // an earlier total.
            refundAmount = BigDecimal.ZERO;
            RefundOrderRepository refundOrderRepository = (RefundOrderRepository) SpringDomainRegistry.getBean("refundOrderRepository");
            List<OrderRefund> orderRefundList = refundOrderRepository.fromOrderId(payOrder.getId());
            if (orderRefundList != null && !orderRefundList.isEmpty()) {
                RefundQueryResp refundqueryResp;
                for (OrderRefund orderRefund : orderRefundList) {
                    // refundQuery throws PayQueryException on any failure, which stops the loop;
                    // refund orders handled before that have already been saved.
                    refundqueryResp = refundQuery(weixinPayService, orderRefund.getRefundOrderNumber(), subMchId);
                    if (refundqueryResp != null && refundqueryResp.getReturn_code() != null && refundqueryResp.getResult_code() != null) {
                        if (refundqueryResp.getReturn_code().equals("SUCCESS") && refundqueryResp.getResult_code().equals("SUCCESS")) {
                            if (refundqueryResp.getRefund_fee() != null && !refundqueryResp.getRefund_fee().isEmpty()) {
                                // refund_fee is divided by 100 before adding, e.g. responses of
                                // "1500" and "500" give refundAmount 20; division by 100 always
                                // terminates, so divide without a scale does not throw here.
                                refundAmount = CurrencyUtils.add(refundAmount, (new BigDecimal(refundqueryResp.getRefund_fee()).divide(BigDecimal.valueOf(100))));
                            }
                            if (refundqueryResp.getRefund_count() != null && !refundqueryResp.getRefund_count().isEmpty()) {
                                // Each successful response overwrites refundCount, so the last
                                // refund in the list decides its value; a non-numeric count throws
                                // NumberFormatException.
                                refundCount = Integer.parseInt(refundqueryResp.getRefund_count());
                            }
                            if ("SUCCESS".equals(refundqueryResp.getRefund_status())) {
                                // A single refund with status SUCCESS is enough to mark the whole
                                // order PAY_REFUND.
                                tradeState = Dictionary.PAY_REFUND;
                            }
                        }
                    }
                    if (orderRefund != null && refundqueryResp != null) {
                        // String.valueOf turns a null status into "null", so a missing status,
                        // like any status other than SUCCESS or PROCESSING, marks the refund
                        // failed; this runs even when return_code or result_code was not SUCCESS.
                        switch (String.valueOf(refundqueryResp.getRefund_status())) {
                            case "SUCCESS":
                                orderRefund.successRefund();
                                break;
                            case "PROCESSING":
                                orderRefund.processRefund();
                                break;
                            default:
                                orderRefund.failedRefund();
                        }
                        //刷新退款交易单
                        refundOrderRepository.update(orderRefund);
                    }
                }
            }
            // A refunded order becomes PAY_PART_REFUND when the refund total differs from
            // consume_fee/100, e.g. consume_fee "10000" gives 100, so refunds totalling 30 mean
            // partial and refunds totalling 100 keep PAY_REFUND; a zero total also keeps
            // PAY_REFUND.
            if (tradeState.equals(Dictionary.PAY_REFUND) && refundAmount.compareTo(BigDecimal.ZERO) != 0 &&
                    (new BigDecimal(orderqueryResp.getConsume_fee()).divide(BigDecimal.valueOf(100)).compareTo(refundAmount) != 0)) {
                tradeState = Dictionary.PAY_PART_REFUND;
            }

            return;
        }
        logger.info("刷新失败...");
        throw new OtherException(orderqueryResp.getReturn_msg());
    }

    /**
     * Left empty for this transaction; its results are read back through the getters by
     * WxPayFundAuthRefreshTransactionRepository.
     */
    @Override
    public void snyc(Object obj) {
    }
    
    /**
     * Builds the query from out_trade_no and sub_mch_id with a fresh
     * RandomDigital.randomNumber(32) nonce and HMAC-SHA256 signing, and returns the gateway
     * response as received, null included; execute() does the status checks.
     */
    private OrderqueryResp doPayQuery(WeixinPayService weixinPayService, String orderNumber, String subMchId) throws WeixinApiProxyException, InterruptedException {
        OrderqueryResp orderqueryResp = null;
        OrderqueryReq orderqueryReq = new OrderqueryReq();
        orderqueryReq.setOut_trade_no(orderNumber);
        orderqueryReq.setSub_mch_id(subMchId);
        orderqueryReq.setNonce_str(RandomDigital.randomNumber(32));
        orderqueryReq.setSign_type("HMAC-SHA256");
        //当免充值说明开通&&不允许充值优惠
        if (this.freeChargeCoupon == 1) {
            orderqueryReq.setVersion("1.0");
        }
        logger.info("查询订单:" + orderqueryReq.toString() + "...");
        orderqueryResp = weixinPayService.depositOrderquery(orderqueryReq);
        if (orderqueryResp != null) {
            logger.info("查询订单返回结果:" + orderqueryResp.toString() + "...");
            if (!orderqueryResp.getReturn_code().equals("FAIL") && orderqueryResp.getResult_code().equals("SUCCESS")) {
                if (Dictionary.TRADE_STATE.containsKey(orderqueryResp.getTrade_state())) {
                    return orderqueryResp;
                }
            }
        } else {
            logger.info("查询订单返回结果:" + orderqueryResp + "...");
        }
        return orderqueryResp;
    }
    
      
    /**
     * 退款查询
     *
     */
    private RefundQueryResp refundQuery(WeixinPayService weixinPayService, String outRefundNo, String subMchId) {
        RefundQueryResp refundQueryResp = null;
        // Any exception, including the NullPointerException raised when logging a null response,
        // is rethrown as PayQueryException, so whenever this method returns, its result is
        // non-null.
        try {
            RefundQueryReq refundQueryReq = new RefundQueryReq();
            refundQueryReq.setNonce_str(RandomDigital.randomNumber(32));
            refundQueryReq.setSub_mch_id(subMchId);
            refundQueryReq.setOut_refund_no(outRefundNo);
            refundQueryReq.setSign_type("HMAC-SHA256");
            logger.info("退单查询请求:" + refundQueryReq.toString() + "...");
            refundQueryResp = weixinPayService.depositRefundquery(refundQueryReq);
            logger.info("退单查询请求返回结果:" + refundQueryResp.toString() + "...");
        } catch (Exception e) {
            e.printStackTrace();
            throw new PayQueryException();
        }
        return refundQueryResp;
    }

    /**
     * Most getters below feed copyAgentOrderWXPay in the repository; settlementTotalFee,
     * consumeFee and freeChargeCoupon are not copied there.
     */
    public String getTransactionId() {
        return transactionId;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getOpenid() {
        return openid;
    }

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public String getBankType() {
        return bankType;
    }

    public String getFeeType() {
        return feeType;
    }

    public String getSubOpenid() {
        return subOpenid;
    }

    public String getSubIsSubscribe() {
        return subIsSubscribe;
    }

    public BigDecimal getCouponFee() {
        return couponFee;
    }

    public BigDecimal getCashFee() {
        return cashFee;
    }

    public String getSettlementTotalFee() {
        return settlementTotalFee;
    }

    public String getPromotionDetail() {
        return promotionDetail;
    }

    public BigDecimal getConsumeFee() {
        return consumeFee;
    }

    public Long getIsvId() {
        return isvId;
    }

    /**
     * Holds 0 until execute() has run the channel 1/3 branch.
     */
    public byte getFreeChargeCoupon() {
        return freeChargeCoupon;
    }
}
