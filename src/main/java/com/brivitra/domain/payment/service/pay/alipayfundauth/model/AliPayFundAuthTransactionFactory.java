/*
 * Spring bean that, for the Alipay fund-authorization channel, returns the repository for a given
 * transaction kind and builds the freeze, pay, pay-API, refresh and refund transaction objects. It
 * holds five injected singletons: four repositories, one for each transaction kind, and one
 * configuration object that every created transaction receives in its constructor. Repository
 * lookup first checks the payment entry and then branches on the transaction type. The create
 * methods do no checks and pass their arguments straight through.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.config.AliPayFundAuthConfig;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractAliPayFundAuthPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefreshTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefundPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionFactoryAdapter;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 *  支付宝资金授权交易工厂
 */
@Component("aliPayFundAuthTransactionFactory")
public class AliPayFundAuthTransactionFactory extends PayTransactionFactoryAdapter {

    /**
     * Returned for PAY. The three repositories below serve REFRESH, REFUND and FREEZE in the same
     * way.
     */
    @Autowired
    private AliPayFundAuthPayTransactionRepository aliPayFundAuthPayTransactionRepository;

    @Autowired
    private AliPayFundAuthRefreshTransactionRepository aliPayFundAuthRefreshTransactionRepository;

    @Autowired
    private AliPayFundAuthRefundTransactionRepository aliPayFundAuthRefundTransactionRepository;

    @Autowired
    private AliPayFundAuthFreezeTransactionRepository aliPayFundAuthFreezeTransactionRepository;

    /**
     * Every transaction built here gets this same injected instance.
     */
    @Autowired
    private AliPayFundAuthConfig aliPayFundAuthConfig;

    /**
     * Throws IllegalArgumentException rather than returning null when this factory does not serve
     * the entry and type.
     */
    @Override
    @SuppressWarnings("unchecked")
    public AbstractPayTransactionRepository getPayTransactionRepository(PayEntry payEntry, PayType payType, PayTransaction.Type type) {
        // Any entry other than ALIPAY, including null, fails here before the type is looked at.
        // For example, a REFUND request on another entry never reaches the type branches.
        if(payEntry != PayEntry.ALIPAY) {
            throw new IllegalArgumentException("不支持该支付入口");
        }
        if (type == PayTransaction.Type.PAY) {
            // 支付
            return aliPayFundAuthPayTransactionRepository;
        } else if (type == PayTransaction.Type.REFUND) {
            // 退款
            return aliPayFundAuthRefundTransactionRepository;
        } else if (type == PayTransaction.Type.REFRESH) {
            // 刷新
            return aliPayFundAuthRefreshTransactionRepository;
        } else if (type == PayTransaction.Type.FREEZE) {
            // 冻结
            return aliPayFundAuthFreezeTransactionRepository;
        }
        // Reached for any type not handled above, and for a null type because every == test is
        // then false. The message matches the wrong-entry case, so the text alone does not show
        // which check failed.
        throw new IllegalArgumentException("不支持该支付入口");
    }


    /**
     * Freeze transactions carry the caller's authorization code on top of the common order,
     * channel, entry, amount and socket identifiers.
     */
    @Override
    public AbstractAliPayFundAuthPayTransaction createAliPayFundAuthFreezeTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money money, WebSocketId webSocketId, String authCode) {
        return new AliPayFundAuthFreezeTransaction(payOrderId, payChannelId, payEntry, money, webSocketId, authCode, aliPayFundAuthConfig);
    }

    /**
     * Takes the order amount as a BigDecimal alongside the Money amount. In the constructor call,
     * config comes before orderAmount.
     */
    @Override
    public AbstractAliPayFundAuthPayTransaction createAliPayFundAuthPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId,
                                                               PayEntry payEntry, Money money, WebSocketId webSocketId, BigDecimal orderAmount) {
        return new AliPayFundAuthPayTransaction(payOrderId, payChannelId, payEntry, money, webSocketId,
                aliPayFundAuthConfig, orderAmount);
    }

    /**
     * The same inputs as createAliPayFundAuthPayTransaction plus a merchant authorization order
     * number and a confirm mode string, all forwarded unchanged.
     */
    @Override
    public AbstractAliPayFundAuthPayTransaction createAliPayFundAuthPayApiTransaction(PayOrderId payOrderId,
                                                                                      PayChannelId payChannelId,
                                                                                      PayEntry payEntry, Money money,
                                                                                      WebSocketId webSocketId,
                                                                                      BigDecimal orderAmount,
                                                                                      String outAuthOrderNumber,
                                                                                      String authConfirmMode) {

        return new AliPayFundAuthPayApiTransaction(payOrderId, payChannelId, payEntry, money, webSocketId,
                aliPayFundAuthConfig, orderAmount,outAuthOrderNumber,authConfirmMode);
    }

    /**
     * payType is not forwarded. The refresh transaction is built only from order, channel, entry
     * and config.
     */
    @Override
    public AbstractRefreshTransaction createRefreshTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, PayType payType) {
        return new AliPayFundAuthRefreshTransaction(payOrderId, payChannelId, payEntry, aliPayFundAuthConfig);
    }

    /**
     * The refund amount is passed as given, with no check against the original payment here.
     */
    @Override
    public AbstractRefundPayTransaction createRefundPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount) {
        return new AliPayFundAuthRefundTransaction(payOrderId, payChannelId, payEntry, amount, aliPayFundAuthConfig);
    }
}
