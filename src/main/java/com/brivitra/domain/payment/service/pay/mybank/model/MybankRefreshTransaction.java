/*
 * Refreshes a pay order's state by querying MYbank for the order placed earlier, and loads the
 * outcome onto the transaction's fields. execute first copies the amount and pay time from the
 * stored pay order. It then needs both the stored MYbank order record and the merchant's signing;
 * if either is missing or the query fails, tradeState and the paid amounts stay unset. snyc reruns
 * the same query, so a notification and a direct refresh share one path.
 */
package com.brivitra.domain.payment.service.pay.mybank.model;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.RandomDigital;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.mobilepay.signed.mybank.model.SignMyBankMerchant;
import com.brivitra.domain.mobilepay.signed.mybank.model.SignMyBankMerchantRepository;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.config.MybankConfig;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefreshTransaction;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.polypay.mybank.request.MybankOrderQueryRequest;
import com.brivitra.polypay.mybank.response.MybankOrderQueryResponse;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;

import java.math.BigDecimal;
import java.util.Date;
import java.util.logging.Logger;

/**
 * 网商银行订单刷新：向网商银行查询订单状态
 */
public class MybankRefreshTransaction extends AbstractRefreshTransaction {

    private static final Logger log = Logger.getLogger(MybankRefreshTransaction.class.getName());

    private final MybankConfig mybankConfig;

    public MybankRefreshTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, MybankConfig mybankConfig) {
        super(payOrderId, payChannelId, payEntry);
        // Marks this transaction as a refresh rather than a pay.
        setType(Type.REFRESH);
        this.mybankConfig = mybankConfig;
    }

    @Override
    public void execute() {
        PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        PayOrder payOrder = payOrderRepository.fromId(getPayOrderId());
        // Amount and pay time are taken from the stored order before any query, so they are set
        // even when execute returns early.
        setAmount(payOrder.getPayment().getAmount());
        this.payTime = payOrder.getPayment().getPayTime();
        OrderMybankPayRepository orderMybankPayRepository = (OrderMybankPayRepository) SpringDomainRegistry.getBean("orderMybankPayRepository");
        OrderMybankPay orderMybankPay = orderMybankPayRepository.fromPayOrder(getPayOrderId());
        SignMyBankMerchantRepository signMyBankMerchantRepository = (SignMyBankMerchantRepository) SpringDomainRegistry.getBean("signMyBankMerchantRepository");
        SignMyBankMerchant signMyBankMerchant = signMyBankMerchantRepository.fromMerchantId(payOrder.getMerchantId().getId());
        // Without the MYbank order record there is no order number to query, and without the
        // signing there is no merchant number to send.
        if (orderMybankPay == null || signMyBankMerchant == null) {
            log.info("网商银行订单刷新：无网商订单或签约信息 orderId=" + getPayOrderId().getId());
            return;
        }
        MybankOrderQueryRequest mybankOrderQueryRequest = new MybankOrderQueryRequest();
        mybankOrderQueryRequest.setAppId(mybankConfig.getCustomerAppId());
        mybankOrderQueryRequest.setNonceStr(RandomDigital.randomNumberAll(24));
        mybankOrderQueryRequest.setMerchantNum(signMyBankMerchant.getMerchantNum());
        // Queries by the order number kept in the MYbank order record.
        mybankOrderQueryRequest.setOrderNum(orderMybankPay.getOrderNumber());
        PolyClient polyClient = new PolyModelClient(mybankConfig.getCustomerKey());
        MybankOrderQueryResponse response = polyClient.execute(mybankOrderQueryRequest);
        log.info("网商银行订单查询返回" + JSON.toJSONString(response));
        // An empty or unsuccessful reply leaves tradeState unchanged, so this call marks the order
        // neither paid nor failed.
        if (response == null || !"T".equals(response.getIsSuccess())) {
            return;
        }
        // Status succ means paid, and fail or closed means failed. Any other status changes
        // nothing.
        if ("succ".equals(response.getStatus())) {
            this.tradeState = (byte) PayOrder.Status.PAID.getCode();
            // Paid-in is the transaction amount MYbank reports; a null or non-numeric value makes
            // the BigDecimal constructor throw. Real pay falls back to paid-in when no pay amount
            // comes back.
            this.paidInAmount = new BigDecimal(response.getTxnAmt());
            this.realPayAmount = response.getPayAmt() != null ? new BigDecimal(response.getPayAmt()) : this.paidInAmount;
            // Discount is the order amount minus the amount actually paid. For example, an order
            // of 100.00 with a pay amount of 95.00 gives 5.00.
            this.discountAmount = BigDecimal.valueOf(getAmount().getValue().doubleValue()).subtract(this.realPayAmount);
            this.settlementTotalAmount = this.paidInAmount;
            // Keeps the stored pay time when there is one, and uses the current time only when the
            // order had none.
            if (this.payTime == null) {
                this.payTime = new Date();
            }
        } else if ("fail".equals(response.getStatus()) || "closed".equals(response.getStatus())) {
            this.tradeState = (byte) PayOrder.Status.FAILED.getCode();
        }
    }

    /**
     * 收到网商银行的支付结果通知后，以查询结果为准
     */
    @Override
    public void snyc(Object obj) {
        // Ignores the notification body and reruns the query.
        execute();
    }
}
