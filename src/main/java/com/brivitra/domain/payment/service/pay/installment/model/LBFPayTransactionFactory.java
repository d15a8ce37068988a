/*
 * Spring bean that supplies the installment channel's transaction repositories and creates its
 * pay, refresh and refund transactions. getPayTransactionRepository accepts only the LBFPAY entry
 * and chooses a repository by transaction type, ignoring payType. The create methods build
 * transactions with new and pass each one the injected LBFPayConfig, because those objects are not
 * managed by Spring.
 */
package com.brivitra.domain.payment.service.pay.installment.model;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.config.LBFPayConfig;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractLBFPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefreshTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefundPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionFactoryAdapter;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 乐百分分期交易工厂：支付渠道的工厂类名（in_pay_channel.clazz）为 LBFPayTransactionFactory
 */
@Component("LBFPayTransactionFactory")
public class LBFPayTransactionFactory extends PayTransactionFactoryAdapter {

    @Autowired
    private LBFPayTransactionRepository lbfPayTransactionRepository;

    @Autowired
    private LBFRefreshTransactionRepository lbfRefreshTransactionRepository;

    @Autowired
    private LBFRefundTransactionRepository lbfRefundTransactionRepository;

    @Autowired
    private LBFPayConfig lbfPayConfig;

    @Override
    public AbstractPayTransactionRepository getPayTransactionRepository(PayEntry payEntry, PayType payType, PayTransaction.Type type) {
        // Any other entry, null included, fails with IllegalArgumentException before the type is
        // examined.
        if (payEntry != PayEntry.LBFPAY) {
            throw new IllegalArgumentException("不支持该支付入口");
        }
        if (type == PayTransaction.Type.PAY) {
            return lbfPayTransactionRepository;
        } else if (type == PayTransaction.Type.REFUND) {
            return lbfRefundTransactionRepository;
        } else if (type == PayTransaction.Type.REFRESH) {
            return lbfRefreshTransactionRepository;
        }
        // A type other than PAY, REFUND or REFRESH, or a null type, reaches this point and gets
        // the same message as a wrong entry.
        throw new IllegalArgumentException("不支持该支付入口");
    }

    @Override
    public AbstractLBFPayTransaction createLBFPayTransaction(PayOrderId orderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, WebSocketId websocketId) {
        // The pay transaction is the only one created with a WebSocketId, in addition to the
        // amount.
        return new LBFPayTransaction(orderId, payChannelId, payEntry, amount, websocketId, lbfPayConfig);
    }

    @Override
    public AbstractRefreshTransaction createRefreshTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry) {
        // A refresh takes no amount; only the order, channel and entry identify it.
        return new LBFRefreshTransaction(payOrderId, payChannelId, payEntry, lbfPayConfig);
    }

    @Override
    public AbstractRefundPayTransaction createRefundPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount) {
        // The refund amount comes from the caller, so a partial amount is passed through
        // unchanged.
        return new LBFRefundTransaction(payOrderId, payChannelId, payEntry, amount, lbfPayConfig);
    }
}
