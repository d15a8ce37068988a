/*
 * Supplies default bodies for the PayTransactionFactory creation methods, so a concrete channel
 * factory overrides only the methods it handles. Each default either throws IllegalStateException
 * or forwards a shorter overload to a longer one: the six-argument scan-pay form passes a null
 * discountableAmount, and the three-argument refresh form passes a null PayType. The throw
 * messages fall into three groups: payment method unsupported, refund unsupported and refresh
 * unsupported. Subclasses can also call isClosed before building a transaction to stop it when
 * PaymentConfig marks the entry and pay type as closed.
 */
package com.brivitra.domain.payment.service.pay.payment.model.transaction;

import com.brivitra.domain.payment.alipay.model.AliUserId;
import com.brivitra.domain.payment.model.LacaraRefundCallbackForm;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.OrderQueryType;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.shared.model.SearchIndex;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.orderpay.model.Terminal;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.config.PaymentConfig;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderRefund;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.shared.model.WeiXinAccess;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.payment.model.PaymentDO;

import java.math.BigDecimal;

/**
 * Base factory in which every creation method throws IllegalStateException. A concrete factory
 * overrides only the transaction kinds its channel supports. Callers asking for any other kind get
 * an exception, never null. getPayTransactionRepository is not implemented here, so every subclass
 * must supply it.
 */
public abstract class PayTransactionFactoryAdapter implements PayTransactionFactory {

