/*
 * Reverses a channel payment by requesting a refund of the order's full paid amount. execute reads
 * the pay order, copies its payment amount into this transaction, and loads the stored channel
 * order row and the merchant's channel account. It then sends a BestRefundRequest through a client
 * built from the merchant certificate. The outcome is left in tradeState as "SUCCESS" or "FAIL",
 * which BestPayReverseTransactionRepository.update reads to set the row status. Every failure path
 * also throws BaseException. refundOrderNumber and reverseAmount are inherited fields set here,
 * and snyc does nothing.
 */
package com.brivitra.domain.payment.service.pay.bestpay.model;

import com.alibaba.fastjson.JSON;
import com.brivitra.bestpay.request.BestRefundRequest;
import com.brivitra.bestpay.response.BestRefundResponse;
import com.brivitra.bestpay.utils.BestPayModelClient;
import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.config.BestPayConfig;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderMBestPayRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractReverseTransaction;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.partner.platform.model.InOrderMBestpay;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 翼支付撤销：按订单全额退款
 */
public class MBestPayReverseTransaction extends AbstractReverseTransaction {

    private static final Logger logger = LoggerFactory.getLogger("pay");

    private final BestPayConfig bestPayConfig;

    public MBestPayReverseTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, BestPayConfig bestPayConfig) {
        super(payOrderId, payChannelId, payEntry);
        // The type is always REVERSE, whatever the caller passes.
        setType(Type.REVERSE);
        this.bestPayConfig = bestPayConfig;
    }

    @Override
    public void execute() {
        PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        PayOrder payOrder = payOrderRepository.fromId(getPayOrderId());
        // The reverse always covers the whole paid amount, never a part chosen by the caller.
        // setAmount must run before getAmount is read below.
        setAmount(payOrder.getPayment().getAmount());
        OrderMBestPayRepository orderBestPayRepository = (OrderMBestPayRepository) SpringDomainRegistry.getBean("orderMBestPayRepository");
        InOrderMBestpay orderBestPay = orderBestPayRepository.fromOrderId(payOrder.getId());
        MBestPayMerchantRepository bestPayMerchantRepository = (MBestPayMerchantRepository) SpringDomainRegistry.getBean("mBestPayMerchantRepository");
        MBestPayMerchant bestPayMerchant = bestPayMerchantRepository.fromMerchantId(payOrder.getMerchantId());
        // Without a stored channel order or merchant account there is nothing to reverse.
        // tradeState is set before throwing so that a later status update sees FAIL.
        if (orderBestPay == null || bestPayMerchant == null) {
            tradeState = "FAIL";
            throw new BaseException("080000", "订单未在翼支付下单，不能撤销");
        }
        // The refund request number is the order number followed by the string from
        // RandomDigital.randomOnlyNumber(5), which gives each attempt for the same order its own
        // number.
        this.refundOrderNumber = payOrder.getPayOrderNumber().getOrderNumber() + RandomDigital.randomOnlyNumber(5);
        this.reverseAmount = BigDecimal.valueOf(getAmount().getValue());

        BestRefundRequest bestRefundRequest = new BestRefundRequest();
        bestRefundRequest.setInstitutionCode(bestPayMerchant.getInstitutionCode());
        bestRefundRequest.setInstitutionType(bestPayMerchant.getInstitutionType());
        bestRefundRequest.setMerchantNo(bestPayMerchant.getBestpayParentMerchantId());
        bestRefundRequest.setAccessCode(bestPayMerchant.getAccessCode());
        // The refund refers to the stored channel order's sequence number, not to the pay order
        // number.
        bestRefundRequest.setOutTradeNo(orderBestPay.getOrderSeq());
        bestRefundRequest.setOutRequestNo(refundOrderNumber);
        bestRefundRequest.setCcy("156");
        bestRefundRequest.setRequestDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        bestRefundRequest.setTradeChannel("APP");
        // The amount is scaled by 100 and rounded half up to a whole number, so 8.5 becomes "850"
        // and 0.015 becomes "2".
        bestRefundRequest.setRefundAmt(reverseAmount.multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
        bestRefundRequest.setOperator(bestPayMerchant.getBestpayParentMerchantId());
        bestRefundRequest.setNotifyUrl(bestPayConfig.getMBestpayCallbackUrl());
        BestRefundResponse bestRefundResponse;
        // FileNotFoundException is caught before the broader IOException, so a missing certificate
        // and a read error give different messages.
        try (FileInputStream certStream = new FileInputStream(new File(bestPayMerchant.getCertLocalPath()))) {
            BestPayModelClient client = new BestPayModelClient(certStream, bestPayMerchant.getCertPassword());
            bestRefundResponse = client.execute(bestRefundRequest);
        } catch (FileNotFoundException e) {
            logger.error("翼支付撤销，初始化客户端异常：", e);
            throw new BaseException("080000", "翼支付证书不存在");
        } catch (IOException e) {
            logger.error("翼支付撤销，初始化客户端异常：", e);
            throw new BaseException("080000", "翼支付证书读取失败");
        }
        logger.info("翼支付撤销返回：" + JSON.toJSONString(bestRefundResponse));
        // Success requires a non-null response, the success flag, a non-null result and a trade
        // status of exactly "SUCCESS". Anything else is treated as FAIL.
        if (bestRefundResponse != null && bestRefundResponse.isSuccess() && bestRefundResponse.getResult() != null
                && "SUCCESS".equals(bestRefundResponse.getResult().getTradeStatus())) {
            tradeState = "SUCCESS";
        } else {
            tradeState = "FAIL";
            // When there is no response or no error message, the generic "撤销失败" message is used.
            throw new BaseException("080000", bestRefundResponse == null || bestRefundResponse.getErrorMsg() == null
                    ? "撤销失败" : bestRefundResponse.getErrorMsg());
        }
    }

    @Override
    public void snyc(Object obj) {
    }
}
