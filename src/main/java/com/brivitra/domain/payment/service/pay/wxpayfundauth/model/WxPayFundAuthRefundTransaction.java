/*
 * Carries out a WeChat Pay deposit refund for one pay order and keeps WeChat's reply on the
 * transaction object. execute loads the pay order, its merchant and the merchant's WeChat service
 * provider through Spring-registered repositories. It builds a refund number, sends the deposit
 * refund request, then queries that same refund number to decide tradeState. When WeChat accepts
 * the refund, execute copies the refund response into the fields below, with amounts divided by
 * 100. WxPayFundAuthRefundTransactionRepository.save reads tradeState, the refund number and these
 * fields through the getters, so it only sees filled values after execute has returned normally.
 */
package com.brivitra.domain.payment.service.pay.wxpayfundauth.model;

import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.domain.payment.execption.InitWXPayException;
import com.brivitra.domain.payment.execption.OtherException;
import com.brivitra.domain.payment.execption.RefundFailedException;
import com.brivitra.domain.payment.execption.RefundQueryErrException;
import com.brivitra.domain.payment.model.orderwxpay.OrderWXPay;
import com.brivitra.domain.payment.model.orderwxpay.OrderWXPayRepository;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.RefundOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefundPayTransaction;
import com.brivitra.domain.payment.service.pay.wxpay.model.WxPayServiceProvider;
import com.brivitra.domain.payment.service.pay.wxpay.model.WxPayServiceProviderRepository;
import com.brivitra.domain.payment.utils.CurrencyUtils;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivinia.weixin.pay.WeixinPayService;
import com.brivinia.weixin.pay.common.Configuration;
import com.brivinia.weixin.pay.common.WeixinApiProxyException;
import com.brivinia.weixin.pay.protocol.RefundQueryReq;
import com.brivinia.weixin.pay.protocol.RefundQueryResp;
import com.brivinia.weixin.pay.protocol.RefundReq;
import com.brivinia.weixin.pay.protocol.RefundResp;

