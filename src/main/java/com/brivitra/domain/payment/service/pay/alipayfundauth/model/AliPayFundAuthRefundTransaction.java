/*
 * Executes a refund through the pre-authorization channel for a paid order and keeps the outcome
 * in the transaction's own fields. execute loads the pay order and its merchant from the Spring
 * registry, then rejects disabled merchants and merchants without a signing record. It builds a
 * refund request keyed by the order number and sends it through a client built with the configured
 * customer key. A failed call throws. An accepted call leaves tradeState as SUCCESS, PROCESSING or
 * FAILED, and sets settlementRefundAmount only for the first two, ready for the repository's save.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.domain.payment.execption.AliFundAuthNotExistsException;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.config.AliPayFundAuthConfig;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefundPayTransaction;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.polypay.aliFundAuth.request.AliFundAuthRefundRequest;
import com.brivitra.polypay.aliFundAuth.response.AliFundAuthRefundResponse;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 支付宝预授权转支付订单的退款：通道受理失败时抛出，不记退款
 */
public class AliPayFundAuthRefundTransaction extends AbstractRefundPayTransaction {

    /**
     * Writes to the logger named "pay" rather than a per-class logger.
     */
    private static final Logger log = LoggerFactory.getLogger("pay");

    private AliPayFundAuthConfig aliPayFundAuthConfig;

    public AliPayFundAuthRefundTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, AliPayFundAuthConfig aliPayFundAuthConfig) {
        super(payOrderId, payChannelId, payEntry, amount);
        this.aliPayFundAuthConfig = aliPayFundAuthConfig;
    }

    @Override
    public void execute() {
        // Beans come from SpringDomainRegistry because this transaction is built with new and is
        // not injected.
        PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        PayOrder payOrder = payOrderRepository.fromId(this.getPayOrderId());
        MerchantRepository merchantRepository = (MerchantRepository) SpringDomainRegistry.getBean("merchantRepository");
        Merchant merchant = merchantRepository.fromId(payOrder.getMerchantId());
        // Checked before any channel call, so a disabled merchant never reaches the gateway.
        if (merchant.isDisable()) {
            throw new BaseException("080000", "商户已禁用支付功能，请联系上级服务商开通");
        }
        SignAliAuthMerchantRepository signAliAuthMerchantRepository = (SignAliAuthMerchantRepository) SpringDomainRegistry.getBean("signAliAuthMerchantRepository");
        SignAliAuthMerchant signAliAuthMerchant = signAliAuthMerchantRepository.fromMerchantId(payOrder.getMerchantId());
        // Without a signing record there is no platform merchant number to send, so the refund
        // stops here.
        if (signAliAuthMerchant == null) {
            throw new AliFundAuthNotExistsException();
        }
        //退款单号：订单号 + 5位随机数
        this.refundOrderNumber = payOrder.getPayOrderNumber().getOrderNumber() + RandomDigital.randomOnlyNumber(5);

        AliFundAuthRefundRequest request = new AliFundAuthRefundRequest();
        request.setAppId(aliPayFundAuthConfig.getCustomerAppId());
        request.setMerchantNum(signAliAuthMerchant.getMerchantNum());
        request.setOutTradeNum(payOrder.getPayOrderNumber().getOrderNumber());
        // The refund number is also the out request number, so each new call of execute sends a
        // different request number for the same order.
        request.setOutRequestNum(this.refundOrderNumber);
        // The decimal is built from the value's text form, so a value that prints as 0.1 is sent
        // as "0.1".
        request.setRefundAmount(String.valueOf(new BigDecimal(String.valueOf(this.getAmount().getValue()))));
        // Each request gets a fresh 24-character nonce.
        request.setNonceStr(RandomDigital.randomNumberAll(24));
        log.info("支付宝预授权退款请求参数:" + request + "...");
        PolyClient polyClient = new PolyModelClient(aliPayFundAuthConfig.getCustomerKey());
        AliFundAuthRefundResponse response = polyClient.execute(request);
        // A null response throws a generic system error before tradeState is set.
        if (response == null) {
            throw new BaseException("080000", "系统异常，请稍后再试");
        }
        log.info("支付宝预授权退款请求返回:" + response + "...");
        // Any isSuccess other than "T", including null, throws with the gateway's error message
        // and records no state on the transaction.
        if (!"T".equals(response.getIsSuccess())) {
            throw new BaseException("080000", response.getErrorMsg());
        }
        // SUCCESS and PROCESSING are kept as they are; any other status, including null, becomes
        // FAILED.
        if ("SUCCESS".equals(response.getStatus()) || "PROCESSING".equals(response.getStatus())) {
            this.tradeState = response.getStatus();
            // Uses the gateway's refund fee when one is present and otherwise falls back to the
            // requested amount; for example, a 10.00 refund with no fee in the response records
            // 10.00.
            this.settlementRefundAmount = response.getRefundFee() != null ? new BigDecimal(response.getRefundFee())
                    : new BigDecimal(String.valueOf(this.getAmount().getValue()));
        } else {
            // On FAILED, settlementRefundAmount is not assigned and keeps whatever the transaction
            // held before.
            this.tradeState = "FAILED";
        }
    }

    @Override
    public void snyc(Object obj) {

    }
}
