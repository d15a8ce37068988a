/*
 * Sends a refund for a BestPay-paid order and records the outcome on this object. execute looks up
 * the pay order, its BestPay payment record, the merchant's BestPay settings and the merchant by
 * name through SpringDomainRegistry. It then rejects disabled merchants, builds the refund number
 * and the amount in cents, and hands off to mBestRefund. mBestRefund builds the request, opens a
 * client from the merchant's certificate file, calls the gateway and sets tradeState, isSuccess
 * and the error fields. It throws BaseException on every non-success outcome. The inherited
 * refundOrderNumber and tradeState, plus oldOrderNo and oldOrderReqNo, are what
 * MBestPayRefundTransactionRepository.save later persists.
 */
package com.brivitra.domain.payment.service.pay.bestpay.model;

import com.alibaba.fastjson.JSON;
import com.brivitra.bestpay.request.BestRefundRequest;
import com.brivitra.bestpay.response.BestRefundResponse;
import com.brivitra.bestpay.utils.BestPayModelClient;
import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.config.BestPayConfig;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderMBestPayRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefundPayTransaction;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.partner.platform.model.InOrderMBestpay;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MBestPayRefundTransaction extends AbstractRefundPayTransaction {

    private static final Logger logger                      = LoggerFactory.getLogger("pay");

    /**
     * Becomes true only when the gateway reports success with trade status SUCCESS.
     */
    private boolean             isSuccess;
    /**
     * errorCode and errorMsg are filled from the gateway response only on the failure branches.
     */
    private String              errorCode;
    private String              errorMsg;
    private String              oldOrderNo;      // 钱到啦传付，原订单号
    private String              oldOrderReqNo;   // 钱到啦传付，原订单请求流水号
    /**
     * Supplies the notify URL put on the refund request.
     */
    private BestPayConfig       bestPayConfig;
    
    public MBestPayRefundTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount,
                                     BestPayConfig bestPayConfig) {
        super(payOrderId, payChannelId, payEntry, amount);
        this.bestPayConfig = bestPayConfig;
    }

    @Override
    public void execute() {
        logger.info("翼支付退款start...");
        PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        PayOrder payOrder = payOrderRepository.fromId(this.getPayOrderId()); // 支付订单

        OrderMBestPayRepository orderBestPayRepository = (OrderMBestPayRepository) SpringDomainRegistry.getBean("orderMBestPayRepository");
        InOrderMBestpay orderBestPay = orderBestPayRepository.fromOrderId(payOrder.getId());

        MBestPayMerchantRepository bestPayMerchantRepository = (MBestPayMerchantRepository) SpringDomainRegistry.getBean("mBestPayMerchantRepository");
        MBestPayMerchant bestPayMerchant = bestPayMerchantRepository.fromMerchantId(payOrder.getMerchantId());// 服务商配置的翼支付商户信息

        /**商户禁用状态判断**/
        MerchantRepository merchantRepository = (MerchantRepository) SpringDomainRegistry.getBean("merchantRepository");
        Merchant merchant = merchantRepository.fromId(payOrder.getMerchantId());
        // The disabled check runs before a refund number is generated or the gateway is contacted.
        if(merchant.isDisable()){
            throw  new BaseException("080000","商户已禁用支付功能，请联系上级服务商开通");
        }
        
        logger.info("生成退款单号...");
        // The refund number is the pay order number followed by the output of
        // RandomDigital.randomOnlyNumber(5). It is sent as the out request number and later stored
        // as the refund request number.
        this.refundOrderNumber = payOrder.getPayOrderNumber().getOrderNumber()
                                           + RandomDigital.randomOnlyNumber(5);

        // 求原订单号、原订单请求号
        this.oldOrderNo =  orderBestPay.getOrderSeq();
        // These come from the stored BestPay payment record; the order sequence becomes the
        // request's outTradeNo identifying the original payment.
        this.oldOrderReqNo =  orderBestPay.getOrderReqTranSeq();
        
        // 退款金额换算为分
        String transAmt = new BigDecimal(this.getAmount().getValue().doubleValue())//求 订单金额       
                .multiply(new BigDecimal(100))
                .setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        
        mBestRefund(payOrder, bestPayMerchant, transAmt);
        
    }

    private void mBestRefund(PayOrder payOrder, MBestPayMerchant bestPayMerchant,
                                 String transAmt) {
        // 生成退款请求对象，并赋值
        BestRefundRequest bestRefundRequest = new BestRefundRequest();
        // Institution, merchant and access fields all come from the merchant's BestPay settings.
        bestRefundRequest.setInstitutionCode(bestPayMerchant.getInstitutionCode());
        bestRefundRequest.setInstitutionType(bestPayMerchant.getInstitutionType());
        bestRefundRequest.setMerchantNo(bestPayMerchant.getBestpayParentMerchantId());
        bestRefundRequest.setAccessCode(bestPayMerchant.getAccessCode());
        bestRefundRequest.setOutTradeNo(oldOrderNo);
        bestRefundRequest.setOutRequestNo(refundOrderNumber);
        bestRefundRequest.setCcy("156"); //人民币
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The request date uses the current clock in yyyy-MM-dd HH:mm:ss form.
        bestRefundRequest.setRequestDate(formatter.format(new Date()));

        bestRefundRequest.setTradeChannel("APP");

        bestRefundRequest.setRefundAmt(transAmt);
        // The operator is the same parent merchant id used as merchantNo.
        bestRefundRequest.setOperator(bestPayMerchant.getBestpayParentMerchantId());

        bestRefundRequest.setNotifyUrl(bestPayConfig.getMBestpayCallbackUrl());
        // 初始化钱到啦客户端
        BestPayModelClient client = null;
        try {
            // The certificate path and password are per merchant; a missing file aborts the refund
            // before any request is sent.
            client = new BestPayModelClient(new FileInputStream(new File(bestPayMerchant.getCertLocalPath())), bestPayMerchant.getCertPassword());
        } catch (FileNotFoundException e) {
            logger.error("钱到啦退款，初始化客户端异常：", e);
            e.printStackTrace();
            throw new BaseException("080000","退款失败，初始化客户端异常");
        }

        // 钱到啦退款
        logger.info("钱到啦退款请求：" + bestRefundRequest.toString());
        BestRefundResponse bestRefundResponse = client.execute(bestRefundRequest);

        // There are three outcomes: a success flag with SUCCESS status, a success flag with any
        // other status, or no success flag. Every outcome except the first throws.
        if (bestRefundResponse != null) {// 请求有返回
            logger.info("钱到啦退款返回：" + JSON.toJSONString(bestRefundResponse));

            // A successful call is not enough; the trade status must also be exactly SUCCESS,
            // otherwise the refund is treated as failed.
            if (true == bestRefundResponse.isSuccess()) {
                // 退款成功
                if ("SUCCESS".equals(bestRefundResponse.getResult().getTradeStatus())) {
                    tradeState = "SUCCESS";
                    this.isSuccess = true;
                } else {
                    // 交易状态非成功，视为退款失败
                    tradeState = "FAIL";
                    this.errorCode = bestRefundResponse.getErrorCode();
                    this.errorMsg = bestRefundResponse.getErrorMsg();
                    this.isSuccess = false;
                    // Falls back to a generic message when the gateway gave none.
                    throw new BaseException("080000",errorMsg==null?"退款失败":errorMsg);
                }
            } else {// 返回错误信息，退款失败
                // The failure fields and tradeState are set before throwing, so the object still
                // reflects FAIL for whoever holds it.
                this.isSuccess = false;
                this.errorCode = bestRefundResponse.getErrorCode();
                this.errorMsg = bestRefundResponse.getErrorMsg();
                tradeState = "FAIL";
                throw new BaseException("080000",errorMsg);
            }
        } else {// 退款失败，返回空对象
            logger.info("钱到啦退款返回 is null...");
            // A null response is reported as a system error.
            throw new BaseException("080000","系统异常，请重新支付");
        }
    }

    /**
     * snyc has no body here; the refund outcome is captured entirely inside execute.
     */
    @Override
    public void snyc(Object t) {
    }

    /**
     * @return isSuccess
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * @return errorCode
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * @return errorMsg
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * @return oldOrderNo
     */
    public String getOldOrderNo() {
        return oldOrderNo;
    }

    /**
     * @return oldOrderReqNo
     */
    public String getOldOrderReqNo() {
        return oldOrderReqNo;
    }

    public BestPayConfig getBestPayConfig() {
        return bestPayConfig;
    }

}