import java.io.IOException;
import java.math.BigDecimal;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WxPayFundAuthRefundTransaction extends AbstractRefundPayTransaction {

    /**
     * Logs to the logger named "pay", which is shared by name and is not the class logger.
     */
    private static final Log logger = LogFactory.getLog("pay");
    /**
     * These fields use the names from WeChat's refund response. They are set only in execute's
     * branch where result_code is SUCCESS, and each one stays null until then.
     */
    private String return_msg;//返回信息
    private String err_code;
    private String err_code_des;
    private String appid;
    private String mch_id;//商户号

    private String sub_appid;//服务商模式下的子商户公众账号ID
    private String sub_mch_id;//服务商模式下的子商户号
    private String device_info;//终端设备号
    private String nonce_str;//随机字符串
    private String sign;
    private String transaction_id;
    private String out_trade_no;
    private String out_refund_no;
    private String refund_id;
    private String refund_channel;
    private String refund_fee;
    private String total_fee;
    private String fee_type;
    /**
     * These three amounts hold the response's integer strings divided by 100, so "1250" is stored
     * as 12.5. Each stays null when the response leaves it out.
     */
    private BigDecimal cash_fee;
    private BigDecimal cash_refund_fee;
    private BigDecimal coupon_refund_fee;
    private String coupon_refund_count;
    private String coupon_refund_id;

    /**
     * @param payOrderId 支付订单
     * @param payChannelId 支付渠道ID
     * @param payEntry 支付入口
     * @param amount 退款金额
     */
    public WxPayFundAuthRefundTransaction(PayOrderId payOrderId,
                                          PayChannelId payChannelId, PayEntry payEntry, Money amount) {
        super(payOrderId, payChannelId, payEntry, amount);
    }

    /**
     * Nothing is persisted here. Every failure ends in an exception, so save only runs for a
     * refund that WeChat accepted.
     */
    @Override
    public void execute() {

        logger.info("微信退款start...");

        PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry
                .getBean("payOrderRepository");
        PayOrder payOrder = payOrderRepository.fromId(this.getPayOrderId());

        MerchantRepository merchantRepository = (MerchantRepository) SpringDomainRegistry
                .getBean("merchantRepository");
        Merchant merchant = merchantRepository.fromId(payOrder.getMerchantId());

        WxPayServiceProviderRepository wxPayServiceProviderRepository = (WxPayServiceProviderRepository)SpringDomainRegistry.getBean("wxPayServiceProviderRepository");
        WxPayServiceProvider wxPayServiceProvider = wxPayServiceProviderRepository.fromMerchantId(payOrder.getMerchantId());

        // The lookups above run first, but this check comes before any WeChat call, so a disabled
        // merchant never sends a refund request.
        if (merchant.isDisable()) {
            throw new BaseException("080000", "商户已禁用支付功能，请联系上级服务商开通");
        }

        logger.info("生成退款单号...");
        // The pay order number gets the string from RandomDigital.randomOnlyNumber(5) appended to
        // it. This value is sent as out_refund_no and matched again against the query reply below,
        // so both calls must use this one field.
        this.refundOrderNumber = payOrder.getPayOrderNumber()
                .getOrderNumber() + RandomDigital.randomOnlyNumber(5);

        WeixinPayService weixinPayService = null;
        try {
            logger.info("初始化代理start...");
            // The app id, merchant id, key, certificate path and password all come from the
            // service provider looked up by the order's merchant id. If the key store or
            // certificate fails to load, the error becomes BaseException "080000".
            Configuration configuration = new Configuration(
                    wxPayServiceProvider.getAppId(),
                    wxPayServiceProvider.getMchId(),
                    wxPayServiceProvider.getAppKey(),
                    wxPayServiceProvider.getLocalPath(),
                    wxPayServiceProvider.getCertPassword()
            );
            weixinPayService = WeixinPayService.getInstance(configuration);
        } catch (UnrecoverableKeyException | KeyManagementException | NoSuchAlgorithmException | KeyStoreException | IOException e) {
            logger.info("初始化代理异常...");
            e.printStackTrace();
            throw new BaseException("080000","初始化代理异常");
        }
        RefundReq refundReq = new RefundReq();
        // subMchId is null when the merchant has no WeChat pay settings. The same value goes into
        // both the refund request and the refund query.
        String subMchId = merchant.getMerchantWxPay()!=null?merchant.getMerchantWxPay().getSubMchId():null;
        refundReq.setSub_mch_id(subMchId); //子商户号
        OrderWXPay orderWXPay = this.fromOrderWXPay(payOrder.getId());
        // The stored fees are scaled to cents before they are summed into total_fee. For example,
        // cash 9.5 and coupon 0.5 become 950 and 50, which gives 1000.
        BigDecimal cashFee = CurrencyUtils.multiply(orderWXPay.getCashFee(), new BigDecimal(100));
        BigDecimal couponFee = CurrencyUtils.multiply(orderWXPay.getCouponFee(), new BigDecimal(100));
        RefundResp refundResp=null;
        try {
            refundReq.setNonce_str(RandomDigital.randomNumber(32));
            refundReq.setOut_refund_no(this.refundOrderNumber);
            refundReq.setTransaction_id(orderWXPay.getTransactionId());
            refundReq.setTotal_fee(String.valueOf(CurrencyUtils.add(cashFee, couponFee)));
            // The refund amount is multiplied as a double, then rounded half-up to a whole number.
            // This absorbs the small error of the double product, so a product of
            // 1233.9999999999998 is sent as 1234.
            refundReq.setRefund_fee(String.valueOf(new BigDecimal(this.getAmount().getValue().doubleValue()*100).setScale(0,BigDecimal.ROUND_HALF_UP)));
            refundReq.setSign_type("HMAC-SHA256");
            logger.info("退单请求:"+refundReq.toString()+"...");
            // Any exception thrown while the request is built, sent or logged is rethrown as
            // InitWXPayException.
            refundResp = weixinPayService.depositRefund(refundReq);
            logger.info("退单请求返回结果:"+refundResp.toString()+"...");
        } catch (Exception e) {
            e.printStackTrace();
            throw new InitWXPayException();
        }

        //退款请求返回异常
        if(refundResp ==null){
            logger.info("退款失败...");
            throw new RefundFailedException();
        }
        //通信错误
        if(refundResp.getReturn_code() ==null || !refundResp.getReturn_code().equals("SUCCESS")){
            logger.info("退款失败...");
            throw new OtherException(refundResp.getReturn_msg());
        }
        // result_code reports whether WeChat accepted the refund. Any value other than "SUCCESS"
        // goes to the else branch at the end.
        if(refundResp.getResult_code().equals("SUCCESS")){
            // "FILED" is the default state. It remains if the query reply names a different refund
            // number, and save then records the transaction as failed.
            this.tradeState="FILED";
            //查询退款状态
            try {
                RefundQueryReq refundQueryReq = new RefundQueryReq();
                refundQueryReq.setSub_mch_id(subMchId);
                refundQueryReq.setNonce_str(RandomDigital.randomNumber(32));
                refundQueryReq.setOut_refund_no(this.refundOrderNumber);
                refundQueryReq.setSign_type("HMAC-SHA256");
                logger.info("退款查询请求"+refundQueryReq.toString());
                RefundOrderRepository refundOrderRepository = (RefundOrderRepository)SpringDomainRegistry.getBean("refundOrderRepository");


                    // A null reply, a failed return_code or a failed result_code each throw
                    // RefundQueryErrException, and so does a WeixinApiProxyException from the
                    // call. All of these happen after WeChat has accepted the refund and before
                    // the response fields are copied.
                    RefundQueryResp refundQueryResp = weixinPayService.depositRefundquery(refundQueryReq);
                    if(refundQueryResp ==null){
                        logger.info("退款查询失败失败...");
                        throw new RefundQueryErrException();
                    }
                    logger.info("退款查询返回"+refundQueryResp.toString());
                    if(!"SUCCESS".equals(refundQueryResp.getReturn_code())){
                        logger.info("退款查询失败失败...");
                        throw new RefundQueryErrException(refundQueryResp.getReturn_msg());
                    }
                    if(!"SUCCESS".equals(refundQueryResp.getResult_code())){
                        logger.info("退款查询失败失败...");
                        throw new RefundQueryErrException(refundQueryResp.getErr_code_des());
                    }
                    // The query's refund_status replaces tradeState only when its out_refund_no
                    // matches this refund. "SUCCESS" and "PROCESSING" are kept, and any other
                    // status, such as "CHANGE", becomes "FILED".
                    if(this.refundOrderNumber.equals(refundQueryResp.getOut_refund_no())){
                        //这里的退款状态和我们写的退款状态不一致，故重新赋值
                        switch(refundQueryResp.getRefund_status()){
                            case "SUCCESS":
                                this.tradeState = "SUCCESS";
                                break;
                            case "PROCESSING":
                                this.tradeState = "PROCESSING";
                                break;
                            default:
                                this.tradeState = "FILED";
                                break;
                        }
                    }

            } catch (WeixinApiProxyException e) {
                e.printStackTrace();
                throw new RefundQueryErrException();
            }

            // These values come from the refund response, not from the query reply. Only
            // tradeState depends on the query.
            this.return_msg=refundResp.getReturn_msg();
            this.err_code=refundResp.getErr_code();
            this.err_code_des=refundResp.getErr_code_des();
            this.appid=refundResp.getAppid();
            this.mch_id=refundResp.getMch_id();

            this.sub_appid=refundResp.getSub_appid();
            this.sub_mch_id=refundResp.getSub_mch_id();
            this.device_info=refundResp.getDevice_info();
            this.nonce_str=refundResp.getNonce_str();
            this.sign=refundResp.getSign();
            this.transaction_id=refundResp.getTransaction_id();
            this.out_trade_no=refundResp.getOut_trade_no();
            this.out_refund_no=refundResp.getOut_refund_no();
            this.refund_id=refundResp.getRefund_id();
            this.refund_channel=refundResp.getRefund_channel();
            this.refund_fee=refundResp.getRefund_fee();
            this.total_fee=refundResp.getTotal_fee();
            this.fee_type=refundResp.getFee_type();
             if(refundResp.getCash_fee()!=null){cash_fee = new BigDecimal(refundResp.getCash_fee()).divide(new BigDecimal(100));}
             if(refundResp.getCash_refund_fee()!=null){cash_refund_fee = new BigDecimal(refundResp.getCash_refund_fee()).divide(new BigDecimal(100));}
             if(refundResp.getCoupon_refund_fee()!=null){coupon_refund_fee = new BigDecimal(refundResp.getCoupon_refund_fee()).divide(new BigDecimal(100));}
            this.coupon_refund_count=refundResp.getCoupon_refund_count();
            this.coupon_refund_id=refundResp.getCoupon_refund_id();

            // settlementRefundAmount is inherited. When the response has no settlement_refund_fee
            // or an empty one, it keeps whatever value it already held. Otherwise "800" is stored
            // as 8.
            if(refundResp.getSettlement_refund_fee() != null && !refundResp.getSettlement_refund_fee().isEmpty()) {
                this.settlementRefundAmount = new BigDecimal(refundResp.getSettlement_refund_fee()).divide(new BigDecimal(100));
            }

        }else{
            // When WeChat rejects the refund in this way, the message is the response's
            // err_code_des.
            logger.info("退款失败...");
            throw new OtherException(refundResp.getErr_code_des());
        }

    }

    @Override
    public void snyc(Object obj) {
    }

    /**
     * Finds the WeChat payment record for the pay order; execute needs it for the transaction id
     * and the original fees. A missing record throws RefundFailedException, so the refund request
     * is never built without one.
     */
    public OrderWXPay fromOrderWXPay(PayOrderId payOrderId){
        OrderWXPayRepository orderWXPayRepository = (OrderWXPayRepository)SpringDomainRegistry.getBean("orderWXPayRepository");
        OrderWXPay orderWXPay = orderWXPayRepository.fromOrder(payOrderId);
        if(orderWXPay ==null){
            throw new RefundFailedException();
        }else{
            return orderWXPay;
        }
    }

    /**
     * 退款备注: WeChat's answer text for this refund.
     */
    public String getNote() {
        // save stores this as the refund row's note. It returns the same value as getReturn_msg.
        return return_msg;
    }

    /**
     * Each getter below returns a value copied by execute, or null before execute succeeds.
     */
    public String getReturn_msg() {
        return return_msg;
    }

    public String getErr_code() {
        return err_code;
    }

    public String getErr_code_des() {
        return err_code_des;
    }

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getSub_appid() {
        return sub_appid;
    }

    public String getSub_mch_id() {
        return sub_mch_id;
    }

    public String getDevice_info() {
        return device_info;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getSign() {
        return sign;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getOut_refund_no() {
        return out_refund_no;
    }

    public String getRefund_id() {
        return refund_id;
    }

    public String getRefund_channel() {
        return refund_channel;
    }

    public String getRefund_fee() {
        return refund_fee;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getFee_type() {
        return fee_type;
    }

    /**
     * This getter and the next two return amounts that have already been divided by 100.
     */
    public BigDecimal getCash_fee() {
        return cash_fee;
    }

    public BigDecimal getCash_refund_fee() {
        return cash_refund_fee;
    }

    public BigDecimal getCoupon_refund_fee() {
        return coupon_refund_fee;
    }

    public String getCoupon_refund_count() {
        return coupon_refund_count;
    }

    public String getCoupon_refund_id() {
        return coupon_refund_id;
    }
}
