/*
 * Picks which of five Spring-injected transaction repositories handles a request and builds each
 * kind of transaction for this gateway. getPayTransactionRepository runs the inherited isClosed
 * check first, then routes on entry, transaction type and, for payments only, pay type. The create
 * methods only construct objects. Every transaction gets the single injected BestPayConfig, and
 * both pay transactions also get a CallBackUrl wrapping the configured callbackUrl.
 */
package com.brivitra.domain.payment.service.pay.bestpay.model;

import com.brivitra.domain.payment.orderpay.model.CallBackUrl;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.OrderQueryType;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.shared.model.SearchIndex;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.config.BestPayConfig;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractBestPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractMBestPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefreshTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefundPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractReverseTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractScanPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionFactoryAdapter;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Routes the gateway's transactions: picks the repository for a request and builds each
 * transaction kind with the shared BestPayConfig.
 */
@Component("mBestPayTransactionFactory")
public class MBestPayTransactionFactory extends PayTransactionFactoryAdapter {
    /**
     * Wrapped into the CallBackUrl of each pay transaction. MBestPayTransaction builds its notify
     * URL from BestPayConfig instead.
     */
    @Value("${bestpay.backend.callback.url:''}")
    private String callbackUrl;

    /**
     * Each of the five repositories below is returned by exactly one branch of
     * getPayTransactionRepository.
     */
    @Autowired
    private MBestPayTransactionRepository bestPayTransactionRepository;

    @Autowired
    private MBestPayScanTransactionRepository bestPayScanTransactionRepository;

    @Autowired
    private MBestPayRefreshTransactionRepository bestPayRefreshTransactionRepository;

    @Autowired
    private MBestPayRefundTransactionRepository bestPayRefundTransactionRepository;

    @Autowired
    private BestPayReverseTransactionRepository bestPayReverseTransactionRepository;

    /**
     * This one instance is passed to every transaction constructor in this class, so all of them
     * read the same gateway settings.
     */
    @Autowired
    private BestPayConfig bestPayConfig;


    /**
     * The result depends only on the arguments and the injected fields. Each call either returns
     * one of the five repositories or throws IllegalArgumentException.
     */
    @Override
    public AbstractPayTransactionRepository getPayTransactionRepository(PayEntry payEntry, PayType payType, PayTransaction.Type type) {
        // Runs before any routing, so it applies to every entry, pay type and transaction type.
        super.isClosed(payEntry, payType);
        // WXPAY, BESTPAY and ALIPAY all share the same repositories. payType is consulted only for
        // PAY; refund, refresh and reverse ignore it.
        if (payEntry == PayEntry.WXPAY || payEntry == PayEntry.BESTPAY|| payEntry == PayEntry.ALIPAY) {
            // The type checks use ==, so a null type skips every branch and reaches the final
            // else.
            if (type == PayTransaction.Type.PAY) {
                // MICRO_PAY maps to the repository named for MBestPayTransaction, SCAN_PAY to the
                // scan repository. Any other pay type throws.
                if (payType == PayType.MICRO_PAY) {
                    return bestPayTransactionRepository;
                } else if (payType == PayType.SCAN_PAY) {
                    return bestPayScanTransactionRepository;
                } else {
                    // Covers a null payType and any value other than MICRO_PAY or SCAN_PAY.
                    throw new IllegalArgumentException("不支持改支付方式");
                }
            } else if (type == PayTransaction.Type.REFUND) {
                return bestPayRefundTransactionRepository;
            } else if (type == PayTransaction.Type.REFRESH) {
                return bestPayRefreshTransactionRepository;
            } else if (type == PayTransaction.Type.REVERSE) {
                return bestPayReverseTransactionRepository;
            } else {
                // Reached here the entry is accepted but the transaction type is not, yet the
                // message names the entry.
                throw new IllegalArgumentException("不支持该支付入口");
            }
        } else {
            // Reached by any entry other than WXPAY, BESTPAY and ALIPAY.
            throw new IllegalArgumentException("不支持该支付入口");
        }

    }


    @Override
    public AbstractMBestPayTransaction createMBestPayTransaction(PayOrderId orderId, PayChannelId payChannelId,
                                                               PayEntry payEntry, Money amount,
                                                               SpbillCreateIp spbillCreateIp, String note, WebSocketId webSocketId, String openId) {

        // note and openId pass through unchanged. The configured callback URL is wrapped here, not
        // taken from the caller.
        MBestPayTransaction transaction = new MBestPayTransaction(orderId, payChannelId, payEntry, amount,
                new CallBackUrl(callbackUrl), spbillCreateIp, note, webSocketId, bestPayConfig, openId);
        // The transaction is returned unexecuted. Its repositories are resolved only when
        // execute() runs.
        return transaction;
    }

    @Override
    public AbstractBestPayTransaction createBestPayTransaction(PayOrderId orderId, PayChannelId payChannelId, PayEntry payEntry, Money amount,
                                                               SpbillCreateIp spbillCreateIp, String note, WebSocketId websocketId) {
        // Unlike createMBestPayTransaction, this method takes no openId and builds a
        // BestPayTransaction, while still wrapping the same configured callback URL.
        return new BestPayTransaction(orderId, payChannelId, payEntry, amount, new CallBackUrl(callbackUrl), spbillCreateIp, note, websocketId, bestPayConfig);
    }

    @Override
    public AbstractRefundPayTransaction createRefundPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount) {
        // A refund gets no callback URL, note or client IP, only the order, channel, entry, amount
        // and config.
        return new MBestPayRefundTransaction(payOrderId, payChannelId, payEntry, amount, bestPayConfig);
    }

    @Override
    public AbstractRefreshTransaction createRefreshTransaction(PayOrderId orderId, PayChannelId payChannelId, PayEntry payEntry) {
        // This overload has no query type or refund order number and uses the shorter constructor.
        return new MBestPayRefreshTransaction(orderId, payChannelId, payEntry, bestPayConfig);
    }

    @Override
    public AbstractRefreshTransaction createRefreshTransaction(PayOrderId orderId, PayChannelId payChannelId, PayEntry payEntry, OrderQueryType executeType, String refundOrderNumber) {
        // Passes executeType and refundOrderNumber through unchanged to the longer
        // MBestPayRefreshTransaction constructor.
        return new MBestPayRefreshTransaction(orderId, payChannelId, payEntry, executeType, refundOrderNumber, bestPayConfig);
    }

    @Override
    public AbstractReverseTransaction createReverseTransaction(PayOrderId orderId, PayChannelId payChannelId, PayEntry payEntry) {
        // As with refresh, a reverse carries no amount.
        return new MBestPayReverseTransaction(orderId, payChannelId, payEntry, bestPayConfig);
    }

    @Override
    public AbstractScanPayTransaction createScanPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, SearchIndex searchIndex, String authCode) {
        // searchIndex and authCode pass through unchanged. No callback URL is built for scan
        // payments.
        return new MBestPayScanTransaction(payOrderId, payChannelId, payEntry, amount, searchIndex, authCode, bestPayConfig);
    }

    /**
     * discountableAmount is ignored; this overload builds the same transaction as the one without
     * it.
     */
    @Override
    public AbstractScanPayTransaction createScanPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, SearchIndex searchIndex, String authCode, Money discountableAmount) {
        // Delegates to the six-argument overload above, so any change there also applies here.
        return createScanPayTransaction(payOrderId, payChannelId, payEntry, amount, searchIndex, authCode);
    }
}