    @Override
    public AbstractWxMicroPayTransaction createWxMicroPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, SpbillCreateIp spbillCreateIp, WeiXinAccess weiXinAccess, WebSocketId websocketId) {
        // Throwing instead of returning null means a caller that picks the wrong factory fails
        // right here, before any transaction state exists.
        throw new IllegalStateException("不支持该支付方式");
    }

    /**
     * The stored-value micro pay method is grouped with the other micro pay methods and, like
     * them, is rejected unless overridden.
     */
    @Override
    public AbstractStoredMicroPayTransaction createStoredMicroPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, SpbillCreateIp spbillCreateIp, WebSocketId webSocketId) {
        throw new IllegalStateException("不支持该支付方式");
    }

    @Override
    public AbstractAliMicroPayTransaction createAliMicroPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, AliUserId aliUserId, WebSocketId websocketId) {
        throw new IllegalStateException("不支持该支付方式");
    }

    /**
     * Delegates to the seven-argument overload with a null discountableAmount. A subclass
     * therefore only needs to override the seven-argument form. If it overrides only this one,
     * calls that pass a discountable amount still throw.
     */
    @Override
    public AbstractScanPayTransaction createScanPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, SearchIndex searchIndex, String authCode) {
        return this.createScanPayTransaction(payOrderId, payChannelId, payEntry, amount, searchIndex, authCode, null);
    }

    @Override
    public AbstractScanPayTransaction createScanPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, SearchIndex searchIndex, String authCode, Money discountableAmount) {
        // This overload is the real extension point for scan pay. When it is reached through the
        // six-argument form, discountableAmount is null, so an override must accept a null here.
        throw new IllegalStateException("不支持该支付方式");
    }

    @Override
    public AbstractRefundPayTransaction createRefundPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount) {
        // This refund rejection uses the refund message rather than the payment-method message, so
        // callers can tell an unsupported refund from an unsupported payment.
        throw new IllegalStateException("不支持退款操作");
    }

    @Override
    public AbstractPosPayTransaction createPosPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, Terminal terminal) {
        throw new IllegalStateException("不支持该支付方式");
    }

    @Override
    public AbstractRefreshTransaction createRefreshTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry,
            PayType payMode) {
        // The three-argument refresh overload also ends here, with a null payMode. A subclass that
        // overrides this method therefore supports both entry points and must handle a null
        // payMode.
        throw new IllegalStateException("不支持刷新操作");
    }

    public AbstractLakalaRefundTransaction createLakalaRefundTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount) {
        throw new IllegalStateException("不支持刷新操作");
    }

    @Override
    public AbstractLakalaRefundTransaction createLakalaRefundTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, Terminal terminal, String refundOrderNumber) {
        // The six-argument Lakala refund is the interface version that takes a terminal and a
        // refund order number. It is separate from the callback variant below, which has to be
        // overridden on its own.
        throw new IllegalStateException("不支持退款操作");
    }

    /**
     * The refund callback path also throws by default. A factory that handles Lakala refund
     * callbacks must override this method as well as createLakalaRefundTransaction.
     */
    @Override
    public AbstractLakalaRefundTransaction createLakalaRefundCallBackTransaction(PayOrder payOrder, Terminal terminal, OrderRefund orderRefund,
                                                                                 LacaraRefundCallbackForm lacaraRefundCallbackForm, int orderTransactionStatus, boolean successFullRefund) {
        throw new IllegalStateException("不支持退款操作");
    }

    @Override
    public AbstractBestPayTransaction createBestPayTransaction(PayOrderId orderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, SpbillCreateIp spbillCreateIp, String note, WebSocketId websocketId) {
        throw new IllegalStateException("不支持该支付方式");
    }

    @Override
    public AbstractRefreshTransaction createRefreshTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry,
                                                               OrderQueryType executeType, String refundOrderNumber) {
        // This refresh overload is chosen by an OrderQueryType plus a refund order number. The
        // null delegation from the three-argument form never reaches it, because that call has
        // four arguments.
        throw new IllegalStateException("不支持刷新操作");
    }

    @Override
    public AbstractReverseTransaction createReverseTransaction(PayOrderId orderId, PayChannelId payChannelId, PayEntry payEntry) {
        throw new IllegalStateException("不支持刷新操作");
    }

    @Override
    public AbstractLBFPayTransaction createLBFPayTransaction(PayOrderId orderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, WebSocketId websocketId) {
        throw new IllegalStateException("不支持该支付方式");
    }

    @Override
    public AbstractAliPayFundAuthPayTransaction createAliPayFundAuthFreezeTransaction(PayOrderId orderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, WebSocketId websocketId, String authCode) {
        throw new IllegalStateException("不支持该支付方式");
    }

    @Override
    public AbstractAliPayFundAuthPayTransaction createAliPayFundAuthPayTransaction(PayOrderId orderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, WebSocketId websocketId, BigDecimal orderAmount) {
        throw new IllegalStateException("不支持该支付方式");
    }

    @Override
    public AbstractAliPayFundAuthPayTransaction createAliPayFundAuthPayApiTransaction(PayOrderId orderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, WebSocketId websocketId, BigDecimal orderAmount, String outAuthOrderNumber, String authConfirmMode) {
        throw new IllegalStateException("不支持该支付方式");
    }

    /**
     * Face pay is off by default. A supporting factory must override this method and return a
     * subclass of AbstractWxFacePayTransaction, whose constructor passes faceCode and openId
     * through checkNull.
     */
    @Override
    public AbstractWxFacePayTransaction createWxFacePayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, String faceCode,
            String openId) {
        throw new IllegalStateException("不支持该支付方式");
    }


    @Override
    public AbstractRefreshTransaction createRefreshTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry) {
        // A null literal as the fourth argument matches only the four-parameter overload, whose
        // last parameter is PayType. Java then picks that overload and not the five-parameter
        // OrderQueryType one. With the default bodies this call throws the refresh-unsupported
        // message.
        return this.createRefreshTransaction(payOrderId, payChannelId, payEntry, null);
    }

    @Override
    public AbstractMBestPayTransaction createMBestPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry,
                                                                 Money amount, SpbillCreateIp spbillCreateIp, String note,
                                                                 WebSocketId webSocketId, String openId) {
        throw new IllegalStateException("不支持该支付方式");
    }

    /**
     * Both WeChat fund-auth methods, freeze and consume, are rejected independently. A
     * deposit-capable factory must override each one it uses.
     */
    @Override
    public AbstractWxPayFundAuthPayTransaction createWxPayFundAuthFreezeTransaction(PayOrderId payOrderId, PayChannelId payChannelId,
                                                                                    PayEntry payEntry, Money money, String authCode) {
        throw new IllegalStateException("不支持该支付方式");
    }

    @Override
    public AbstractWxPayFundAuthPayTransaction createWxPayFundAuthConsumeTransaction(PayOrderId payOrderId, PayChannelId payChannelId,
                                                                                     PayEntry payEntry, Money money, BigDecimal orderAmount) {
        throw new IllegalStateException("不支持该支付方式");
    }

    /**
     * 支付配置中关闭了该支付入口、支付方式时不能交易
     */
    protected void isClosed(PayEntry payEntry, PayType payType) {
        // Scans every PaymentDO that PaymentConfig.getInstance() yields. If the configuration is
        // empty, nothing matches and the method returns normally.
        for (PaymentDO paymentDO : PaymentConfig.getInstance()) {
            // A row blocks only when closed is exactly Boolean.TRUE and it names an entry equal to
            // payEntry.value. A null pay type on either side acts as a wildcard. For example, a
            // closed row with a matching entry and a null pay type blocks every pay type on that
            // entry, and a call with a null payType is blocked by any closed row for the entry.
            // payEntry is dereferenced once a closed row with a non-null entry is found, so
            // callers pass a non-null entry.
            if (Boolean.TRUE.equals(paymentDO.getClosed()) && paymentDO.getPayEntry() != null
                    && paymentDO.getPayEntry() == payEntry.value
                    && (paymentDO.getPayType() == null || payType == null || paymentDO.getPayType() == payType.value)) {
                // The check reports by exception, not by return value, so a caller that invokes it
                // before construction stops on the first matching closed row.
                throw new IllegalStateException("该支付方式暂停使用");
            }
        }
    }
}
