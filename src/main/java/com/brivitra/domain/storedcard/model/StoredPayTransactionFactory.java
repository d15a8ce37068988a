/*
 * Maps the stored-card payment entry to a transaction repository and builds the stored-card
 * transaction objects. As a Spring component it receives its repositories by injection.
 * getPayTransactionRepository chooses a repository from the entry, the transaction type and, for
 * payments, the pay type. Each create method wraps its arguments in the matching stored-card
 * transaction class and does no validation of its own.
 */
package com.brivitra.domain.storedcard.model;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.shared.model.SearchIndex;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefreshTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefundPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractScanPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractStoredMicroPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionFactoryAdapter;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 储值卡支付交易工厂
 */
@Component
public class StoredPayTransactionFactory extends PayTransactionFactoryAdapter {

    @Autowired
    private StoredMicroPayTransactionRepository storedMicroPayTransactionRepository;

    @Autowired
    private StoredScanPayTransactionRepository storedScanPayTransactionRepository;

    @Autowired
    private StoredRefundTransactionRepository refundTransactionRepository;

    @Autowired
    private StoredRefreshTransactionRepository refreshTransactionRepository;

    /**
     * Only the MSCARDPAY entry is accepted. For PAY only SCAN_PAY is supported, so this method
     * never returns the micro-pay repository.
     */
    @Override
    public AbstractPayTransactionRepository getPayTransactionRepository(PayEntry payEntry, PayType payType, PayTransaction.Type type) {
        // Enum constants are compared by identity, so a null payEntry fails this test and ends in
        // the unsupported-entry exception rather than a NullPointerException.
        if (payEntry == PayEntry.MSCARDPAY){
            // Switching on a null type throws a NullPointerException before any case is chosen, so
            // callers must always pass a type.
            switch (type){
                case PAY:
                    // A null payType fails this comparison and lands in the else branch, so it is
                    // rejected with the unsupported-method message.
                    if (payType == PayType.SCAN_PAY){
                        return storedScanPayTransactionRepository;
                    }else{
                        // Any PAY request other than a scan payment is rejected here.
                        throw new IllegalArgumentException("不支持该支付方式");
                    }
                // REFUND and REFRESH ignore payType entirely, so any pay type, null included, gets
                // the same repository for these two types.
                case REFUND:
                    return refundTransactionRepository;
                case REFRESH:
                    return refreshTransactionRepository;
                default:
                    // Any transaction type other than PAY, REFUND or REFRESH is rejected.
                    throw new IllegalArgumentException("不支持该交易类型");
            }
        }else {
            // Other payment entries are rejected before the transaction type is looked at.
            throw new IllegalArgumentException("不支持该支付入口");
        }
    }

    @Override
    public AbstractStoredMicroPayTransaction createStoredMicroPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, SpbillCreateIp spbillCreateIp, WebSocketId webSocketId) {
        // A null callback URL is passed because the stored micro-pay transaction never reads it.
        return new StoredMicroPayTransaction(payOrderId,payChannelId,payEntry,amount,null,spbillCreateIp, webSocketId);
    }

    /**
     * The returned scan transaction receives neither a callback URL nor a client IP, unlike the
     * micro-pay transaction built above.
     */
    @Override
    public AbstractScanPayTransaction createScanPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, SearchIndex searchIndex, String auCode, Money discountAbleAmount) {
        // searchIndex and discountAbleAmount are ignored; only the auth code is passed on.
        return new StoredScanPayTransaction(payOrderId,payChannelId,payEntry,amount,auCode);
    }

    @Override
    public AbstractRefundPayTransaction createRefundPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money money) {
        // The refund amount is passed through unchanged; any limit against the original payment
        // must be enforced by the transaction or its caller.
        return new StoredRefundTransaction(payOrderId,payChannelId,payEntry,money);
    }

    @Override
    public AbstractRefreshTransaction createRefreshTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry) {
        // A refresh carries no amount, only the order, channel and entry needed to look the
        // transaction up again.
        return new StoredRefreshTransaction(payOrderId,payChannelId,payEntry);
    }
}
