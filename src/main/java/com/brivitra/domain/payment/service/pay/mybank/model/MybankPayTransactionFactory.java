/*
 * Chooses the repository and builds the transaction object for Mybank channel payments, covering
 * scan pay, WeChat and Alipay micro pay, refund and order refresh. getPayTransactionRepository
 * routes on the pay entry, pay way and transaction type to one of six injected repositories. The
 * create methods build the matching Mybank transaction and give each one the injected
 * MybankConfig. The two micro pay kinds also get a CallBackUrl read from that config.
 */
package com.brivitra.domain.payment.service.pay.mybank.model;

import com.brivitra.domain.payment.alipay.model.AliUserId;
import com.brivitra.domain.payment.orderpay.model.CallBackUrl;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.shared.model.SearchIndex;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.config.MybankConfig;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractAliMicroPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefreshTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefundPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractScanPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractWxMicroPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionFactoryAdapter;
import com.brivitra.domain.payment.service.pay.shared.model.WeiXinAccess;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * As a Spring bean, each repository field holds one injected instance, so every lookup for a given
 * case returns that same repository object.
 */
@Component
public class MybankPayTransactionFactory extends PayTransactionFactoryAdapter {

    @Autowired
    private MybankAliMicroPayTransactionRepository mybankAliMicroPayTransactionRepository;

    @Autowired
    private MybankAliScanPayTransactionRepository mybankAliScanPayTransactionRepository;

    @Autowired
    private MybankRefreshTransactionRepository mybankRefreshTransactionRepository;

    @Autowired
    private MybankRefundTransactionRepository mybankRefundTransactionRepository;

    @Autowired
    private MybankWxMicroPayTransactionRepository mybankWxMicroPayTransactionRepositoryl;

    @Autowired
    private MybankWxScanPayTransactionRepository mybankWxScanPayTransactionRepository;
    
    /**
     * Handed to every transaction built below; the micro pay builders also read its callback URL.
     */
    @Autowired
    private MybankConfig mybankConfig;

    /**
     * The entry is checked first, so a null entry or one other than WXPAY or ALIPAY throws before
     * the transaction type is looked at, even for refund or refresh.
     */
    @Override
    public AbstractPayTransactionRepository getPayTransactionRepository(PayEntry payType, PayType payWay, PayTransaction.Type transactionType) {
        //判断支付入口，支付方式，是否退款
        if (payType != PayEntry.WXPAY && payType != PayEntry.ALIPAY) {
            throw new IllegalArgumentException("不支持该支付入口");
        }

        // Only PAY is split further by way and entry. For example, ALIPAY with SCAN_PAY returns
        // the Alipay scan repository, and WXPAY with MICRO_PAY returns the WeChat micro pay
        // repository.
        if (transactionType == PayTransaction.Type.PAY) { //支付
            if (payWay == PayType.SCAN_PAY) { //扫码
                if (payType == PayEntry.WXPAY) {
                    return mybankWxScanPayTransactionRepository;
                } else if (payType == PayEntry.ALIPAY) {
                    return mybankAliScanPayTransactionRepository;
                } else {
                    throw new IllegalArgumentException("不支持该支付方式");
                }
            } else if (payWay == PayType.MICRO_PAY) { //商户被扫
                if (payType == PayEntry.WXPAY) {
                    return mybankWxMicroPayTransactionRepositoryl;
                } else if (payType == PayEntry.ALIPAY) {
                    return mybankAliMicroPayTransactionRepository;
                } else {
                    throw new IllegalArgumentException("不支持该支付方式");
                }
            } else {
                // A null pay way, or any way other than SCAN_PAY and MICRO_PAY, ends here for a
                // PAY lookup.
                throw new IllegalArgumentException("不支持该支付方式");
            }

        } else if (transactionType == PayTransaction.Type.REFUND) { //退款
            // Refund and refresh each use one repository for both entries, once the entry check at
            // the top has passed.
            return mybankRefundTransactionRepository;
        } else if (transactionType == PayTransaction.Type.REFRESH) { //订单刷新
            return mybankRefreshTransactionRepository;
        } else {
            // Reached for a null transaction type or any type other than PAY, REFUND and REFRESH.
            throw new IllegalArgumentException("不支持该支付入口");
        }
    }

    /**
     * 创建扫码支付
     */
    @Override
    public AbstractScanPayTransaction createScanPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payType, Money totalAmount, SearchIndex searchIndex, String qrCode) {
        // The entry decides between the WeChat and Alipay scan transaction, and a null or other
        // entry throws.
        if (payType == PayEntry.WXPAY) {
            return new MybankWxScanPayTransaction(payOrderId, payChannelId, payType, totalAmount, searchIndex, qrCode, mybankConfig);
        } else if (payType == PayEntry.ALIPAY) {
            return new MybankAliScanPayTransaction(payOrderId, payChannelId, payType, totalAmount, searchIndex, qrCode, mybankConfig);
        } else {
            throw new IllegalArgumentException("不支持该支付入口");
        }
    }

    @Override
    public AbstractScanPayTransaction createScanPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payType, Money totalAmount, SearchIndex searchIndex, String qrCode, Money discountableAmount) {
        // Delegates to the six-argument version, so both overloads share the same entry check and
        // construction.
        return createScanPayTransaction(payOrderId, payChannelId, payType, totalAmount, searchIndex, qrCode);
    }

    /**
     * 创建微信刷卡支付
     */
    @Override
    public AbstractWxMicroPayTransaction createWxMicroPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money totalAmount, SpbillCreateIp spbillCreateIp, WeiXinAccess weiXinAccess, WebSocketId webSocketId) {
        // The entry is not checked here, and the callback URL is read from the config on each call
        // and wrapped in a new CallBackUrl.
        return new MybankWxMicroPayTransaction(payOrderId,payChannelId,payEntry,totalAmount,new CallBackUrl(mybankConfig.getCallbackUrl()),spbillCreateIp,weiXinAccess,webSocketId, mybankConfig);
    }

    /**
     * 创建支付宝刷卡支付
     */
    @Override
    public AbstractAliMicroPayTransaction createAliMicroPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money totalAmount, AliUserId aliUserId, WebSocketId webSocketId) {
        // As with the WeChat case, the entry is passed through unchecked and the callback comes
        // from the config; the Alipay user id replaces the IP and WeChat access data.
        return new MybankAliMicroPayTransaction(payOrderId, payChannelId, payEntry, totalAmount, new CallBackUrl(mybankConfig.getCallbackUrl()), aliUserId, webSocketId, mybankConfig);
    }

    @Override
    public AbstractRefundPayTransaction createRefundPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payType, Money refundFee) {
        // The refund amount and entry are passed through as given, with no entry check in this
        // method.
        return new MybankRefundTransaction(payOrderId, payChannelId, payType, refundFee, mybankConfig);
    }

    /**
     * 创建订单刷新
     */
    @Override
    public AbstractRefreshTransaction createRefreshTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, PayType payWay) {
        // The refresh transaction is built from the order, channel, entry and config alone.
        return new MybankRefreshTransaction(payOrderId,payChannelId,payEntry, mybankConfig);
    }
}
