/*
 * Supplies the WeChat deposit-authorization transactions and the repositories that store them.
 * getPayTransactionRepository accepts only the WXPAY entry and chooses among the four injected
 * repositories by transaction type. The create methods build the transaction objects for freeze,
 * consume, refund and refresh, and each object does its own WeChat work in execute.
 */
package com.brivitra.domain.payment.service.pay.wxpayfundauth.model;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefreshTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefundPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractWxPayFundAuthPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionFactoryAdapter;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class WxPayFundAuthTransactionFactory extends PayTransactionFactoryAdapter {

    @Value("${wxPay.returnUrl}")
    private String callbackUrl;

    @Autowired
    private WxPayFundAuthPayTransactionRepository wxPayFundAuthPayTransactionRepository;
    @Autowired
    private WxPayFundAuthConsumeTransactionRepository  wxPayFundAuthConsumeTransactionRepository;
    @Autowired
    private WxPayFundAuthRefreshTransactionRepository wxPayFundAuthRefreshTransactionRepository;
    @Autowired
    private WxPayFundAuthRefundTransactionRepository  wxPayFundAuthRefundTransactionRepository;

    /**
     * payType is ignored. (WXPAY, any type, REFUND) returns the refund repository. PAY maps to the
     * consume repository and FREEZE maps to the pay repository. Any other type, and any entry
     * other than WXPAY, throws IllegalArgumentException.
     */
    @Override
    public AbstractPayTransactionRepository getPayTransactionRepository(PayEntry payEntry, PayType payType, PayTransaction.Type type) {
        if (payEntry == PayEntry.WXPAY) {
            if (type == PayTransaction.Type.PAY) {
                return wxPayFundAuthConsumeTransactionRepository;
            } else if (type == PayTransaction.Type.REFUND) {
                return wxPayFundAuthRefundTransactionRepository;
            }else if (type == PayTransaction.Type.REFRESH) {
                return wxPayFundAuthRefreshTransactionRepository;
            }else if (type == PayTransaction.Type.FREEZE) {
                return wxPayFundAuthPayTransactionRepository;
            } else {
                throw new IllegalArgumentException("不支持该支付入口");
            }
        }
        throw new IllegalArgumentException("不支持该支付入口");
    }

    /**
     * Builds the freeze transaction. It is the only one that takes an authCode, and it is stored
     * by the repository that getPayTransactionRepository returns for FREEZE.
     */
    @Override
    public AbstractWxPayFundAuthPayTransaction createWxPayFundAuthFreezeTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money money, String authCode) {
        return   new WxPayFundAuthPayTransaction(payOrderId, payChannelId, payEntry,money, authCode);
    }

    /**
     * Builds the consume transaction. It receives the amount to take and the order amount
     * separately.
     */
    @Override
    public AbstractWxPayFundAuthPayTransaction createWxPayFundAuthConsumeTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money money, BigDecimal orderAmount) {
        return new WxPayFundAuthConsumeTransaction(payOrderId, payChannelId, payEntry,money,orderAmount);
    }

    /**
     * Builds the refund transaction. After its execute, it is persisted by
     * WxPayFundAuthRefundTransactionRepository.
     */
    @Override
    public AbstractRefundPayTransaction createRefundPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount) {
        return new WxPayFundAuthRefundTransaction(payOrderId,payChannelId,payEntry,amount);

    }

    /**
     * Builds the refresh transaction, which is the only one created without an amount.
     */
    @Override
    public AbstractRefreshTransaction createRefreshTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry) {
        return new WxPayFundAuthRefreshTransaction(payOrderId,payChannelId,payEntry);
    }
}
