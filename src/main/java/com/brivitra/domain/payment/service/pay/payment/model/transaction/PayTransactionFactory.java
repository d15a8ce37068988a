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
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderRefund;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.shared.model.WeiXinAccess;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;

import java.math.BigDecimal;

/**
 * 交易工厂
 */
public interface PayTransactionFactory {

    /**
     * 根据PayType和PayTransaction.Type类型返回对应的PayTransactionRepository。
     */
    AbstractPayTransactionRepository getPayTransactionRepository(PayEntry entry, PayType payType,
                                                                 PayTransaction.Type type);

    /**
     * 创建微信条码支付交易
     *
     * @param payOrderId
     * @param payChannelId
     * @param payEntry
     * @param amount
     * @param spbillCreateIp
     * @param weiXinAccess
     * @return
     */
    AbstractWxMicroPayTransaction createWxMicroPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry,
                                                              Money amount, SpbillCreateIp spbillCreateIp, WeiXinAccess weiXinAccess, WebSocketId websocketId);

    /**
     * 创建支付宝条码支付交易
     * @param payOrderId
     * @param payChannelId
     * @param payEntry
     * @param amount
     * @param aliUserId
     * @return
     */
    AbstractAliMicroPayTransaction createAliMicroPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry,
                                                                Money amount, AliUserId aliUserId, WebSocketId websocketId);

    /**
     * 创建扫码支付交易
     *
     * @param payOrderId
     * @param payChannelId
     * @param payEntry
     * @param amount
     * @param searchIndex
     * @param authCode
     * @return
     */
    AbstractScanPayTransaction createScanPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry,
                                                        Money amount, SearchIndex searchIndex, String authCode);

    /**
     * 创建扫码支付交易
     *
     * @param payOrderId
     * @param payChannelId
     * @param payEntry
     * @param amount
     * @param searchIndex
     * @param authCode
     * @param discountableAmount
     * @return
     */
    AbstractScanPayTransaction createScanPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry,
                                                        Money amount, SearchIndex searchIndex, String authCode, Money discountableAmount);

    /**
     * 创建退款支付交易
     *
     * @param payOrderId
     * @param payChannelId
     * @param payEntry
     * @param amount
     * @return
     */
    AbstractRefundPayTransaction createRefundPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry,
                                                            Money amount);
    /**
     * 创建POS支付交易
     *
     * @param payOrderId
     * @param payChannelId
     * @param payEntry
     * @param amount
     * @param terminal
     * @return
     */
    AbstractPosPayTransaction createPosPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry,
                                                      Money amount, Terminal terminal);

    /**
     * 创建刷新交易
     *
     * @param payOrderId
     * @param payChannelId
     * @param payEntry
     * @param payMode
     * @return
     */
    AbstractRefreshTransaction createRefreshTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry,
                                                        PayType payMode);

    /**
     * 创建订单刷新交易（不区分支付方式）
     */
    AbstractRefreshTransaction createRefreshTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry);

    /**
     * 创建微信押金（资金授权）冻结交易
     */
    AbstractWxPayFundAuthPayTransaction createWxPayFundAuthFreezeTransaction(PayOrderId payOrderId, PayChannelId payChannelId,
                                                                             PayEntry payEntry, Money money, String authCode);

    /**
     * 创建微信押金（资金授权）消费交易
     */
    AbstractWxPayFundAuthPayTransaction createWxPayFundAuthConsumeTransaction(PayOrderId payOrderId, PayChannelId payChannelId,
                                                                              PayEntry payEntry, Money money, BigDecimal orderAmount);

    /**
     * 创建钱到啦（翼支付三方）支付交易
     */
    AbstractMBestPayTransaction createMBestPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry,
                                                          Money amount, SpbillCreateIp spbillCreateIp, String note,
                                                          WebSocketId webSocketId, String openId);

    /**
     * 创建拉卡拉退款交易(商户端退款)
     */
    public AbstractLakalaRefundTransaction createLakalaRefundTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry,
                                                                         Money amount, Terminal terminal, String refundOrderNumber);

    /**
     * 创建拉卡拉退款回调交易
     */
    public AbstractLakalaRefundTransaction createLakalaRefundCallBackTransaction(PayOrder payOrder, Terminal terminal, OrderRefund orderRefund,
                                                                                 LacaraRefundCallbackForm lacaraRefundCallbackForm,int orderTransactionStatus, boolean successFullRefund);

    /**
     * 创建翼支付条码支付交易
     *
     * @param orderId
     * @param payChannelId
     * @param payEntry
     * @param amount
     * @param spbillCreateIp
     * @param note
     * @return
     */
    AbstractBestPayTransaction createBestPayTransaction(PayOrderId orderId, PayChannelId payChannelId, PayEntry payEntry,
                                                        Money amount, SpbillCreateIp spbillCreateIp, String note, WebSocketId websocketId);

    /**
     * 创建刷新交易，根据type进行创建退款的交易逻辑
     * @param payOrderId
     * @param payChannelId
     * @param payEntry
     * @param executeType
     * @param refundOrderNumber
     * @return
     */
    AbstractRefreshTransaction createRefreshTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry,
                                                        OrderQueryType executeType, String refundOrderNumber);

    /**
     * 创建订单撤销交易
     */
    AbstractReverseTransaction createReverseTransaction(PayOrderId orderId, PayChannelId payChannelId, PayEntry payEntry);

    /**
     * 创建联拓富支付交易
     * @param orderId
     * @param payChannelId
     * @param payEntry
     * @param amount
     * @param websocketId
     * @return
     */
    AbstractLBFPayTransaction createLBFPayTransaction(PayOrderId orderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, WebSocketId websocketId);

    /**
     * 创建支付宝资金授权冻结交易（条码支付方式）
     * @param orderId
     * @param payChannelId
     * @param payEntry
     * @param amount
     * @param websocketId
     * @param authCode
     * @return
     */
    AbstractAliPayFundAuthPayTransaction createAliPayFundAuthFreezeTransaction(PayOrderId orderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, WebSocketId websocketId, String authCode);

    /**
     * 创建支付宝资金授权转支付交易（条码支付方式）
     * @param orderId
     * @param payChannelId
     * @param payEntry
     * @param amount
     * @param websocketId
     * @param orderAmount
     * @return
     */
    AbstractAliPayFundAuthPayTransaction createAliPayFundAuthPayTransaction(PayOrderId orderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, WebSocketId websocketId, BigDecimal orderAmount);

    /**
     * 创建支付宝资金授权转支付交易（api支付方式）
     * @param orderId
     * @param payChannelId
     * @param payEntry
     * @param amount
     * @param websocketId
     * @param orderAmount
     * @param outAuthOrderNumber
     * @param authConfirmMode
     * @return
     */
    AbstractAliPayFundAuthPayTransaction createAliPayFundAuthPayApiTransaction(PayOrderId orderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, WebSocketId websocketId, BigDecimal orderAmount, String outAuthOrderNumber, String authConfirmMode);

    /**
     * Creates a stored-value micro pay transaction. Unlike createWxMicroPayTransaction it takes no
     * WeiXinAccess. PayTransactionFactoryAdapter throws IllegalStateException for it unless a
     * concrete factory overrides it.
     */
    AbstractStoredMicroPayTransaction createStoredMicroPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry,
                                                                      Money amount, SpbillCreateIp spbillCreateIp, WebSocketId webSocketId);

    /**
     * 创建微信人脸支付交易
     *
     * @param payOrderId
     * @param payChannelId
     * @param payEntry
     * @param amount
     * @param faceCode
     * @param openId
     * @return
     */
    AbstractWxFacePayTransaction createWxFacePayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry,
                                                              Money amount, String faceCode, String openId);

}
