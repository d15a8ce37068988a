/*
 * Turns payment commands and gateway callbacks into PayOrder changes, and sends out the
 * notifications that follow them. Most creation methods work out the merchant, store, staff user
 * and agent from whichever key they receive: a merchant user, a QR code, a store, a merchant or an
 * existing order. They then look up a pay channel, save the order so it has an id, call one
 * PayOrder payment method and update the order. The payment callbacks find the order by its order
 * number and let PayOrder confirm it. Only an order that has just become paid is persisted and
 * announced: a Redis "push" broadcast, a Redis "java" websocket message, an MQTT speaker message
 * for QR-code orders and a client push. Most callbacks finish with pushThirdOrder, which posts a
 * signed form to the callback URL saved at creation, and the caller's reply becomes the callback's
 * answer.
 */
package com.brivitra.payment.application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beust.jcommander.ParameterException;
import com.brivitra.audio.application.AudioMessage;
import com.brivitra.commons.BigDecimalUtils;
import com.brivitra.commons.DateUtils;
import com.brivitra.commons.HttpService;
import com.brivinia.agent.common.Md5Tool;
import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.SignSdkUtils;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.AliMicroPay;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.AliMicroPayResult;
import com.brivitra.domain.payment.model.audio.AudioQrcodeRefStatus;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.BestPay;
import com.brivitra.domain.payment.bestpay.model.BestPayCallbackConfirm;
import com.brivitra.domain.payment.bestpay.model.BestPayConfirm;
import com.brivitra.domain.payment.bestpay.model.BestPayResult;
import com.brivitra.domain.payment.chinaums.model.ChinaumsPayConfirm;
import com.brivitra.domain.payment.chinaums.model.ChinaumsRefreshConfirm;
import com.brivitra.domain.payment.execption.ArgumentFormatWrongException;
import com.brivitra.domain.payment.execption.IllegalAccessErrorException;
import com.brivitra.domain.payment.execption.MerchantUserNotExistsException;
import com.brivitra.domain.payment.execption.OrderNotExistsException;
import com.brivitra.domain.payment.execption.OtherException;
import com.brivitra.domain.payment.execption.PayParameterException;
import com.brivitra.domain.payment.execption.QrcodeNotExistsException;
import com.brivitra.domain.payment.execption.RefundFailedException;
import com.brivitra.domain.payment.lakalaploy.model.LakalaPay;
import com.brivitra.domain.payment.lakalaploy.model.LakalapolyCallbackConfirm;
import com.brivitra.privileges.user.server.config.Constants;
import com.brivitra.domain.payment.model.Dictionary;
import com.brivitra.domain.payment.model.LacaraRefundCallbackForm;
import com.brivitra.domain.payment.model.PushRedisInfo;
import com.brivitra.domain.payment.model.audio.AudioQrcodeRef;
import com.brivitra.domain.payment.model.audio.AudioQrcodeRefRepository;
import com.brivitra.domain.payment.mybank.model.MyBankCallbackConfirm;
import com.brivitra.domain.payment.orderpay.model.Appid;
import com.brivitra.domain.payment.orderpay.model.FacePay;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.OutRefundNo;
import com.brivitra.domain.payment.orderpay.model.OutTradeNo;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.Refund;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.RefundOrderId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.RefundOrderNumber;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.ScanPay;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.qrcode.QrcodeId;
import com.brivitra.domain.payment.service.config.HostConfig;
import com.brivitra.domain.payment.service.config.MqttClientConfig;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPay;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayRepository;
import com.brivitra.domain.payment.service.pay.lakala.model.LakalaMerchantSign;
import com.brivitra.domain.payment.service.pay.lakala.model.LakalaMerchantSignRepository;
import com.brivitra.domain.payment.service.pay.lakalapoly.model.OrderLbfPolyPay;
import com.brivitra.domain.payment.service.pay.lakalapoly.model.OrderLbfPolyPayRepository;
import com.brivitra.domain.payment.service.pay.lakalapoly.model.SignLklPolyMerchant;
import com.brivitra.domain.payment.service.pay.lakalapoly.model.SignLklPolyMerchantRepository;
import com.brivitra.domain.payment.service.pay.merchant.model.OrderReturnBack;
import com.brivitra.domain.payment.service.pay.merchant.model.OrderReturnBackRepository;
import com.brivitra.domain.payment.service.pay.merchant.model.Qrcode;
import com.brivitra.domain.payment.service.pay.merchant.model.QrcodeRepository;
import com.brivitra.domain.payment.service.pay.mybank.model.OrderMybankPay;
import com.brivitra.domain.payment.service.pay.mybank.model.OrderMybankPayRepository;
import com.brivitra.domain.mobilepay.signed.mybank.model.SignMyBankMerchant;
import com.brivitra.domain.mobilepay.signed.mybank.model.SignMyBankMerchantRepository;
import com.brivitra.domain.payment.service.pay.payment.model.paychannel.PayChannelRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.Good;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderPayThird;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderPayThirdRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderRefund;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderRefundThird;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderRefundThirdRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderWebSocket;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderWebSocketRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderNumber;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.Payment;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.RefundOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.Refundment;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.OrderTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pushmessage.ClientPushMessageDomainService;
import com.brivitra.domain.payment.service.pay.shared.model.WeiXinAccess;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.WxMicroPay;
import com.brivitra.domain.payment.wxpay.model.WxMicroPayResult;
import com.brivitra.domain.payment.xingye.model.XingYeDirectMicroPayConfirm;
import com.brivitra.domain.payment.xingye.model.XingYeMicroPayConfirm;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.merchant.domain.model.Store;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.merchant.domain.model.StoreRepository;
import com.brivitra.partner.platform.dao.InMerchantApplicationMapper;
import com.brivitra.partner.platform.dao.InOpenApplicationMapper;
import com.brivitra.partner.platform.model.InMerchantApplication;
import com.brivitra.partner.platform.model.InMerchantApplicationExample;
import com.brivitra.partner.platform.model.InOpenApplication;
import com.brivitra.partner.platform.model.InOpenApplicationExample;
import com.brivitra.payment.application.command.AccountPayCommand;
import com.brivitra.payment.application.command.AliMicroPayCommand;
import com.brivitra.payment.application.command.AliMicroPayConfirmCommand;
import com.brivitra.payment.application.command.BestPayCallbackCommand;
import com.brivitra.payment.application.command.BestPayCommand;
import com.brivitra.payment.application.command.BestPayConfirmCommand;
import com.brivitra.payment.application.command.ChinaumsPayCommand;
import com.brivitra.payment.application.command.ChinaumsRefreshPayCommand;
import com.brivitra.payment.application.command.CreateOrderCommand;
import com.brivitra.payment.application.command.FacePayCommand;
import com.brivitra.payment.application.command.LacaraPayCommand;
import com.brivitra.payment.application.command.LacaraPayConfirmCommand;
import com.brivitra.payment.application.command.LacaraRefundCommand;
import com.brivitra.payment.application.command.LakalaPolyCreateOrderCommand;
import com.brivitra.payment.application.command.LakalapolyCallbackCommand;
import com.brivitra.payment.application.command.MyBankCreateOrderCommand;
import com.brivitra.payment.application.command.MyBankPayCallbackCommand;
import com.brivitra.payment.application.command.ProcreateCommand;
import com.brivitra.payment.application.command.RefreshCommand;
import com.brivitra.payment.application.command.RefundCommand;
import com.brivitra.payment.application.command.ReverseCommand;
import com.brivitra.payment.application.command.ScanPayCommand;
import com.brivitra.payment.application.command.WxAppletPayCommand;
import com.brivitra.payment.application.command.WxMicroPayCommand;
import com.brivitra.payment.application.command.WxMicroPayConfirmCommand;
import com.brivitra.payment.application.command.XingYeDirectMicroPayConfirmCommand;
import com.brivitra.payment.application.command.XingYeMicroPayConfirmCommand;
import com.brivitra.payment.application.result.ChinaumsPayResult;
import com.brivitra.payment.application.result.CreateOrderResult;
import com.brivitra.payment.application.result.LacaraPayResult;
import com.brivitra.payment.application.result.OrderPayResult;
import com.brivitra.payment.application.result.ProcreateResult;
import com.brivitra.polypay.GenerateResponse;
import com.brivitra.polypay.lakala.request.LakalaOrderRefundCallbackRequest;
import com.brivitra.polypay.lakala.request.LakalaOrderRefundRequest;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;
import com.brivitra.promote.domain.agent.model.Agent;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.agent.model.AgentRepository;
import com.brivinia.partner.platform.model.AgentOrderTransaction;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

/**
 * 支付链路服务
 */
@Service
public class PayApplication {

    /**
     * The logger is looked up by the name "PAY" rather than by class. Logging configuration must
     * therefore refer to that name to route or filter these messages.
     */
    private static final Logger log = LoggerFactory.getLogger("PAY");

    /**
     * This is the base of the payment link that every precreate overload returns. The code appends
     * "orderId=<id>" directly, so the configured value must already end with the separator that
     * should come before that parameter. With the empty default the link is just "orderId=42" for
     * order 42.
     */
    @Value("${wxPay.commitUrl:}")
    private String redirectUrl;

    /**
     * 开票域名
     */
    @Value("${invoice.api.domain:}")
    private String invoiceHost;

    /**
     * Used only by cloudAudioReport, which publishes the spoken receipt text to the MQTT topic
     * stored on an order's AudioQrcodeRef.
     */
    @Autowired
    private MqttClientConfig mqttClientConfig;
    @Autowired
    private PayChannelRepository payChannelRepository;
    @Autowired
    private PayOrderRepository payOrderRepository;
    @Autowired
    private MerchantUserRepository merchantUserRepository;
    @Autowired
    private MerchantRepository merchantRepository;
    @Autowired
    private StoreRepository storeRepository;
    @Autowired
    private StoreUserRepository storeUserRepository;
    @Autowired
    private AgentRepository agentRepository;
    @Autowired
    private QrcodeRepository qrcodeRepository;
    /**
     * Links a PayOrder id to a caller's out trade number and, in some paths, to the caller's
     * appid. The scanPay overloads use it to reuse an order, precreate(Appid, ...) uses it to
     * reject a repeated number, and pushThirdOrder uses it for out_trade_no and to choose the
     * signing secret.
     */
    @Autowired
    private OrderPayThirdRepository orderPayThirdRepository;
    @Autowired
    private OrderRefundThirdRepository orderRefundThirdRepository;
    @Autowired
    private RefundOrderRepository refundOrderRepository;
    /**
     * Raw RedisTemplate used only for publish through convertAndSend. webSocketPush publishes on
     * channel "java" and pushRedisTask publishes on channel "push"; nothing in this class reads
     * from Redis.
     */
    @Autowired
    private RedisTemplate redisTemplate;
    @Autowired
    private LakalaMerchantSignRepository lakalaMerchantSignRepository;
    @Autowired
    private OrderTransactionRepository orderTransactionRepository;
    /**
     * Holds the per-order callback URL and a status byte. pushThirdOrder writes status 0 after a
     * SUCCESS reply, and reads it so a delivered push is not sent twice.
     */
    @Autowired
    private OrderReturnBackRepository orderReturnBackRepository;
    @Autowired
    private OrderAuthorizationPayRepository orderAuthorizationPayRepository;
    /**
     * Stores a websocket id per order. lakalaOrderCallback and myBankCallback read it, because
     * their commands carry no websocket id of their own.
     */
    @Autowired
    private OrderWebSocketRepository orderWebSocketRepository;
    @Autowired
    private OrderMybankPayRepository orderMybankPayRepository;
    @Autowired
    private SignMyBankMerchantRepository signMyBankMerchantRepository;
    @Autowired
    private OrderLbfPolyPayRepository orderLbfPolyPayRepository;
    @Autowired
    private HostConfig hostConfig;
    @Autowired
    private SignLklPolyMerchantRepository signLklPolyMerchantRepository;
    @Autowired
    private ClientPushMessageDomainService clientPushMessageDomainService;
    @Autowired
    private AudioQrcodeRefRepository audioQrcodeRefRepository;
    /**
     * getSign looks up signing secrets through this mapper first, by appid. It falls back to
     * inOpenApplicationMapper only when this lookup yields no appsecret.
     */
    @Autowired
    private InMerchantApplicationMapper inMerchantApplicationMapper;
    @Autowired
    private InOpenApplicationMapper inOpenApplicationMapper;

    /**
     * 付款码支付
     */
    public OrderPayResult scanPay(ScanPayCommand scanPayCommand) throws BaseException {
        // ScanPay bundles the payer's auth code with the entry and the amounts. Its getPayEntry()
        // feeds the channel lookup below, and payOrder.scanPay consumes the whole object after the
        // order is saved.
        ScanPay scanPay = new ScanPay(
                scanPayCommand.getPayEntry(),
                scanPayCommand.getAmount(),
                scanPayCommand.getDiscountableAmount(),
                scanPayCommand.getSearchIndex(),
                scanPayCommand.getAuthCode()
        );

        MerchantUser merchantUser = null;

        // The staff user is optional. When it resolves, its merchant and store user take priority.
        // The merchantId and storeId on the command are used only when the user, or the user's own
        // ids, are absent.
        if (scanPayCommand.getMerchantUserId() != null) {
            merchantUser = merchantUserRepository.fromId(scanPayCommand.getMerchantUserId());
        }

        Merchant merchant = null;
        if (merchantUser != null && merchantUser.getMerchantId() != null) {
            merchant = merchantRepository.fromId(merchantUser.getMerchantId());
        } else if (scanPayCommand.getMerchantId() != null) {
            merchant = merchantRepository.fromId(scanPayCommand.getMerchantId());
        }

        StoreUser storeUser = null;
        if (merchantUser != null && merchantUser.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        }

        Store store = null;
        if (storeUser != null && storeUser.getStoreId() != null) {
            store = storeRepository.fromId(storeUser.getStoreId());
        } else if (scanPayCommand.getStoreId() != null) {
            store = storeRepository.fromId(scanPayCommand.getStoreId());
        }

        // The agent comes from the merchant's agent id. A merchant without one leaves agent null,
        // and the order is then stored with AgentId 0.
        Agent agent = null;
        if (merchant != null && merchant.getAgentId() != null) {
            agent = agentRepository.fromId(merchant.getAgentId());
        }

        // The channel is chosen per merchant for the (entry, SCAN_PAY) pair. A merchant must have
        // been resolved by this point, either through the staff user or through the command's
        // merchantId.
        PayChannelId payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(scanPay.getPayEntry(), PayType.SCAN_PAY, merchant.getId()).getId();

        // Only the order amount is set; the four new Money() slots start empty. The attach text
        // travels with the payment so that pushThirdOrder can echo it back to the caller later.
        Payment payment = new Payment(
                scanPay.getAmount(),
                new Money(),
                new Money(),
                new Money(),
                new Money(),
                scanPayCommand.getAttach(),
                scanPay.getPayEntry(),
                PayType.SCAN_PAY,
                payChannelId,
                scanPayCommand.getPayTerminal());

        PayOrder payOrder = null;
        // Absent parties and the QR code are stored as id 0 rather than null. This is why the
        // callbacks test getQrcodeId().getId() != 0 before driving a speaker. The order number is
        // freshly generated here and the status starts NOT_PAID.
        payOrder = new PayOrder(
                agent != null ? agent.getId() : new AgentId(0L),
                merchant.getId(),
                merchantUser != null ? merchantUser.getId() : new MerchantUserId(0L),
                storeUser != null ? storeUser.getId() : new StoreUserId(0L),
                store != null ? store.getId() : new StoreId(0L),
                new QrcodeId(0L),
                scanPayCommand.getGood().setGoodsDescription(merchant, store),
                payment,
                new PayOrderNumber().createOrderNumber(),
                PayOrder.Status.NOT_PAID,
                "",
                scanPayCommand.getTerminalNum());
        // The member id is copied only when the command carries one; otherwise the order keeps
        // whatever default PayOrder gives it.
        if (scanPayCommand.getMemberId()!=null){
            payOrder.setMemberId(scanPayCommand.getMemberId());
        }
        // The order is saved before the charge, so payOrder.scanPay runs against an order that
        // already has a database id and number. The same object is updated afterwards with the
        // charge outcome.
        payOrderRepository.save(payOrder);

        // The code-scan charge runs through the domain object. Whether it ended paid is read back
        // from payOrder.isPaid() further down, not from a return value.
        payOrder.scanPay(scanPay);
        payOrderRepository.update(payOrder);
        OrderPayResult result = new OrderPayResult();
        result.copyBean(payOrder);

        // Display fallbacks: without a store, the merchant name stands in as the store name.
        // Without a store user, the merchant contact's name stands in as the operator name, or ""
        // when there is no contact.
        if (store != null) {
            result.setStoreName(store.getStoreName());
        } else {
            result.setStoreName(merchant.getName());
        }
        if (storeUser != null) {
            result.setRealname(storeUser.getRealname());
        } else {
            result.setRealname(merchant.getContact() != null ? merchant.getContact().getName() : "");
        }
        result.setMerchantName(merchant.getName());
        result.setMerchantNum(merchant.getFlagId());


        // A scan charge can finish inside this call, so the Redis broadcast is sent here rather
        // than from a callback. This is the only call site that passes the store user's type as
        // the type field; the others pass null.
        if (payOrder.isPaid()) {
            pushRedisTask(payOrder.getMerchantId().getId(),
                    payOrder.getMerchantUserId().getId(),
                    payOrder.getStoreUserId().getId(),
                    payOrder.getStoreId().getId(),
                    payOrder.getPayOrderNumber().getOrderNumber(),
                    payOrder.getPayment().getAmount().getValue().toString(),
                    payOrder.getPayment().getPayTime(),
                    Constants.TradeType.PAYMENT.getCode(),
                    storeUser == null ? null : storeUser.getUserType().value,
                    payment.getPayTerminal()
            );
        }

        return result;
    }

    /**
     * 以第三方订单号支付
     */
    public OrderPayResult scanPay(OutTradeNo outTradeNo, ScanPayCommand scanPayCommand) throws BaseException {
        ScanPay scanPay;
        // This ScanPay also carries the terminal and the caller's out trade number. The variant
        // built by the appid overload has neither.
        scanPay = new ScanPay(
                scanPayCommand.getPayEntry(),
                scanPayCommand.getAmount(),
                scanPayCommand.getDiscountableAmount(),
                scanPayCommand.getSearchIndex(),
                scanPayCommand.getAuthCode(),
                scanPayCommand.getPayTerminal(),
                outTradeNo
        );
        // Here the merchant, store user and store come only from the merchant user, with no
        // fallback to ids on the command. The merchantUserId must therefore resolve to a user that
        // has a merchant.
        MerchantUser merchantUser = merchantUserRepository.fromId(scanPayCommand.getMerchantUserId());
        Merchant merchant = null;
        if (merchantUser != null && merchantUser.getMerchantId() != null) {
            merchant = merchantRepository.fromId(merchantUser.getMerchantId());
        }
        StoreUser storeUser = null;
        if (merchantUser != null && merchantUser.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        }
        Store store = null;
        if (storeUser != null && storeUser.getStoreId() != null) {
            store = storeRepository.fromId(storeUser.getStoreId());
        }
        Agent agent = null;
        if (merchant != null && merchant.getAgentId() != null) {
            agent = agentRepository.fromId(merchant.getAgentId());
        }

        PayChannelId payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(scanPay.getPayEntry(), PayType.SCAN_PAY, merchant.getId()).getId();

        Payment payment = new Payment(
                scanPay.getAmount(),
                new Money(),
                new Money(),
                new Money(),
                new Money(),
                scanPayCommand.getAttach(),
                scanPay.getPayEntry(),
                PayType.SCAN_PAY,
                payChannelId,
                scanPayCommand.getPayTerminal());

        // payOrder is filled in one of two ways: from an existing out-trade-number mapping, or by
        // creating and saving a new order together with that mapping.
        PayOrder payOrder = null;
        OrderPayThird orderPayThird = null;
        //有可能不存在第三方订单号
        if (outTradeNo != null && outTradeNo.getOrderNumber() != null) {
            orderPayThird = orderPayThirdRepository.fromOutTradeNo(outTradeNo);
        }
        // An existing mapping makes repeated calls with the same out trade number act on one
        // order. The stored order is reused, but if it is already paid a ParameterException stops
        // a second charge.
        if (orderPayThird != null) {
            payOrder = this.payOrderRepository.fromId(orderPayThird.getPayOrderId());
            if (payOrder.isPaid()) {
                throw new ParameterException("订单已支付");
            }
        } else {
            // A new order is built exactly as in the first overload, except the note comes from
            // the command instead of "".
            payOrder = new PayOrder(
                    agent != null ? agent.getId() : new AgentId(0L),
                    merchant.getId(),
                    merchantUser != null ? merchantUser.getId() : new MerchantUserId(0L),
                    storeUser != null ? storeUser.getId() : new StoreUserId(0L),
                    store != null ? store.getId() : new StoreId(0L),
                    new QrcodeId(0L),
                    scanPayCommand.getGood().setGoodsDescription(merchant, store),
                    payment,
                    new PayOrderNumber().createOrderNumber(),
                    PayOrder.Status.NOT_PAID,
                    scanPayCommand.getNote(),
                    scanPayCommand.getTerminalNum());
            if (scanPayCommand.getMemberId()!=null){
                payOrder.setMemberId(scanPayCommand.getMemberId());
            }
            this.payOrderRepository.save(payOrder);
            // The mapping is written only after save, because it needs the new order's id. A
            // second call with the same number then takes the reuse branch above.
            if (outTradeNo != null && outTradeNo.getOrderNumber() != null) {
                this.orderPayThirdRepository.save(new OrderPayThird(
                        payOrder.getId(),
                        outTradeNo
                ));
            }
        }

        // Both the reused and the new order are charged with the ScanPay built from this command,
        // and then updated.
        payOrder.scanPay(scanPay);
        payOrderRepository.update(payOrder);
        OrderPayResult result = new OrderPayResult();
        result.copyBean(payOrder);

        if (store != null) {
            result.setStoreName(store.getStoreName());
        } else {
            result.setStoreName(merchant.getName());
        }
        if (storeUser != null) {
            result.setRealname(storeUser.getRealname());
        } else {
            result.setRealname(merchant.getContact() != null ? merchant.getContact().getName() : "");
        }
        result.setMerchantName(merchant.getName());
        result.setMerchantNum(merchant.getFlagId());
        // isMember is true exactly when the order has a member id. That id was either set just now
        // or was already present on a reused order.
        result.setIsMember(payOrder.getMemberId()==null?false:true);

        return result;
    }

    /**
     * Same reuse-or-create flow as the out-trade-number overload. Here the ScanPay has no terminal
     * or out trade number, and the mapping also stores the appid. That appid is what later lets
     * getSign find this caller's secret when results are pushed back.
     */
    public OrderPayResult scanPay(Appid appid, OutTradeNo outTradeNo, ScanPayCommand scanPayCommand) throws BaseException {
        ScanPay scanPay;
        scanPay = new ScanPay(
                scanPayCommand.getPayEntry(),
                scanPayCommand.getAmount(),
                scanPayCommand.getDiscountableAmount(),
                scanPayCommand.getSearchIndex(),
                scanPayCommand.getAuthCode()
        );
        MerchantUser merchantUser = merchantUserRepository.fromId(scanPayCommand.getMerchantUserId());
        Merchant merchant = null;
        if (merchantUser != null && merchantUser.getMerchantId() != null) {
            merchant = merchantRepository.fromId(merchantUser.getMerchantId());
        }
        StoreUser storeUser = null;
        if (merchantUser != null && merchantUser.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        }
        Store store = null;
        if (storeUser != null && storeUser.getStoreId() != null) {
            store = storeRepository.fromId(storeUser.getStoreId());
        }
        Agent agent = null;
        if (merchant != null && merchant.getAgentId() != null) {
            agent = agentRepository.fromId(merchant.getAgentId());
        }

        PayChannelId payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(scanPay.getPayEntry(), PayType.SCAN_PAY, merchant.getId()).getId();

        Payment payment = new Payment(
                scanPay.getAmount(),
                new Money(),
                new Money(),
                new Money(),
                new Money(),
                scanPayCommand.getAttach(),
                scanPay.getPayEntry(),
                PayType.SCAN_PAY,
                payChannelId,
                scanPayCommand.getPayTerminal());

        PayOrder payOrder = null;
        OrderPayThird orderPayThird = null;
        //有可能不存在第三方订单号
        if (outTradeNo != null && outTradeNo.getOrderNumber() != null) {
            orderPayThird = orderPayThirdRepository.fromOutTradeNo(outTradeNo);
        }
        if (orderPayThird != null) {
            payOrder = this.payOrderRepository.fromId(orderPayThird.getPayOrderId());
            if (payOrder.isPaid()) {
                throw new ParameterException("订单已支付");
            }
        } else {
            payOrder = new PayOrder(
                    agent != null ? agent.getId() : new AgentId(0L),
                    merchant.getId(),
                    merchantUser != null ? merchantUser.getId() : new MerchantUserId(0L),
                    storeUser != null ? storeUser.getId() : new StoreUserId(0L),
                    store != null ? store.getId() : new StoreId(0L),
                    new QrcodeId(0L),
                    scanPayCommand.getGood().setGoodsDescription(merchant, store),
                    payment,
                    new PayOrderNumber().createOrderNumber(),
                    PayOrder.Status.NOT_PAID,
                    scanPayCommand.getNote(),
                    scanPayCommand.getTerminalNum());
            if (scanPayCommand.getMemberId()!=null){
                payOrder.setMemberId(scanPayCommand.getMemberId());
            }
            this.payOrderRepository.save(payOrder);
            if (outTradeNo != null && outTradeNo.getOrderNumber() != null) {
                // Storing the appid on the mapping is what makes pushThirdOrder sign its callback.
                // Mappings saved without an appid lead to unsigned callbacks.
                this.orderPayThirdRepository.save(new OrderPayThird(
                        payOrder.getId(),
                        outTradeNo,
                        appid
                ));
            }
        }

        payOrder.scanPay(scanPay);
        payOrderRepository.update(payOrder);
        OrderPayResult result = new OrderPayResult();
        result.copyBean(payOrder);

        if (store != null) {
            result.setStoreName(store.getStoreName());
        } else {
            result.setStoreName(merchant.getName());
        }
        if (storeUser != null) {
            result.setRealname(storeUser.getRealname());
        } else {
            result.setRealname(merchant.getContact() != null ? merchant.getContact().getName() : "");
        }
        // The merchant name is set on the result, but unlike the out-trade-number overload no
        // merchant number or member flag is set.
        result.setMerchantName(merchant.getName());

        return result;
    }

    /**
     * Pays an order that already exists, such as one precreate made with entry WAIT and channel
     * -1. The method picks the real channel and switches the order to ALIPAY before calling the
     * domain payment.
     */
    public AliMicroPayResult aliMicroPay(PayOrderId payOrderId, AliMicroPayCommand aliMicroPayCommand) throws BaseException {
        PayOrder payOrder = payOrderRepository.fromId(payOrderId);
        if (payOrder == null) {
            throw new OrderNotExistsException();
        }
        // Only NOT_PAID orders, or orders whose status code is -1, may go on. Any other status is
        // reported to the payer as an expired QR code.
        if (payOrder.getStatus().getCode() != PayOrder.Status.NOT_PAID.getCode() && payOrder.getStatus().getCode() != -1) {
            throw new BaseException("080000", "二维码已失效");
        }
        // An order whose entry was fixed at creation may only be paid through that entry. WAIT is
        // what precreate stores when no entry was chosen, so a WAIT order is open to any entry.
        if (payOrder.getPayment().getPayEntry() != PayEntry.ALIPAY && payOrder.getPayment().getPayEntry() != PayEntry.WAIT) {
            throw new BaseException("080000", "该订单只能" + payOrder.getPayment().getPayEntry().name + "支付");
        }
        // The channel lookup and changePayment must come before aliMicroPay, so the domain call
        // runs with the ALIPAY micro-pay channel and not the -1 channel set by precreate.
        PayChannelId payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(PayEntry.ALIPAY, PayType.MICRO_PAY, payOrder.getMerchantId()).getId();
        payOrder.getPayment().changePayment(PayEntry.ALIPAY, payChannelId);
        // The charge uses the amount stored on the order, not an amount from the command, so the
        // payer cannot change what precreate fixed.
        AliMicroPayResult aliMicroPayResult = payOrder.aliMicroPay(new AliMicroPay(payOrder.getPayment().getAmount(), aliMicroPayCommand.getAliUserId(), aliMicroPayCommand.getWebSocketId()));
        payOrderRepository.update(payOrder);
        return aliMicroPayResult;
    }

    /**
     * Creates a new order from a merchant QR code: the store, merchant and store user ids stored
     * on the code define the parties. The QR id is kept on the order, and because it is non-zero
     * the confirm callbacks will call cloudAudioReport for it.
     */
    public AliMicroPayResult aliMicroPay(QrcodeId qrcodeId, AliMicroPayCommand aliMicroPayCommand) throws BaseException {
        Qrcode qrcode = qrcodeRepository.fromId(qrcodeId);
        if (qrcode == null) {
            throw new QrcodeNotExistsException();
        }
        Store store = null;
        if (qrcode.getStoreId() != null) {
            store = storeRepository.fromId(new StoreId(qrcode.getStoreId()));
        }

        Merchant merchant = null;
        if (qrcode.getMerchantId() != null) {
            merchant = merchantRepository.fromId(new MerchantId(qrcode.getMerchantId()));
        }

        StoreUser storeUser = null;
        if (qrcode.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(new StoreUserId(qrcode.getStoreUserId()));
        }

        // The merchant user is found from the store user and merchant together. The lookup
        // therefore needs both the QR code's store user and its merchant to be present.
        MerchantUser merchantUser = null;
        if (storeUser != null && storeUser.getId() != null) {
            merchantUser = merchantUserRepository.fromStoreUserIdAndMerchantId(storeUser.getId(), merchant.getId());
        }

        Agent agent = null;
        if (merchant != null && merchant.getAgentId() != null) {
            agent = agentRepository.fromId(merchant.getAgentId());
        }

        // The entry and the terminal come from the command, and the (entry, MICRO_PAY) pair picks
        // the merchant's channel.
        PayChannelId payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(aliMicroPayCommand.getPayEntry(), PayType.MICRO_PAY, merchant.getId()).getId();

        Payment payment = new Payment(
                aliMicroPayCommand.getAmount(),
                new Money(),
                new Money(),
                new Money(),
                new Money(),
                "",
                aliMicroPayCommand.getPayEntry(),
                PayType.MICRO_PAY,
                payChannelId,
                aliMicroPayCommand.getPayTerminal());

        PayOrder payOrder = new PayOrder(
                agent != null ? agent.getId() : new AgentId(0L),
                merchant.getId(),
                merchantUser != null ? merchantUser.getId() : new MerchantUserId(0L),
                storeUser != null ? storeUser.getId() : new StoreUserId(0L),
                store != null ? store.getId() : new StoreId(0L),
                qrcodeId,
                new Good().setGoodsDescription(merchant, store),
                payment,
                new PayOrderNumber().createOrderNumber(),
                PayOrder.Status.NOT_PAID,
                aliMicroPayCommand.getNote()
        );

        // The order is saved before aliMicroPay so the payment request refers to a stored order.
        // The update afterwards records whatever state the domain call left.
        payOrderRepository.save(payOrder);
        AliMicroPayResult aliMicroPayResult = payOrder.aliMicroPay(new AliMicroPay(aliMicroPayCommand.getAmount(), aliMicroPayCommand.getAliUserId(), aliMicroPayCommand.getWebSocketId()));
        payOrderRepository.update(payOrder);
        return aliMicroPayResult;
    }


    /**
     * Same creation path, keyed by a staff user instead of a QR code. The order gets QR id 0, so
     * no speaker message is sent when it is confirmed.
     */
    public AliMicroPayResult aliMicroPay(MerchantUserId merchantUserId, AliMicroPayCommand aliMicroPayCommand) {
        MerchantUser merchantUser = null;
        if (merchantUserId != null) {
            merchantUser = merchantUserRepository.fromId(merchantUserId);
        }
        StoreUser storeUser = null;
        if (merchantUser != null && merchantUser.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        }
        Merchant merchant = null;
        if (merchantUser != null && merchantUser.getMerchantId() != null) {
            merchant = merchantRepository.fromId(merchantUser.getMerchantId());
        }
        Store store = null;
        if (storeUser != null && storeUser.getStoreId() != null) {
            store = storeRepository.fromId(storeUser.getStoreId());
        }
        Agent agent = null;
        if (merchant != null && merchant.getAgentId() != null) {
            agent = agentRepository.fromId(merchant.getAgentId());
        }
        // As elsewhere, merchant.getId() needs a merchant, so the staff user must exist and have a
        // merchant id.
        PayChannelId payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(aliMicroPayCommand.getPayEntry(), PayType.MICRO_PAY, merchant.getId()).getId();

        Payment payment = new Payment(
                aliMicroPayCommand.getAmount(),
                new Money(),
                new Money(),
                new Money(),
                new Money(),
                "",
                aliMicroPayCommand.getPayEntry(),
                PayType.MICRO_PAY,
                payChannelId,
                aliMicroPayCommand.getPayTerminal());
        PayOrder payOrder = new PayOrder(
                agent != null ? agent.getId() : new AgentId(0L),
                merchant.getId(),
                merchantUser != null ? merchantUser.getId() : new MerchantUserId(0L),
                storeUser != null ? storeUser.getId() : new StoreUserId(0L),
                store != null ? store.getId() : new StoreId(0L),
                new QrcodeId(0L),
                new Good().setGoodsDescription(merchant, store),
                payment,
                new PayOrderNumber().createOrderNumber(),
                PayOrder.Status.NOT_PAID,
                aliMicroPayCommand.getNote()
        );
        payOrderRepository.save(payOrder);
        AliMicroPayResult aliMicroPayResult = payOrder.aliMicroPay(new AliMicroPay(aliMicroPayCommand.getAmount(), aliMicroPayCommand.getAliUserId(), aliMicroPayCommand.getWebSocketId()));
        payOrderRepository.update(payOrder);
        return aliMicroPayResult;
    }

    /**
     * Handles a payment notification keyed by out_trade_no, which holds this system's own order
     * number. An unknown order is answered with "FAIL" rather than an exception. Otherwise the
     * answer is "SUCCESS", unless the third-party push returns some other text.
     */
    public String confirmAliMicroPay(AliMicroPayConfirmCommand aliMicroPayConfirmCommand) throws BaseException {
        String result = "SUCCESS";
        PayOrder payOrder = payOrderRepository.fromOrderNumber(new PayOrderNumber(aliMicroPayConfirmCommand.getAliPayBack().getOut_trade_no()));
        if (payOrder == null) {
            result = "FAIL";
            return result;
        }
        // Paid orders skip straight to pushThirdOrder, so a repeated notification sends no second
        // broadcast. refresh() is given nothing from the notification body; the paid test reads
        // the order's own state after that call.
        if (!payOrder.isPaid()) {
            payOrder.refresh();
            if (payOrder.isPaid()) {
                // The order is stored as paid before any notification goes out, and the
                // notifications run in a fixed order: Redis broadcast, websocket message, speaker,
                // then client push.
                payOrderRepository.update(payOrder);
                pushRedisTask(payOrder.getMerchantId().getId(),
                        payOrder.getMerchantUserId().getId(),
                        payOrder.getStoreUserId().getId(),
                        payOrder.getStoreId().getId(),
                        payOrder.getPayOrderNumber().getOrderNumber(),
                        payOrder.getPayment().getAmount().getValue().toString(),
                        payOrder.getPayment().getPayTime(), Constants.TradeType.PAYMENT.getCode(),
                        null, payOrder.getPayment().getPayTerminal());
                webSocketPush(payOrder, aliMicroPayConfirmCommand.getWebsocketId());

                // Orders created without a QR code carry id 0, so only QR-code orders drive a
                // speaker.
                if (payOrder.getQrcodeId() != null && payOrder.getQrcodeId().getId() != 0) {
                    cloudAudioReport(payOrder);
                }

                clientPushMessageDomainService.payCallBackPushMessage(payOrder);
            }
        }
        // This runs for newly paid and previously paid orders alike. A repeated notification can
        // therefore retry a third-party push that was never acknowledged. A reply other than
        // SUCCESS, compared case-insensitively, becomes this method's answer.
        String pushResult = pushThirdOrder(payOrder);
        if (pushResult != null && !"SUCCESS".equals(pushResult.toUpperCase())) {
            result = pushResult;
        }
        return result;
    }

    /**
     * QR-code order creation like aliMicroPay(QrcodeId, ...), but charged through wxMicroPay with
     * the payer's WeiXinAccess and the client IP from the command.
     */
    public WxMicroPayResult wxMicroPay(QrcodeId qrcodeId, WxMicroPayCommand wxMicroPayCommand) throws BaseException {
        Qrcode qrcode = qrcodeRepository.fromId(qrcodeId);
        if (qrcode == null) {
            throw new QrcodeNotExistsException();
        }
        Store store = null;
        if (qrcode.getStoreId() != null) {
            store = storeRepository.fromId(new StoreId(qrcode.getStoreId()));
        }

        Merchant merchant = null;
        if (qrcode.getMerchantId() != null) {
            merchant = merchantRepository.fromId(new MerchantId(qrcode.getMerchantId()));
        }

        StoreUser storeUser = null;
        if (qrcode.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(new StoreUserId(qrcode.getStoreUserId()));
        }

        MerchantUser merchantUser = null;
        if (storeUser != null && storeUser.getId() != null) {
            merchantUser = merchantUserRepository.fromStoreUserIdAndMerchantId(storeUser.getId(), merchant.getId());
        }

        Agent agent = null;
        if (merchant != null && merchant.getAgentId() != null) {
            agent = agentRepository.fromId(merchant.getAgentId());
        }

        // The entry comes from the command, so the same method serves any entry that has a
        // MICRO_PAY channel for this merchant.
        PayChannelId payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(wxMicroPayCommand.getPayEntry(), PayType.MICRO_PAY, merchant.getId()).getId();

        Payment payment = new Payment(
                wxMicroPayCommand.getAmount(),
                new Money(),
                new Money(),
                new Money(),
                new Money(),
                "",
                wxMicroPayCommand.getPayEntry(),
                PayType.MICRO_PAY,
                payChannelId,
                wxMicroPayCommand.getPayTerminal());
        PayOrder payOrder = new PayOrder(
                agent != null ? agent.getId() : new AgentId(0L),
                merchant.getId(),
                merchantUser != null ? merchantUser.getId() : new MerchantUserId(0L),
                storeUser != null ? storeUser.getId() : new StoreUserId(0L),
                store != null ? store.getId() : new StoreId(0L),
                qrcodeId,
                new Good().setGoodsDescription(merchant, store),
                payment,
                new PayOrderNumber().createOrderNumber(),
                PayOrder.Status.NOT_PAID,
                wxMicroPayCommand.getNote()
        );
        payOrderRepository.save(payOrder);

        // The command amount is charged. The websocket id is passed along with the access data and
        // the client IP.
        WxMicroPayResult wxMicoPayResult = payOrder.wxMicroPay(new WxMicroPay(wxMicroPayCommand.getAmount(),
                wxMicroPayCommand.getWeiXinAccess(), wxMicroPayCommand.getSpbillCreateIp(), wxMicroPayCommand.getWebSocketId()));
        payOrderRepository.update(payOrder);
        return wxMicoPayResult;
    }

    /**
     * Pays an existing order, typically from precreate. The status rule matches
     * aliMicroPay(PayOrderId, ...): only NOT_PAID or status code -1 may go on.
     */
    public WxMicroPayResult wxMicroPay(PayOrderId payOrderId, WxMicroPayCommand wxMicroPayCommand) throws BaseException {
        PayOrder payOrder = payOrderRepository.fromId(payOrderId);
        if (payOrder == null) {
            throw new OrderNotExistsException();
        }
        if (payOrder.getStatus().getCode() != PayOrder.Status.NOT_PAID.getCode() && payOrder.getStatus().getCode() != -1) {
            throw new BaseException("080000", "二维码已失效");
        }

        // WXPAY, MSCARDPAY and WAIT orders are accepted. The entry applied below comes from the
        // command, not from a fixed constant as in the ALIPAY version.
        if (payOrder.getPayment().getPayEntry() != PayEntry.WXPAY && payOrder.getPayment().getPayEntry() != PayEntry.MSCARDPAY && payOrder.getPayment().getPayEntry() != PayEntry.WAIT) {
            throw new BaseException("080000", "该订单只能" + payOrder.getPayment().getPayEntry().name + "支付");
        }
        // The channel is resolved from the command's entry and the order's merchant, then stored
        // on the order by changePayment before the charge.
        PayChannelId payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(wxMicroPayCommand.getPayEntry(), PayType.MICRO_PAY, payOrder.getMerchantId()).getId();
        payOrder.getPayment().changePayment(wxMicroPayCommand.getPayEntry(), payChannelId);
        // This charges the amount on the command, whereas aliMicroPay(PayOrderId, ...) charges the
        // amount stored on the order.
        WxMicroPayResult wxMicoPayResult = payOrder.wxMicroPay(new WxMicroPay(wxMicroPayCommand.getAmount(),
                wxMicroPayCommand.getWeiXinAccess(), wxMicroPayCommand.getSpbillCreateIp(), wxMicroPayCommand.getWebSocketId()));
        payOrderRepository.update(payOrder);
        return wxMicoPayResult;
    }

    /**
     * Creates a staff-user order and charges it through wxMicroPay. A special case lets some
     * orders become paid without a gateway call.
     */
    public WxMicroPayResult wxMicroPay(MerchantUserId merchantUserId, WxMicroPayCommand wxMicroPayCommand) throws BaseException {
        MerchantUser merchantUser = null;
        if (merchantUserId != null) {
            merchantUser = merchantUserRepository.fromId(merchantUserId);
        }

        StoreUser storeUser = null;
        if (merchantUser != null && merchantUser.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        }
        Store store = null;
        if (storeUser != null && storeUser.getStoreId() != null) {
            store = storeRepository.fromId(storeUser.getStoreId());
        }
        Merchant merchant = null;
        if (merchantUser != null && merchantUser.getMerchantId() != null) {
            merchant = merchantRepository.fromId(merchantUser.getMerchantId());
        }
        Agent agent = null;
        if (merchant != null && merchant.getAgentId() != null) {
            agent = agentRepository.fromId(merchant.getAgentId());
        }
        PayChannelId payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(wxMicroPayCommand.getPayEntry(), PayType.MICRO_PAY, merchant.getId()).getId();
        Payment payment = new Payment(
                wxMicroPayCommand.getAmount(),
                new Money(),
                new Money(),
                new Money(),
                new Money(),
                "",
                wxMicroPayCommand.getPayEntry(),
                PayType.MICRO_PAY,
                payChannelId,
                wxMicroPayCommand.getPayTerminal());
        PayOrder payOrder = new PayOrder(
                agent != null ? agent.getId() : new AgentId(0L),
                merchant.getId(),
                merchantUser != null ? merchantUser.getId() : new MerchantUserId(0L),
                storeUser != null ? storeUser.getId() : new StoreUserId(0L),
                store != null ? store.getId() : new StoreId(0L),
                new QrcodeId(0L),
                new Good().setGoodsDescription(merchant, store),
                payment,
                new PayOrderNumber().createOrderNumber(),
                PayOrder.Status.NOT_PAID,
                wxMicroPayCommand.getNote()
        );
        payOrderRepository.save(payOrder);
        WxMicroPayResult wxMicoPayResult;
        // isWXCardAndAmountIsZero marks orders that need no gateway call. For them the result is
        // assembled locally from the order's id, number and terminal code, and successPaid() marks
        // the order paid. refresh() later skips these same orders.
        if (!payOrder.isWXCardAndAmountIsZero()) {
            wxMicoPayResult = payOrder.wxMicroPay(new WxMicroPay(wxMicroPayCommand.getAmount(),
                    wxMicroPayCommand.getWeiXinAccess(), wxMicroPayCommand.getSpbillCreateIp(), wxMicroPayCommand.getWebSocketId()));
        } else {
            wxMicoPayResult = new WxMicroPayResult();
            wxMicoPayResult.setOrderId(payOrder.getId().getId());
            wxMicoPayResult.setOrderNumber(payOrder.getPayOrderNumber().getOrderNumber());
            wxMicoPayResult.setTerminal(String.valueOf(payOrder.getPayment().getPayTerminal().code));
            payOrder.successPaid();
        }
        payOrderRepository.update(payOrder);
        return wxMicoPayResult;
    }

    /**
     * Mini-program payment keyed by store. The parties come from the store only, so the order has
     * no merchant user or store user. The entry is fixed to WXPAY and the terminal to MINI_APPS,
     * which is one of the terminals pushThirdOrder reports back to callers.
     */
    public WxMicroPayResult wxAppletPay(StoreId storeId, WxAppletPayCommand wxAppletPayCommand) throws BaseException {
        //商户门店
        Store store = null;
        // A null store id and id 0 both mean no store. The merchant then stays unresolved, yet the
        // channel lookup below needs one.
        if (storeId != null && storeId.getId() != 0) {
            store = storeRepository.fromId(storeId);
        }
        Merchant merchant = null;
        if (store != null && store.getMerchantId() != null) {
            merchant = merchantRepository.fromId(store.getMerchantId());
        }

        Agent agent = null;
        if (merchant != null && merchant.getAgentId() != null) {
            agent = agentRepository.fromId(merchant.getAgentId());
        }

        //支付渠道
        PayChannelId payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(PayEntry.WXPAY, PayType.MICRO_PAY, merchant.getId()).getId();
        //支付信息
        Payment payment = new Payment(
                wxAppletPayCommand.getAmount(),
                new Money(),
                new Money(),
                new Money(),
                new Money(),
                "",
                PayEntry.WXPAY,
                PayType.MICRO_PAY,
                payChannelId,
                PayTerminal.MINI_APPS);
        //订单信息
        PayOrder payOrder = new PayOrder(
                agent != null ? agent.getId() : new AgentId(0L),
                merchant.getId(),
                new MerchantUserId(0L),
                new StoreUserId(0L),
                store != null ? store.getId() : new StoreId(0L),
                new QrcodeId(0L),
                new Good().setGoodsDescription(merchant, store),
                payment,
                new PayOrderNumber().createOrderNumber(),
                PayOrder.Status.NOT_PAID,
                ""
        );
        // The order must be saved before the two records below, since both are keyed by the new
        // order id.
        payOrderRepository.save(payOrder);
        //记录第三方与同系统订单关系信息 与回调地址
        if (wxAppletPayCommand.getCallBackUrl() != null && wxAppletPayCommand.getCallBackUrl().getUrl() != null
                && !wxAppletPayCommand.getCallBackUrl().getUrl().isEmpty()) {
            // Both records are written only for a non-empty callback URL. OrderReturnBack tells
            // pushThirdOrder where to post. OrderPayThird, with its appid, supplies out_trade_no
            // and selects the signing secret.
            OrderReturnBack orderReturnBack = new OrderReturnBack(payOrder.getId(), wxAppletPayCommand.getCallBackUrl());
            orderReturnBackRepository.save(orderReturnBack);
            OrderPayThird orderPayThird = new OrderPayThird(payOrder.getId(), wxAppletPayCommand.getOutTradeNo(), wxAppletPayCommand.getAppid());
            orderPayThirdRepository.save(orderPayThird);
        }

        // Only the payer's openid is set on the access object, and this WxMicroPay has no
        // websocket id, unlike the command-driven micro-pay methods.
        WeiXinAccess weiXinAccess = new WeiXinAccess();
        weiXinAccess.setSubOpenid(wxAppletPayCommand.getOpenId().getId());
        WxMicroPayResult wxMicroPayResult = payOrder.wxMicroPay(new WxMicroPay(wxAppletPayCommand.getAmount(),
                weiXinAccess, wxAppletPayCommand.getSpbillCreateIp()));
        payOrderRepository.update(payOrder);
        return wxMicroPayResult;
    }

    /**
     * Mini-program variant keyed by merchant, with a sub appid from the caller. The order has
     * store id 0, and the goods description is built with a null store.
     */
    public WxMicroPayResult wxAppletPay(String subAppid, MerchantId merchantId, WxAppletPayCommand wxAppletPayCommand) throws BaseException {
        //商户
        Merchant merchant = null;
        if (merchantId != null) {
            merchant = merchantRepository.fromId(merchantId);
        }

        Agent agent = null;
        if (merchant != null && merchant.getAgentId() != null) {
            agent = agentRepository.fromId(merchant.getAgentId());
        }

        //支付渠道
        PayChannelId payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(PayEntry.WXPAY, PayType.MICRO_PAY, merchant.getId()).getId();
        //支付信息
        Payment payment = new Payment(
                wxAppletPayCommand.getAmount(),
                new Money(),
                new Money(),
                new Money(),
                new Money(),
                "",
                PayEntry.WXPAY,
                PayType.MICRO_PAY,
                payChannelId,
                PayTerminal.MINI_APPS);
        //订单信息
        PayOrder payOrder = new PayOrder(
                agent != null ? agent.getId() : new AgentId(0L),
                merchant.getId(),
                new MerchantUserId(0L),
                new StoreUserId(0L),
                new StoreId(0L),
                new QrcodeId(0L),
                new Good().setGoodsDescription(merchant, null),
                payment,
                new PayOrderNumber().createOrderNumber(),
                PayOrder.Status.NOT_PAID,
                ""
        );
        // As in the store overload, the order id must exist before the callback and
        // out-trade-number records that point at it are written.
        payOrderRepository.save(payOrder);
        //记录第三方与同系统订单关系信息 与回调地址
        if (wxAppletPayCommand.getCallBackUrl() != null && wxAppletPayCommand.getCallBackUrl().getUrl() != null
                && !wxAppletPayCommand.getCallBackUrl().getUrl().isEmpty()) {
            OrderReturnBack orderReturnBack = new OrderReturnBack(payOrder.getId(), wxAppletPayCommand.getCallBackUrl());
            orderReturnBackRepository.save(orderReturnBack);
            OrderPayThird orderPayThird = new OrderPayThird(payOrder.getId(), wxAppletPayCommand.getOutTradeNo(), wxAppletPayCommand.getAppid());
            orderPayThirdRepository.save(orderPayThird);
        }
        //支付信息
        WeiXinAccess weiXinAccess = new WeiXinAccess();
        // Unlike the store overload, this one sends the caller's sub appid together with the
        // openid in the WeiXinAccess given to the charge.
        weiXinAccess.setSubAppid(subAppid);
        weiXinAccess.setSubOpenid(wxAppletPayCommand.getOpenId().getId());

        WxMicroPayResult wxMicroPayResult = payOrder.wxMicroPay(new WxMicroPay(wxAppletPayCommand.getAmount(),
                weiXinAccess, wxAppletPayCommand.getSpbillCreateIp()));
        payOrderRepository.update(payOrder);
        return wxMicroPayResult;
    }

    /**
     * Counterpart of confirmAliMicroPay for the micro-pay flow that wxMicroPay creates. The one
     * difference: an unknown order throws OrderNotExistsException instead of answering "FAIL".
     */
    public String confirmWxMicroPay(WxMicroPayConfirmCommand wxMicroPayConfirmCommand) throws BaseException {
        String result = "SUCCESS";

        log.info("扫码支付回调start...");
        log.info("回调请求:" + wxMicroPayConfirmCommand.toString());
        PayOrder payOrder = payOrderRepository.fromOrderNumber(new PayOrderNumber(wxMicroPayConfirmCommand.getOut_trade_no()));
        if (payOrder == null) {
            throw new OrderNotExistsException();
        }
        // As in the other confirmations, refresh() decides the paid state, and notifications go
        // out only when this call moves the order to paid.
        if (!payOrder.isPaid()) {
            payOrder.refresh();
            if (payOrder.isPaid()) {
                payOrderRepository.update(payOrder);

                pushRedisTask(payOrder.getMerchantId().getId(),
                        payOrder.getMerchantUserId().getId(),
                        payOrder.getStoreUserId().getId(),
                        payOrder.getStoreId().getId(),
                        payOrder.getPayOrderNumber().getOrderNumber(),
                        payOrder.getPayment().getAmount().getValue().toString(),
                        payOrder.getPayment().getPayTime(), Constants.TradeType.PAYMENT.getCode(),
                        null,
                        payOrder.getPayment().getPayTerminal()
                );
                webSocketPush(payOrder, wxMicroPayConfirmCommand.getWebsocketId());

                if (payOrder.getQrcodeId() != null && payOrder.getQrcodeId().getId() != 0) {
                    cloudAudioReport(payOrder);
                }

                //推送客户端消息
                clientPushMessageDomainService.payCallBackPushMessage(payOrder);
            }
        }
        // This is reached for paid and unpaid orders alike, so a third-party push that was never
        // acknowledged is retried on every notification.
        String pushResult = pushThirdOrder(payOrder);
        if (pushResult != null && !"SUCCESS".equals(pushResult.toUpperCase())) {
            result = pushResult;
        }
        return result;
    }

    /**
     * 根据appid 与 原始参数生成签名
     */
    private String getSign(String request, String appid) {
        // The TreeMap keeps parameters sorted by name, so the signature does not depend on the
        // order pushThirdOrder appended them in. For example, "trade_id=T1&code=0&attach=a+b"
        // becomes {attach=a b, code=0, trade_id=T1}.
        Map<String, String> map = new TreeMap<>();
        // Without an appid there is no secret to look up. The caller then gets null and sends the
        // push unsigned.
        if (request != null && appid != null) {
            String[] splitRequests = request.split("&");
            for (String splitRequest : splitRequests) {
                String[] split = splitRequest.split("=");
                // A pair with an empty value, such as "out_trade_no=", splits into one element and
                // is left out of the signed map.
                if (split.length > 1) {
                    String value = split[1];
                    // attach is the only value pushThirdOrder URL-encodes, so it is decoded here
                    // and signed in its raw form. Every other value is signed exactly as it
                    // appears in the body.
                    if ("attach".equals(split[0])) {
                        try {
                            value = URLDecoder.decode(value, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    map.put(split[0], value);
                }
            }
            String appsecret = null;

            // Secret lookup order: the first merchant application with this appid wins. The open
            // application's key is tried only when that lookup finds nothing or its appsecret is
            // null.
            InMerchantApplicationExample inMerchantApplicationExample = new InMerchantApplicationExample();
            inMerchantApplicationExample.createCriteria().andAppidEqualTo(appid);
            List<InMerchantApplication> inMerchantApplications = inMerchantApplicationMapper.selectByExample(inMerchantApplicationExample);
            if (inMerchantApplications != null && inMerchantApplications.size() > 0) {
                appsecret = inMerchantApplications.get(0).getAppsecret();
            }
            if (appsecret == null) {
                InOpenApplicationExample inOpenApplicationExample = new InOpenApplicationExample();
                inOpenApplicationExample.createCriteria().andAppIdEqualTo(appid);
                List<InOpenApplication> inOpenApplications = inOpenApplicationMapper.selectByExample(inOpenApplicationExample);
                if (inOpenApplications != null && inOpenApplications.size() > 0) {
                    appsecret = inOpenApplications.get(0).getKey();
                }

            }
            // SignSdkUtils.spliceString builds the text to hash from the sorted map and the
            // secret. Its MD5 hex digest is upper-cased, which gives 32 characters drawn from 0-9
            // and A-F.
            StringBuilder stringBuilder = SignSdkUtils.spliceString(map, appsecret);
            String sign = DigestUtils.md5Hex(stringBuilder.toString()).toUpperCase(); //MD5加密
            return sign;
        } else {
            return null;
        }
    }

    /**
     * Starts a POS payment. It creates a NOT_PAID POS_PAY order for the staff user's merchant and
     * hands the amount, entry and terminal to payOrder.lakalaPay. The order number it returns is
     * the key confirmLacaraPay later uses to find the order.
     */
    public LacaraPayResult lacaraPay(LacaraPayCommand lacaraPayCommand) throws BaseException {
        MerchantUser merchantUser = merchantUserRepository.fromId(lacaraPayCommand.getMerchantUserId());
        Merchant merchant = null;
        if (merchantUser != null && merchantUser.getMerchantId() != null) {
            merchant = merchantRepository.fromId(merchantUser.getMerchantId());
        }
        StoreUser storeUser = null;
        if (merchantUser != null && merchantUser.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        }
        Store store = null;
        if (storeUser != null && storeUser.getStoreId() != null) {
            store = storeRepository.fromId(storeUser.getStoreId());
        }
        Agent agent = null;
        if (merchant != null && merchant.getAgentId() != null) {
            agent = agentRepository.fromId(merchant.getAgentId());
        }

        // The channel is looked up for the (entry, POS_PAY) pair, so POS orders use channels
        // separate from the micro-pay ones.
        PayChannelId payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(lacaraPayCommand.getPayEntry(), PayType.POS_PAY, merchant.getId()).getId();

        Payment payment = new Payment(
                lacaraPayCommand.getAmount(),
                new Money(),
                new Money(),
                new Money(),
                new Money(),
                "",
                lacaraPayCommand.getPayEntry(),
                PayType.POS_PAY,
                payChannelId,
                lacaraPayCommand.getPayTerminal());
        // This shorter PayOrder constructor takes no QR code, goods or note, so POS orders carry
        // none of them.
        PayOrder payOrder = new PayOrder(
                agent != null ? agent.getId() : new AgentId(0L),
                merchant.getId(),
                merchantUser != null ? merchantUser.getId() : new MerchantUserId(0L),
                storeUser != null ? storeUser.getId() : new StoreUserId(0L),
                store != null ? store.getId() : new StoreId(0L),
                payment,
                new PayOrderNumber().createOrderNumber(),
                PayOrder.Status.NOT_PAID
        );
        payOrderRepository.save(payOrder);
        payOrder.lakalaPay(
                lacaraPayCommand.getAmount(),
                new LakalaPay(
                        lacaraPayCommand.getAmount(),
                        lacaraPayCommand.getPayEntry(),
                        lacaraPayCommand.getTerminal()));
        // Only the generated order number goes back to the terminal; the rest of the order stays
        // on the server until confirmation.
        return new LacaraPayResult(payOrder.getPayOrderNumber().getOrderNumber());
    }

    /**
     * Records a payment that is already settled. The order is created with status PAID and a
     * FINISHED PAY transaction row is written at once, so this kind of order has no callback
     * stage.
     */
    public OrderPayResult accountPay(AccountPayCommand accountPayCommand) throws BaseException {
        MerchantUser merchantUser = merchantUserRepository.fromId(accountPayCommand.getMerchantUserId());
        Merchant merchant = null;
        if (merchantUser != null && merchantUser.getMerchantId() != null) {
            merchant = merchantRepository.fromId(merchantUser.getMerchantId());
        }
        StoreUser storeUser = null;
        if (merchantUser != null && merchantUser.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        }
        Store store = null;
        if (storeUser != null && storeUser.getStoreId() != null) {
            store = storeRepository.fromId(storeUser.getStoreId());
        }
        Agent agent = null;
        if (merchant != null && merchant.getAgentId() != null) {
            agent = agentRepository.fromId(merchant.getAgentId());
        }
        // The channel id is fixed at 17 instead of being looked up per merchant and entry as the
        // other methods do.
        PayChannelId payChannelId = new PayChannelId(17L);

        // This uses a different Payment constructor from the other methods. The command amount
        // fills the first and the third to fifth money slots, and there is no attach argument.
        Payment payment = new Payment(
                accountPayCommand.getAmount(),
                new Money(),
                accountPayCommand.getAmount(),
                accountPayCommand.getAmount(),
                accountPayCommand.getAmount(),
                accountPayCommand.getPayEntry(),
                accountPayCommand.getPayType(),
                payChannelId,
                accountPayCommand.getPayTerminal());
        Good good = new Good();
        // The status is passed as PAID, and in this constructor the goods and note come after the
        // order number and status, not before as in the longer form.
        PayOrder payOrder = new PayOrder(
                agent != null ? agent.getId() : new AgentId(0L),
                merchant.getId(),
                merchantUser != null ? merchantUser.getId() : new MerchantUserId(0L),
                storeUser != null ? storeUser.getId() : new StoreUserId(0L),
                store != null ? store.getId() : new StoreId(0L),
                payment,
                new PayOrderNumber().createOrderNumber(),
                PayOrder.Status.PAID,
                good.setGoodsDescription(merchant, store),
                accountPayCommand.getNote()
        );
        payOrderRepository.save(payOrder);

        // The transaction row uses the AgentOrderTransaction model directly. Create, end and
        // update times are all set to now, and the amount is rebuilt from the order's value
        // through doubleValue.
        AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
        orderTransaction.setCreateTime(new Date());
        orderTransaction.setOrderId(payOrder.getId().getId());
        orderTransaction.setPayChannelId(payOrder.getPayment().getPayChannelId().getId());
        orderTransaction.setPayEntry(payOrder.getPayment().getPayEntry().value);
        orderTransaction.setType((byte) PayTransaction.Type.PAY.getCode());
        orderTransaction.setStatus((byte) PayTransaction.Status.FINISHED.getCode());
        orderTransaction.setAmount(new BigDecimal(payOrder.getPayment().getAmount().getValue().doubleValue()));
        orderTransaction.setEndTime(new Date());
        orderTransaction.setUpdateTime(new Date());
        orderTransactionRepository.save(orderTransaction);

        OrderPayResult result = new OrderPayResult();
        result.copyBean(payOrder);
        if (store != null) {
            result.setStoreName(store.getStoreName());
        } else {
            result.setStoreName(merchant.getName());
        }
        if (storeUser != null) {
            result.setRealname(storeUser.getRealname());
        } else {
            result.setRealname(merchant.getContact() != null ? merchant.getContact().getName() : "");
        }
        result.setMerchantName(merchant.getName());
        result.setMerchantNum(merchant.getFlagId());

        return result;
    }


    /**
     * Starts a POS payment for the chinaumsPay domain method. It creates a NOT_PAID POS_PAY order,
     * and the returned order number is the key chinaumsRefreshPay later uses.
     */
    public ChinaumsPayResult chinaumsPay(ChinaumsPayCommand chinaumsPayCommand) throws BaseException {

        // The call is rejected before any lookup when the terminal or its number is missing, so no
        // order is created for an unidentified device.
        if (chinaumsPayCommand.getTerminal() == null || chinaumsPayCommand.getTerminal().getNumber() == null) {
            throw new BaseException("080000", "设备码不能为空");
        }

        MerchantUser merchantUser = merchantUserRepository.fromId(chinaumsPayCommand.getMerchantUserId());
        Merchant merchant = null;
        if (merchantUser != null && merchantUser.getMerchantId() != null) {
            merchant = merchantRepository.fromId(merchantUser.getMerchantId());
        }
        StoreUser storeUser = null;
        if (merchantUser != null && merchantUser.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        }
        Store store = null;
        if (storeUser != null && storeUser.getStoreId() != null) {
            store = storeRepository.fromId(storeUser.getStoreId());
        }
        Agent agent = null;
        if (merchant != null && merchant.getAgentId() != null) {
            agent = agentRepository.fromId(merchant.getAgentId());
        }

        // As in lacaraPay, the channel is chosen for (entry, POS_PAY) per merchant.
        PayChannelId payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(chinaumsPayCommand.getPayEntry(), PayType.POS_PAY, merchant.getId()).getId();

        Payment payment = new Payment(
                chinaumsPayCommand.getAmount(),
                new Money(),
                new Money(),
                new Money(),
                new Money(),
                "",
                chinaumsPayCommand.getPayEntry(),
                PayType.POS_PAY,
                payChannelId,
                chinaumsPayCommand.getPayTerminal());
        PayOrder payOrder = new PayOrder(
                agent != null ? agent.getId() : new AgentId(0L),
                merchant.getId(),
                merchantUser != null ? merchantUser.getId() : new MerchantUserId(0L),
                storeUser != null ? storeUser.getId() : new StoreUserId(0L),
                store != null ? store.getId() : new StoreId(0L),
                payment,
                new PayOrderNumber().createOrderNumber(),
                PayOrder.Status.NOT_PAID
        );
        payOrderRepository.save(payOrder);
        // The amount is passed twice: as the charge amount and inside ChinaumsPayConfirm together
        // with the entry and terminal.
        payOrder.chinaumsPay(
                chinaumsPayCommand.getAmount(),
                new ChinaumsPayConfirm(
                        chinaumsPayCommand.getAmount(),
                        chinaumsPayCommand.getPayEntry(),
                        chinaumsPayCommand.getTerminal()));
        return new ChinaumsPayResult(payOrder.getPayOrderNumber().getOrderNumber());
    }

    public OrderPayResult chinaumsRefreshPay(ChinaumsRefreshPayCommand chinaumsRefreshPayCommand) throws BaseException {
        // Looks up the order by the number chinaumsPay returned. Every field of the terminal's
        // response is copied into a ChinaumsRefreshConfirm, the domain object decides the new
        // state, and the update that follows persists it.
        PayOrder payOrder = payOrderRepository.fromOrderNumber(chinaumsRefreshPayCommand.getPayOrderNumber());
        if (payOrder == null) {
            throw new OrderNotExistsException();
        }
        payOrder.chinaumsRefreshPay(new ChinaumsRefreshConfirm(
                        chinaumsRefreshPayCommand.getTerminal(),
                        chinaumsRefreshPayCommand.getResCode(),
                        chinaumsRefreshPayCommand.getResDesc(),
                        chinaumsRefreshPayCommand.getAppName(),
                        chinaumsRefreshPayCommand.getTransId(),
                        chinaumsRefreshPayCommand.getPayCodeNo(),
                        chinaumsRefreshPayCommand.getPayVoucherCode(),
                        chinaumsRefreshPayCommand.getCardType(),
                        chinaumsRefreshPayCommand.getMerchantName(),
                        chinaumsRefreshPayCommand.getMerchantNo(),
                        chinaumsRefreshPayCommand.getTerminalNo(),
                        chinaumsRefreshPayCommand.getOperNo(),
                        chinaumsRefreshPayCommand.getAmt(),
                        chinaumsRefreshPayCommand.getBatchNo(),
                        chinaumsRefreshPayCommand.getTraceNo(),
                        chinaumsRefreshPayCommand.getRefNo(),
                        chinaumsRefreshPayCommand.getAuthNo(),
                        chinaumsRefreshPayCommand.getExpDate(),
                        chinaumsRefreshPayCommand.getCardNo(),
                        chinaumsRefreshPayCommand.getCardIssuerCode(),
                        chinaumsRefreshPayCommand.getCardAcquirerCode(),
                        chinaumsRefreshPayCommand.getCardIssuerId(),
                        chinaumsRefreshPayCommand.getCardAcquirerId(),
                        chinaumsRefreshPayCommand.getCardInputType(),
                        chinaumsRefreshPayCommand.getTransChnName(),
                        chinaumsRefreshPayCommand.getTransEngName(),
                        chinaumsRefreshPayCommand.getDate(),
                        chinaumsRefreshPayCommand.getTime(),
                        chinaumsRefreshPayCommand.getMemInfo(),
                        chinaumsRefreshPayCommand.getIsReprint(),
                        chinaumsRefreshPayCommand.getVendor(),
                        chinaumsRefreshPayCommand.getCardOrg(),
                        chinaumsRefreshPayCommand.getServiceNo(),
                        chinaumsRefreshPayCommand.getModel(),
                        chinaumsRefreshPayCommand.getVersion(),
                        chinaumsRefreshPayCommand.getQrcode()));
        payOrderRepository.update(payOrder);

        // These lookups use the ids stored on the order, not any caller's, so the result shows the
        // order's own merchant, operator and store.
        Merchant merchant = null;
        if (payOrder.getMerchantUserId() != null) {
            merchant = merchantRepository.fromId(payOrder.getMerchantId());
        }
        StoreUser storeUser = null;
        if (payOrder.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(payOrder.getStoreUserId());
        }
        Store store = null;
        if (storeUser != null && storeUser.getStoreId() != null) {
            store = storeRepository.fromId(storeUser.getStoreId());
        }

        OrderPayResult result = new OrderPayResult();
        result.copyBean(payOrder);

        // The same display fallbacks apply as in scanPay: merchant name for a missing store,
        // merchant contact for a missing store user.
        if (store != null) {
            result.setStoreName(store.getStoreName());
        } else {
            result.setStoreName(merchant.getName());
        }
        if (storeUser != null) {
            result.setRealname(storeUser.getRealname());
        } else {
            result.setRealname(merchant.getContact() != null ? merchant.getContact().getName() : "");
        }
        if (merchant != null) {
            result.setMerchantName(merchant.getName());
            result.setMerchantNum(merchant.getFlagId());
        }

        return result;
    }

    public OrderPayResult confirmLacaraPay(LacaraPayConfirmCommand lacaraPayConfirmCommand) throws BaseException {
        // Finds the order lacaraPay created and passes the terminal's confirmation fields to
        // confirmLakalaPay: amount, end time, result code, reason, reference, batch and trace
        // numbers, and others. Unlike the gateway callbacks, it sends no broadcast and returns a
        // full OrderPayResult.
        PayOrder payOrder = payOrderRepository.fromOrderNumber(lacaraPayConfirmCommand.getPayOrderNumber());
        if (payOrder == null) {
            throw new OrderNotExistsException();
        }
        payOrder.confirmLakalaPay(
            lacaraPayConfirmCommand.getMoney(),
            new LakalaPay(
                lacaraPayConfirmCommand.getMoney(),
                lacaraPayConfirmCommand.getEndTime(),
                lacaraPayConfirmCommand.getRescode(),
                lacaraPayConfirmCommand.getReason(),
                lacaraPayConfirmCommand.getRefernumber(),
                lacaraPayConfirmCommand.getAppid(),
                lacaraPayConfirmCommand.getMerid(),
                lacaraPayConfirmCommand.getTermid(),
                lacaraPayConfirmCommand.getBatchno(),
                lacaraPayConfirmCommand.getAuthcode(),
                lacaraPayConfirmCommand.getPay_tp(),
                lacaraPayConfirmCommand.getCard_org(),
                lacaraPayConfirmCommand.getBatchbillno(),
                lacaraPayConfirmCommand.getSystraceno(),
                lacaraPayConfirmCommand.getOrderid_scan()));
        payOrderRepository.update(payOrder);

        // The merchant is loaded only when the order has a merchant user id, and is then used for
        // the display name and number.
        Merchant merchant = null;
        if (payOrder.getMerchantUserId() != null) {
            merchant = merchantRepository.fromId(payOrder.getMerchantId());
        }
        StoreUser storeUser = null;
        if (payOrder.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(payOrder.getStoreUserId());
        }
        Store store = null;
        if (storeUser != null && storeUser.getStoreId() != null) {
            store = storeRepository.fromId(storeUser.getStoreId());
        }

        OrderPayResult result = new OrderPayResult();
        result.copyBean(payOrder);

        if (store != null) {
            result.setStoreName(store.getStoreName());
        } else {
            result.setStoreName(merchant.getName());
        }
        if (storeUser != null) {
            result.setRealname(storeUser.getRealname());
        } else {
            result.setRealname(merchant.getContact() != null ? merchant.getContact().getName() : "");
        }
        if (merchant != null) {
            result.setMerchantName(merchant.getName());
            result.setMerchantNum(merchant.getFlagId());
        }

        return result;
    }

    /**
     * QR-code order creation with the entry fixed to PayEntry.BESTPAY. The note is passed both
     * onto the order and into the BestPay request.
     */
    public BestPayResult bestPayCommit(QrcodeId qrcodeId, BestPayCommand bestPayCommand) {
        Qrcode qrcode = qrcodeRepository.fromId(qrcodeId);
        if (qrcode == null) {
            throw new QrcodeNotExistsException();
        }
        Store store = null;
        if (qrcode.getStoreId() != null) {
            store = storeRepository.fromId(new StoreId(qrcode.getStoreId()));
        }

        Merchant merchant = null;
        if (qrcode.getMerchantId() != null) {
            merchant = merchantRepository.fromId(new MerchantId(qrcode.getMerchantId()));
        }
        StoreUser storeUser = null;
        if (qrcode.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(new StoreUserId(qrcode.getStoreUserId()));
        }

        MerchantUser merchantUser = null;
        if (storeUser != null && storeUser.getId() != null) {
            // As in the other QR flows, the staff user is resolved from the store user and
            // merchant pair, so it stays null when the code has no store user.
            merchantUser = merchantUserRepository.fromStoreUserIdAndMerchantId(storeUser.getId(), merchant.getId());
        }

        Agent agent = null;
        if (merchant != null && merchant.getAgentId() != null) {
            agent = agentRepository.fromId(merchant.getAgentId());
        }

        PayChannelId payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(PayEntry.BESTPAY, PayType.MICRO_PAY, merchant.getId()).getId();

        Payment payment = new Payment(
                bestPayCommand.getAmount(),
                new Money(),
                new Money(),
                new Money(),
                new Money(),
                "",
                PayEntry.BESTPAY,
                PayType.MICRO_PAY,
                payChannelId,
                bestPayCommand.getPayTerminal());

        PayOrder payOrder = new PayOrder(
                agent != null ? agent.getId() : new AgentId(0L),
                merchant.getId(),
                merchantUser != null ? merchantUser.getId() : new MerchantUserId(0L),
                storeUser != null ? storeUser.getId() : new StoreUserId(0L),
                store != null ? store.getId() : new StoreId(0L),
                qrcodeId,
                new Good().setGoodsDescription(merchant, store),
                payment,
                new PayOrderNumber().createOrderNumber(),
                PayOrder.Status.NOT_PAID,
                bestPayCommand.getNote());
        payOrderRepository.save(payOrder);

        // BestPay carries the command amount, client IP, note and websocket id. The order is
        // updated afterwards with whatever state the domain call left.
        BestPayResult bestPayResult = payOrder.bestPay(new BestPay(bestPayCommand.getAmount(), bestPayCommand.getSpbillCreateIp(), bestPayCommand.getNote(), bestPayCommand.getWebSocketId()));

        payOrderRepository.update(payOrder);
        return bestPayResult;
    }

    /**
     * Pays an existing order with the same guards as aliMicroPay(PayOrderId, ...): only NOT_PAID
     * or status code -1, and only a BESTPAY or WAIT entry. The stored order amount is charged.
     */
    public BestPayResult bestPayCommit(PayOrderId payOrderId, BestPayCommand bestPayCommand) {

        PayOrder payOrder = payOrderRepository.fromId(payOrderId);
        if (payOrder == null) {
            throw new OrderNotExistsException();
        }
        if (payOrder.getStatus().getCode() != PayOrder.Status.NOT_PAID.getCode() && payOrder.getStatus().getCode() != -1) {
            throw new BaseException("080000", "二维码已失效");
        }
        if (payOrder.getPayment().getPayEntry() != PayEntry.BESTPAY && payOrder.getPayment().getPayEntry() != PayEntry.WAIT) {
            throw new BaseException("080000", "该订单只能" + payOrder.getPayment().getPayEntry().name + "支付");
        }
        PayChannelId payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(PayEntry.BESTPAY, PayType.MICRO_PAY, payOrder.getMerchantId()).getId();
        // The entry and channel switch before the charge, so a WAIT order from precreate is
        // charged on the BESTPAY micro-pay channel.
        payOrder.getPayment().changePayment(PayEntry.BESTPAY, payChannelId);
        BestPayResult bestPayResult = payOrder.bestPay(new BestPay(payOrder.getPayment().getAmount(), bestPayCommand.getSpbillCreateIp(), bestPayCommand.getNote(), bestPayCommand.getWebSocketId()));

        payOrderRepository.update(payOrder);
        return bestPayResult;
    }

    /**
     * Staff-user order creation for the bestPay domain method, with entry and terminal from the
     * command and QR id 0, so no speaker message follows confirmation.
     */
    public BestPayResult bestPayCommit(MerchantUserId merchantUserId, BestPayCommand bestPayCommand) throws BaseException {
        MerchantUser merchantUser = null;
        if (merchantUserId != null) {
            merchantUser = merchantUserRepository.fromId(merchantUserId);
        }

        StoreUser storeUser = null;
        if (merchantUser != null && merchantUser.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        }
        Store store = null;
        if (storeUser != null && storeUser.getStoreId() != null) {
            store = storeRepository.fromId(storeUser.getStoreId());
        }
        Merchant merchant = null;
        if (merchantUser != null && merchantUser.getMerchantId() != null) {
            merchant = merchantRepository.fromId(merchantUser.getMerchantId());
        }
        Agent agent = null;
        if (merchant != null && merchant.getAgentId() != null) {
            agent = agentRepository.fromId(merchant.getAgentId());
        }
        PayChannelId payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(bestPayCommand.getPayEntry(), PayType.MICRO_PAY, merchant.getId()).getId();
        Payment payment = new Payment(
                bestPayCommand.getAmount(),
                new Money(),
                new Money(),
                new Money(),
                new Money(),
                "",
                bestPayCommand.getPayEntry(),
                PayType.MICRO_PAY,
                payChannelId,
                bestPayCommand.getPayTerminal());
        PayOrder payOrder = new PayOrder(
                agent != null ? agent.getId() : new AgentId(0L),
                merchant.getId(),
                merchantUser != null ? merchantUser.getId() : new MerchantUserId(0L),
                storeUser != null ? storeUser.getId() : new StoreUserId(0L),
                store != null ? store.getId() : new StoreId(0L),
                new QrcodeId(0L),
                new Good().setGoodsDescription(merchant, store),
                payment,
                new PayOrderNumber().createOrderNumber(),
                PayOrder.Status.NOT_PAID,
                bestPayCommand.getNote()
        );
        payOrderRepository.save(payOrder);

        BestPayResult bestPayResult =
                payOrder.bestPay(
                        new BestPay(bestPayCommand.getAmount(),
                                bestPayCommand.getSpbillCreateIp(),
                                bestPayCommand.getNote(),
                                bestPayCommand.getWebSocketId()));
        payOrderRepository.update(payOrder);
        return bestPayResult;
    }

    /**
     * 退款
     */
    public String refund(RefundCommand refundCommand) throws BaseException {
        // Checks run in this order: order exists, order is refundable, staff user exists and
        // belongs to the order's merchant, password present and matching, then the amount limit.
        // Each failure throws its own exception type.
        PayOrder payOrder = payOrderRepository.fromId(refundCommand.getPayOrderId());
        if (payOrder == null) {
            throw new PayParameterException("订单信息有误");
        }
        //判断是否可退款
        if (!payOrder.isCanRefund()) {
            throw new RefundFailedException("该订单不可退款");
        }
        MerchantUser merchantUser = merchantUserRepository.fromId(refundCommand.getMerchantUserId());
        if (merchantUser == null) {
            throw new MerchantUserNotExistsException();
        }
        // The refunding user must belong to the same merchant as the order; otherwise
        // IllegalAccessErrorException is thrown before the password is even examined.
        if (merchantUser.getMerchantId().getId() != payOrder.getMerchantId().getId()) {
            throw new IllegalAccessErrorException();
        }
        //退款验密
        if (refundCommand.getPassword() == null || refundCommand.getPassword().isEmpty()) {
            throw new OtherException("请输入退款密码");
        }
        // The stored password is compared with Md5Tool.getMD5Hex of the submitted one, so stored
        // passwords are expected in that digest form. It is the staff user's own password that is
        // checked.
        if (!merchantUser.getPassword().getPassword().equals(Md5Tool.getMD5Hex(refundCommand.getPassword()))) {
            throw new OtherException("退款密码错误!");
        }
        // Cumulative guard: the amount already refunded plus this request may not exceed the paid
        // amount. For example, with 100 paid and 30 refunded, a request of 70 sums to 100 and
        // passes, while 80 sums to 110 and is rejected.
        if (BigDecimalUtils.add(payOrder.getRefundment().getRefundAmount().getValue(), refundCommand.getRefundAmount().getValue()) > payOrder.getPayment().getAmount().getValue()) {
            throw new ArgumentFormatWrongException("退款金额不可大于订单余额");
        }
        // payOrder.refund creates the refund and returns it; the update that follows saves the
        // order with the refund applied.
        Refund refund = payOrder.refund(refundCommand.getRefundAmount());
        payOrderRepository.update(payOrder);
        StoreUserId storeUserId = merchantUser.getStoreUserId();
        StoreId storeId = payOrder.getStoreId();
        // The broadcast names the refunding user rather than the order's original cashier. It
        // carries REFUND with the requested amount and the refund time, and null-safe store ids.
        pushRedisTask(merchantUser.getMerchantId().getId(),
                merchantUser.getId().getId(),
                storeUserId == null ? null : storeUserId.getId(),
                storeId == null ? null : storeId.getId(),
                payOrder.getPayOrderNumber().getOrderNumber(),
                refundCommand.getRefundAmount().getValue().toString(),
                payOrder.getRefundment().getRefundTime(),
                Constants.TradeType.REFUND.getCode(),
                null,
                payOrder.getPayment().getPayTerminal());
        return refund.getRefundNumber();
    }

    /**
     * Same checks as refund(RefundCommand), except that user existence is tested before
     * refundability. It also adds a mapping from the caller's refund number to the new refund
     * record.
     */
    public String refund(OutRefundNo outRefundNo, RefundCommand refundCommand) {
        PayOrder payOrder = payOrderRepository.fromId(refundCommand.getPayOrderId());
        if (payOrder == null) {
            throw new PayParameterException("订单信息有误");
        }

        MerchantUser merchantUser = merchantUserRepository.fromId(refundCommand.getMerchantUserId());
        if (merchantUser == null) {
            throw new MerchantUserNotExistsException();
        }
        //判断是否可退款
        if (!payOrder.isCanRefund()) {
            throw new RefundFailedException("该订单不可退款");
        }
        // Objects.equals compares the two ids by value and tolerates a null on either side.
        if (!Objects.equals(merchantUser.getMerchantId().getId(), payOrder.getMerchantId().getId())) {
            throw new IllegalAccessErrorException();
        }
        //退款验密
        if (refundCommand.getPassword() == null || refundCommand.getPassword().isEmpty()) {
            throw new OtherException("请输入退款密码");
        }
        if (!merchantUser.getPassword().getPassword().equals(Md5Tool.getMD5Hex(refundCommand.getPassword()))) {
            throw new OtherException("退款密码错误!");
        }
        if (BigDecimalUtils.add(payOrder.getRefundment().getRefundAmount().getValue(), refundCommand.getRefundAmount().getValue()) > payOrder.getPayment().getAmount().getValue()) {
            throw new ArgumentFormatWrongException("退款金额不可大于订单余额");
        }
        Refund refund = payOrder.refund(refundCommand.getRefundAmount());
        payOrderRepository.update(payOrder);

        // This runs after update, so the refund created by payOrder.refund can be found by its
        // number. Its id is then linked to the caller's out refund number.
        Refundment refundment = refundOrderRepository.fromRefundOrderNumber(new RefundOrderNumber(refund.getRefundNumber()));
        orderRefundThirdRepository.save(new OrderRefundThird(
                refundment.getId(),
                outRefundNo
        ));
        StoreUserId storeUserId = merchantUser.getStoreUserId();
        StoreId storeId = payOrder.getStoreId();
        pushRedisTask(merchantUser.getMerchantId().getId(),
                merchantUser.getId().getId(),
                storeUserId == null ? null : storeUserId.getId(),
                storeId == null ? null : storeId.getId(),
                payOrder.getPayOrderNumber().getOrderNumber(),
                refundCommand.getRefundAmount().getValue().toString(),
                payOrder.getRefundment().getRefundTime(),
                Constants.TradeType.REFUND.getCode(),
                null,
                payOrder.getPayment().getPayTerminal());
        return refund.getRefundNumber();
    }

    /**
     * 刷新订单状态
     */
    public OrderPayResult refresh(RefreshCommand refreshCommand) throws BaseException {
        // Returns the current state of any order by id, refreshing it first. Unlike the payment
        // methods, it adds refundable amount, pay time and pre-authorization details to the
        // result.
        PayOrder payOrder = payOrderRepository.fromId(refreshCommand.getPayOrderId());
        if (payOrder == null) {
            throw new BaseException("080000", "订单信息有误");
        }
        // Orders paid locally by the zero-amount branch of wxMicroPay(MerchantUserId, ...) are not
        // refreshed, since no gateway charge was ever made for them.
        if (!payOrder.isWXCardAndAmountIsZero()) {
            payOrder.refresh();
            payOrderRepository.update(payOrder);
        }
        Merchant merchant = null;
        if (payOrder.getMerchantUserId() != null) {
            merchant = merchantRepository.fromId(payOrder.getMerchantId());
        }
        StoreUser storeUser = null;
        if (payOrder.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(payOrder.getStoreUserId());
        }
        Store store = null;
        if (storeUser != null && storeUser.getStoreId() != null) {
            store = storeRepository.fromId(storeUser.getStoreId());
        }
        OrderAuthorizationPay orderAuthorizationPay = null;
        if (payOrder != null && payOrder.getId() != null) {
            orderAuthorizationPay = orderAuthorizationPayRepository.infoByOrderId(payOrder.getId());
        }

        OrderPayResult result = new OrderPayResult();
        result.copyBean(payOrder);
        // Pay time is set explicitly after copyBean, so the result shows the time stored on the
        // payment.
        result.setPayTime(payOrder.getPayment().getPayTime());
        // Refundable amount is paid-in minus refunded. For example, 100.00 paid in and 30.00
        // refunded gives 70.00.
        result.setRefundableAmount(result.getPaidInAmount().subtract(result.getRefundAmount()));
        //支付宝预授权部分数据
        if (orderAuthorizationPay != null) {
            // Pre-authorization fields are filled only when an OrderAuthorizationPay exists for
            // this order. Times use "yyyy-MM-dd HH:mm:ss", a null time is left unset, and the
            // formatter is local to this call because SimpleDateFormat is not thread-safe.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (orderAuthorizationPay.getThawTime() != null) {
                result.setThawTime(formatter.format(orderAuthorizationPay.getThawTime()));
            }
            if (orderAuthorizationPay.getFreezeTime() != null) {
                result.setFreezeTime(formatter.format(orderAuthorizationPay.getFreezeTime()));
            }
            result.setAuthorizationNumber(orderAuthorizationPay.getAliAuthOrderNumber());
            result.setFreezeAmount(orderAuthorizationPay.getFreezeAmount());
            result.setThawAmount(orderAuthorizationPay.getThawAmount());
        }
        if (store != null) {
            result.setStoreName(store.getStoreName());
        } else {
            result.setStoreName(merchant.getName());
        }
        // A store user without a real name also falls back to the merchant contact, which is
        // stricter than the other methods' check.
        if (storeUser != null && storeUser.getRealname() != null) {
            result.setRealname(storeUser.getRealname());
        } else {
            result.setRealname(merchant.getContact() != null ? merchant.getContact().getName() : "");
        }
        if (merchant != null) {
            result.setMerchantName(merchant.getName());
            result.setMerchantNum(merchant.getFlagId());
        }

        return result;
    }

    /**
     * 预创建支付
     */
    public ProcreateResult precreate(OutTradeNo outTradeNo, ProcreateCommand procreateCommand) {
        // Creates an order to be paid later through a link. The merchant and staff user come
        // straight from the command ids, and a missing merchant is stored as id 0, except that
        // choosing an entry needs the merchant for the channel lookup.
        Merchant merchant = merchantRepository.fromId(procreateCommand.getMerchantId());
        MerchantUser merchantUser = merchantUserRepository.fromId(procreateCommand.getMerchantUserId());
        StoreUser storeUser = null;
        if (merchantUser != null && merchantUser.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        }
        Store store = null;
        if (storeUser != null && storeUser.getStoreId() != null) {
            store = storeRepository.fromId(storeUser.getStoreId());
        }
        Agent agent = null;
        if (merchant != null && merchant.getAgentId() != null) {
            agent = agentRepository.fromId(merchant.getAgentId());
        }
        PayChannelId payChannelId = null;
        PayEntry payEntry = null;

        // With an entry, the channel is resolved now. Without one, the order gets channel -1 and
        // entry WAIT, which the PayOrderId overloads of aliMicroPay, wxMicroPay and bestPayCommit
        // accept and replace at payment time.
        if (procreateCommand.getPayEntry() != null) {
            payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(procreateCommand.getPayEntry(), PayType.MICRO_PAY, merchant.getId()).getId();
            payEntry = procreateCommand.getPayEntry();

        } else {
            payChannelId = new PayChannelId(-1L);
            payEntry = PayEntry.WAIT;
        }


        // The attach text from the command is stored on the payment, and pushThirdOrder later
        // sends it back to the caller URL-encoded.
        Payment payment = new Payment(
                procreateCommand.getAmount(),
                new Money(),
                new Money(),
                new Money(),
                new Money(),
                procreateCommand.getAttach(),
                payEntry,
                PayType.MICRO_PAY,
                payChannelId,
                procreateCommand.getPayTerminal());
        PayOrder payOrder = new PayOrder(
                agent != null ? agent.getId() : new AgentId(0L),
                merchant != null ? merchant.getId() : new MerchantId(0L),
                merchantUser != null ? merchantUser.getId() : new MerchantUserId(0L),
                storeUser != null ? storeUser.getId() : new StoreUserId(0L),
                store != null ? store.getId() : new StoreId(0L),
                new QrcodeId(procreateCommand.getQrcodeId()),
                procreateCommand.getGood().setGoodsDescription(merchant, store),
                payment,
                new PayOrderNumber().createOrderNumber(),
                PayOrder.Status.NOT_PAID,
                procreateCommand.getNote());
        payOrderRepository.save(payOrder);
        // The mapping is saved without an appid, so pushes for this order go out unsigned.
        if (outTradeNo != null && outTradeNo.getOrderNumber() != null) {
            orderPayThirdRepository.save(new OrderPayThird(payOrder.getId(), outTradeNo));
        }
        // Only a null URL object or null URL text skips the callback record. An empty URL is still
        // stored, unlike the non-empty check in wxAppletPay.
        if (procreateCommand.getCallBackUrl() != null && procreateCommand.getCallBackUrl().getUrl() != null) {
            orderReturnBackRepository.save(new OrderReturnBack(payOrder.getId(), procreateCommand.getCallBackUrl()));
        }
        // The link is redirectUrl with "orderId=<id>" appended. The expiry is the creation time
        // plus 60 minutes through DateUtils.dateOperation, so an order created at 10:15 expires at
        // 11:15.
        String url = redirectUrl + "orderId=" + payOrder.getId().getId();
        return new ProcreateResult(url, payOrder.getId().getId(), DateUtils.dateOperation(60, "minute", payOrder.getCreateTime()));
    }


    /**
     * 预创建支付
     */
    public ProcreateResult precreate(ProcreateCommand procreateCommand) {
        Merchant merchant = merchantRepository.fromId(procreateCommand.getMerchantId());
        MerchantUser merchantUser = merchantUserRepository.fromId(procreateCommand.getMerchantUserId());
        StoreUser storeUser = null;
        if (merchantUser != null && merchantUser.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        }
        Store store = null;
        if (storeUser != null && storeUser.getStoreId() != null) {
            store = storeRepository.fromId(storeUser.getStoreId());
        } else {

            // When no store user provides a store, the command's storeId is used. This is the only
            // precreate overload with that fallback, and the only one that uses a pay type chosen
            // by the caller instead of MICRO_PAY.
            store = storeRepository.fromId(procreateCommand.getStoreId());
        }

        Agent agent = null;
        if (merchant != null && merchant.getAgentId() != null) {
            agent = agentRepository.fromId(merchant.getAgentId());
        }
        PayChannelId payChannelId = null;
        PayEntry payEntry = null;

        if (procreateCommand.getPayEntry() != null) {
            // The channel lookup uses the command's pay type, so the pair must exist for that
            // merchant with that type.
            payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(procreateCommand.getPayEntry(), procreateCommand.getPayType(), merchant.getId()).getId();
            payEntry = procreateCommand.getPayEntry();

        } else {
            payChannelId = new PayChannelId(-1L);
            payEntry = PayEntry.WAIT;
        }

        Payment payment = new Payment(
                procreateCommand.getAmount(),
                new Money(),
                new Money(),
                new Money(),
                new Money(),
                procreateCommand.getAttach(),
                payEntry,
                procreateCommand.getPayType(),
                payChannelId,
                procreateCommand.getPayTerminal());
        PayOrder payOrder = new PayOrder(
                agent != null ? agent.getId() : new AgentId(0L),
                merchant != null ? merchant.getId() : new MerchantId(0L),
                merchantUser != null ? merchantUser.getId() : new MerchantUserId(0L),
                storeUser != null ? storeUser.getId() : new StoreUserId(0L),
                store != null ? store.getId() : new StoreId(0L),
                new QrcodeId(procreateCommand.getQrcodeId()),
                procreateCommand.getGood().setGoodsDescription(merchant, store),
                payment,
                new PayOrderNumber().createOrderNumber(),
                PayOrder.Status.NOT_PAID,
                procreateCommand.getNote());
        payOrderRepository.save(payOrder);

        if (procreateCommand.getCallBackUrl() != null && procreateCommand.getCallBackUrl().getUrl() != null) {
            orderReturnBackRepository.save(new OrderReturnBack(payOrder.getId(), procreateCommand.getCallBackUrl()));
        }
        String url = redirectUrl + "orderId=" + payOrder.getId().getId();
        return new ProcreateResult(url, payOrder.getId().getId(), DateUtils.dateOperation(60, "minute", payOrder.getCreateTime()));
    }

    /**
     * Precreate for an application caller. The out trade number is stored together with the appid,
     * so pushes for this order are signed with that application's secret.
     */
    public ProcreateResult precreate(Appid appid, OutTradeNo outTradeNo, ProcreateCommand procreateCommand) {
        Merchant merchant = merchantRepository.fromId(procreateCommand.getMerchantId());
        MerchantUser merchantUser = merchantUserRepository.fromId(procreateCommand.getMerchantUserId());
        StoreUser storeUser = null;
        if (merchantUser != null && merchantUser.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        }
        Store store = null;
        if (storeUser != null && storeUser.getStoreId() != null) {
            store = storeRepository.fromId(storeUser.getStoreId());
        }
        Agent agent = null;
        if (merchant != null && merchant.getAgentId() != null) {
            agent = agentRepository.fromId(merchant.getAgentId());
        }
        PayChannelId payChannelId = null;
        PayEntry payEntry = null;

        if (procreateCommand.getPayEntry() != null) {
            payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(procreateCommand.getPayEntry(), PayType.MICRO_PAY, merchant.getId()).getId();
            payEntry = procreateCommand.getPayEntry();

        } else {
            payChannelId = new PayChannelId(-1L);
            payEntry = PayEntry.WAIT;
        }

        Payment payment = new Payment(
                procreateCommand.getAmount(),
                new Money(),
                new Money(),
                new Money(),
                new Money(),
                procreateCommand.getAttach(),
                payEntry,
                PayType.MICRO_PAY,
                payChannelId,
                procreateCommand.getPayTerminal());
        PayOrder payOrder = new PayOrder(
                agent != null ? agent.getId() : new AgentId(0L),
                merchant != null ? merchant.getId() : new MerchantId(0L),
                merchantUser != null ? merchantUser.getId() : new MerchantUserId(0L),
                storeUser != null ? storeUser.getId() : new StoreUserId(0L),
                store != null ? store.getId() : new StoreId(0L),
                new QrcodeId(procreateCommand.getQrcodeId()),
                procreateCommand.getGood().setGoodsDescription(merchant, store),
                payment,
                new PayOrderNumber().createOrderNumber(),
                PayOrder.Status.NOT_PAID,
                procreateCommand.getNote());
        // The duplicate guard runs before save, so a repeated out trade number leaves no new order
        // behind. Any existing mapping for the number is rejected, whatever appid it was stored
        // with.
        if (outTradeNo != null && outTradeNo.getOrderNumber() != null) {
            //存在又发的可能性
            OrderPayThird orderPayThird = orderPayThirdRepository.fromOutTradeNo(outTradeNo);
            if (orderPayThird != null || (orderPayThird != null && orderPayThird.getAppid().getAppid().equals(appid.getAppid()))) {
                throw new ParameterException("第三方订单号重复，请重试");
            }
        }
        payOrderRepository.save(payOrder);
        if (outTradeNo != null && outTradeNo.getOrderNumber() != null) {
            // This mapping includes the appid, which is what lets getSign find the secret when the
            // result is pushed back.
            orderPayThirdRepository.save(new OrderPayThird(payOrder.getId(), outTradeNo, appid));
        }
        if (procreateCommand.getCallBackUrl() != null && procreateCommand.getCallBackUrl().getUrl() != null) {
            orderReturnBackRepository.save(new OrderReturnBack(payOrder.getId(), procreateCommand.getCallBackUrl()));
        }
        String url = redirectUrl + "orderId=" + payOrder.getId().getId();
        return new ProcreateResult(url, payOrder.getId().getId(), DateUtils.dateOperation(60, "minute", payOrder.getCreateTime()));
    }

    //推送第三方
    private String pushThirdOrder(PayOrder payOrder) throws BaseException {
        // Returns "SUCCESS" when nothing had to be sent or the receiver acknowledged, "FAIL" when
        // the HTTP call threw, and otherwise the receiver's raw reply, which callers pass on as
        // their own answer. Only orders from the CASHIER_API, MINI_APPS, CASHIER_DESK and
        // SELF_HELP_TERMINAL terminals are considered; any other terminal returns at once.
        String result = "SUCCESS";
        //判断是否要返回第三方
        if (payOrder.getPayment().getPayTerminal().code == PayTerminal.CASHIER_API.code || payOrder.getPayment().getPayTerminal().code == PayTerminal.MINI_APPS.code || payOrder.getPayment().getPayTerminal().code == PayTerminal.CASHIER_DESK.code || payOrder.getPayment().getPayTerminal().code == PayTerminal.SELF_HELP_TERMINAL.code) {
            log.info("推送openapi订单..." + JSON.toJSONString(payOrder));

            // Without a stored callback URL there is nowhere to post, and the method reports
            // SUCCESS, so callers do not treat it as a failure.
            OrderReturnBack orderReturnBack = orderReturnBackRepository.fromPayOrderId(payOrder.getId());
            if (orderReturnBack == null) {
                log.warn("orderReturnBack is null!!!不需要回调第三方 orderId:" + payOrder.getId().getId());
                return result;
            }
            // Status byte 0 is written further below after an acknowledged push, so it marks
            // orders already delivered. Any other value means the push is still due.
            if (orderReturnBack.getStatus().equals((byte) 0)) {
                //非第一次推送不会继续推送
                log.info("推送成功后不再推送:{}", JSON.toJSONString(orderReturnBack));
                return result;
            }
            // The mapping may be absent. Then out_trade_no is sent empty and, with no appid,
            // getSign returns null and no signature is added.
            OrderPayThird orderPayThird = orderPayThirdRepository.fromOrderId(payOrder.getId());

            // The body is a form string in a fixed order, for example
            // "code=0&out_trade_no=A1&trade_id=N1&attach=x&type=v&pay_type=v&trade_state=0". code
            // is always 0.
            StringBuilder sb = new StringBuilder("code=0");
            sb.append("&out_trade_no=").append(orderPayThird == null ? "" : orderPayThird.getOutTradeNo().getOrderNumber());
            sb.append("&trade_id=").append(payOrder.getPayOrderNumber().getOrderNumber());
            // attach is URL-encoded so that '&' or '=' inside it cannot break the form; "a&b"
            // becomes "a%26b". getSign decodes it again before signing.
            String attach = String.valueOf(payOrder.getPayment().getAttach());
            try {
                attach = URLEncoder.encode(attach, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            sb.append("&attach=").append(attach);
            // type and pay_type carry the same entry value.
            sb.append("&type=").append(payOrder.getPayment().getPayEntry().value);
            sb.append("&pay_type=").append(payOrder.getPayment().getPayEntry().value);

            // Maps the order's status code to trade_state: 0 to 0, 1 to 1, 4 to 2, 3 and 6 to 3,
            // and 2 to 4. Any other code adds no trade_state. Only code 1 also adds pay_time,
            // formatted "yyyy-MM-dd HH:mm:ss".
            switch (String.valueOf(payOrder.getStatus().getCode())) {
                case "0":
                    sb.append("&trade_state=0");
                    break;
                case "1":
                    sb.append("&trade_state=1");
                    sb.append("&pay_time=").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(payOrder.getPayment().getPayTime()));
                    break;
                case "4":
                    sb.append("&trade_state=2");
                    break;
                case "6":
                    sb.append("&trade_state=3");
                    break;
                case "3":
                    sb.append("&trade_state=3");
                    break;
                case "2":
                    sb.append("&trade_state=4");
                    break;
            }
            // Signing errors are caught and logged, leaving sign null so the push still goes out,
            // unsigned.
            String sign = null;
            try {
                sign = getSign(sb.toString(), orderPayThird == null || orderPayThird.getAppid() == null ? null : orderPayThird.getAppid().getAppid());
            } catch (Exception e) {
                log.info("第三方状态推送返回：生成签名出错");
                e.printStackTrace();
            }
            // open_sign and open_appid are appended after signing, so they are not among the
            // signed parameters. sign is non-null only when orderPayThird has an appid, which is
            // what makes the getAppid() call here safe from null.
            if (sign != null) {
                sb.append("&open_sign=").append(sign);
                sb.append("&open_appid=").append(orderPayThird.getAppid().getAppid());
            }
            log.info("returnURL=" + orderReturnBack.getCallbackUrl().getUrl() + "  param=" + sb.toString());
            try {
                // Any exception from the POST returns "FAIL" and leaves the status byte unchanged,
                // so the next callback for this order tries again.
                result = HttpService.sendPost(orderReturnBack.getCallbackUrl().getUrl(), sb.toString());
            } catch (Exception e) {
                e.printStackTrace();
                log.info("第三方状态推送返回：" + "推送第三方消息异常" + result);
                return "FAIL";
            }
            log.info("第三方状态推送返回：" + result);
            // The reply is compared case-insensitively. On success the status becomes 0 and is
            // saved, and the answer is normalized to "SUCCESS". Any other reply is returned as it
            // is with the status left unchanged, so a retry remains possible.
            if (result != null && "SUCCESS".equals(result.toUpperCase())) {
                orderReturnBack.setStatus((byte) 0);
                orderReturnBackRepository.update(orderReturnBack);
                result = "SUCCESS";
            }
        }
        return result;
    }

    //推送通知 websocket
    private void webSocketPush(PayOrder payOrder, String webSocketId) {
        // Rebuilds the display result from the order's merchant user the same way the payment
        // methods do, then publishes it for websocket clients. The whole body is inside a catch of
        // Exception, so such failures never reach the callback that called it.
        log.info("webSocketId推送={}", webSocketId);
        try {
            MerchantUser merchantUser = merchantUserRepository.fromId(payOrder.getMerchantUserId());
            Merchant merchant = null;
            // The merchant is loaded only when the merchant user exists; the store user and store
            // likewise hang off that user.
            if (merchantUser != null && payOrder.getMerchantId() != null) {
                merchant = merchantRepository.fromId(payOrder.getMerchantId());
            }
            StoreUser storeUser = null;
            if (merchantUser != null && merchantUser.getStoreUserId() != null) {
                storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
            }
            Store store = null;
            if (storeUser != null && storeUser.getStoreId() != null) {
                store = storeRepository.fromId(storeUser.getStoreId());
            }
            OrderPayResult orderPayResult = new OrderPayResult();
            orderPayResult.copyBean(payOrder);
            payOrder.getPayment().getPayEntry();
            if (storeUser != null) {
                orderPayResult.setRealname(storeUser.getRealname());
            } else {
                orderPayResult.setRealname(merchant.getContact() != null ? merchant.getContact().getName() : "");
            }
            if (store != null) {
                orderPayResult.setStoreName(store.getStoreName());
            } else {
                orderPayResult.setStoreName(merchant.getName());
            }
            if (merchant != null) {
                orderPayResult.setMerchantName(merchant.getName());
                orderPayResult.setMerchantNum(merchant.getFlagId());
            }

            // The message shape is {data: {data: result, success: "true"}, id: webSocketId,
            // merchantUserId}. A null webSocketId is serialized as it is.
            Map<String, Object> map = new HashMap<>(8);
            Map<String, Object> map2 = new HashMap<>(8);
            map2.put("data", orderPayResult);
            map2.put("success", "true");
            map.put("data", map2);
            map.put("id", webSocketId);
            map.put("merchantUserId", orderPayResult.getMerchantUserId());
            log.info("----map");

            String resultMsg = JSONObject.toJSONString(map);
            log.info("websocketMsg=======" + resultMsg);
            // Published on Redis channel "java"; this service only sends, so delivery depends on
            // whatever subscribes to that channel.
            redisTemplate.convertAndSend("java", resultMsg);
            log.info("websocketMsg=======成功了");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //通过redis广播交易通知
    private void pushRedisTask(Long merchantId, Long merchantUserId, Long storeUserId, Long storeId, String orderNumber, String tradeAmount, Date tradeTime, String tradeType, Byte type, PayTerminal payTerminal) {
        // Packs the trade fields into a PushRedisInfo, serializes it with fastjson and publishes
        // it on Redis channel "push". tradeType tells a PAYMENT from a REFUND, and type is the
        // store user's type only from scanPay. Exceptions are printed and swallowed.
        try {
            PushRedisInfo pushRedisInfo = new PushRedisInfo();
            pushRedisInfo.setMerchantId(merchantId);
            pushRedisInfo.setMerchantUserId(merchantUserId);
            pushRedisInfo.setStoreUserId(storeUserId);
            pushRedisInfo.setStoreId(storeId);
            pushRedisInfo.setOrderNumber(orderNumber);
            pushRedisInfo.setTradeAmount(tradeAmount);
            pushRedisInfo.setTradeTime(tradeTime);
            pushRedisInfo.setTradeType(tradeType);
            pushRedisInfo.setType(type);
            pushRedisInfo.setPayTerminal(payTerminal);

            String jsonString = JSONObject.toJSONString(pushRedisInfo);
            log.info("redis准备广播，广播的数据pushRedisInfo=" + jsonString);
            redisTemplate.convertAndSend("push", jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //云音响播放
    private void cloudAudioReport(PayOrder payOrder) {
        // The spoken text is the entry's name, "收款", the amount and "元", so an entry named X with
        // amount 12.5 gives "X收款12.5元". It is sent as a JSON AudioMessage together with the order
        // number.
        try {
            String orderMessage = payOrder.getPayment().getPayEntry().name + "收款" + payOrder.getPayment().getAmount().getValue() + "元";
            AudioMessage audioMessage = new AudioMessage(payOrder.getPayOrderNumber().getOrderNumber(), orderMessage);
            String message = JSON.toJSONString(audioMessage);
            //根据二维码id查询状态
            AudioQrcodeRef audioQrcodeRef = audioQrcodeRefRepository.fromQrcodeId(payOrder.getQrcodeId());
            // Only a QR code with an AudioQrcodeRef whose status is ENABLE is announced, on that
            // ref's second MQTT topic. Failures are logged at error level and swallowed.
            if (audioQrcodeRef != null && audioQrcodeRef.getStatus().equals(AudioQrcodeRefStatus.ENABLE)) {
                log.info("云音响准备广播支付二维码id" + payOrder.getQrcodeId().getId() + "  内容 ：" + message);
                mqttClientConfig.push(audioQrcodeRef.getMqSecondTopic(), message);
            }
        } catch (Exception e) {
            log.error("云音响推送失败", e);
        }
    }

    /**
     * Confirms a payment notification keyed by mch_order_number. An unknown order answers "FAIL".
     * A paid order, or one that stays unpaid, answers "SUCCESS" with no further action.
     */
    public String confirmXingYeMicroPay(XingYeMicroPayConfirmCommand xingYeMicroPayConfirmCommand) {
        String result = "SUCCESS";
        PayOrder payOrder = payOrderRepository.fromOrderNumber(new PayOrderNumber(xingYeMicroPayConfirmCommand.getMch_order_number()));
        if (payOrder == null) {
            result = "FAIL";
            return result;
        }

        // Paid orders return at once, and this handler never calls pushThirdOrder, unlike the
        // ALIPAY and micro-pay confirmations.
        if (payOrder.isPaid()) {
            return result;
        }
        XingYeMicroPayConfirm xingYeMicroPayConfirm = new XingYeMicroPayConfirm();
        // Spring's BeanUtils.copyProperties copies properties that share a name and a compatible
        // type. The command's field names must therefore match XingYeMicroPayConfirm's for their
        // values to arrive.
        BeanUtils.copyProperties(xingYeMicroPayConfirmCommand, xingYeMicroPayConfirm);
        payOrder.confirmXingYeMicroPay(xingYeMicroPayConfirm);
        if (payOrder.isPaid()) {
            payOrderRepository.update(payOrder);
            pushRedisTask(
                    payOrder.getMerchantId().getId(),
                    payOrder.getMerchantUserId().getId(),
                    payOrder.getStoreUserId().getId(),
                    payOrder.getStoreId().getId(),
                    payOrder.getPayOrderNumber().getOrderNumber(),
                    payOrder.getPayment().getAmount().getValue().toString(),
                    payOrder.getPayment().getPayTime(), Constants.TradeType.PAYMENT.getCode(),
                    null, payOrder.getPayment().getPayTerminal());
            // The websocket id arrives as an object on the command. A missing one sends the
            // message with a null id rather than skipping it.
            webSocketPush(payOrder, xingYeMicroPayConfirmCommand.getWebSocketId() != null ? xingYeMicroPayConfirmCommand.getWebSocketId().getId() : null);
            //云音响
            if (payOrder.getQrcodeId() != null && payOrder.getQrcodeId().getId() != 0) {
                cloudAudioReport(payOrder);
            }
            //推送客户端消息
            clientPushMessageDomainService.payCallBackPushMessage(payOrder);
        }

        return result;
    }

    /**
     * Same as confirmXingYeMicroPay, but keyed by out_trade_no and confirmed through
     * confirmXingYeDirectMicroPay, and it likewise never calls pushThirdOrder.
     */
    public String confirmDirectXingYeMicroPay(XingYeDirectMicroPayConfirmCommand xingYeDirectMicroPayConfirmCommand) {
        String result = "SUCCESS";
        PayOrder payOrder = payOrderRepository.fromOrderNumber(new PayOrderNumber(xingYeDirectMicroPayConfirmCommand.getOut_trade_no()));
        if (payOrder == null) {
            result = "FAIL";
            return result;
        }

        if (payOrder.isPaid()) {
            return result;
        }
        XingYeDirectMicroPayConfirm xingYeDirectMicroPayConfirm = new XingYeDirectMicroPayConfirm();
        BeanUtils.copyProperties(xingYeDirectMicroPayConfirmCommand, xingYeDirectMicroPayConfirm);
        payOrder.confirmXingYeDirectMicroPay(xingYeDirectMicroPayConfirm);
        if (payOrder.isPaid()) {
            payOrderRepository.update(payOrder);
            pushRedisTask(
                    payOrder.getMerchantId().getId(),
                    payOrder.getMerchantUserId().getId(),
                    payOrder.getStoreUserId().getId(),
                    payOrder.getStoreId().getId(),

                    payOrder.getPayOrderNumber().getOrderNumber(),
                    payOrder.getPayment().getAmount().getValue().toString(),
                    payOrder.getPayment().getPayTime(), Constants.TradeType.PAYMENT.getCode(),
                    null, payOrder.getPayment().getPayTerminal());
            webSocketPush(payOrder, xingYeDirectMicroPayConfirmCommand.getWebSocketId() != null ? xingYeDirectMicroPayConfirmCommand.getWebSocketId().getId() : null);
            //云音响
            if (payOrder.getQrcodeId() != null && payOrder.getQrcodeId().getId() != 0) {
                cloudAudioReport(payOrder);
            }
            //推送客户端消息
            clientPushMessageDomainService.payCallBackPushMessage(payOrder);
        }

        return result;
    }

    public String lakalaOrderCallback(LakalapolyCallbackCommand lakalapolyCallbackCommand) {
        String result = "SUCCESS";
        // Anything but isSuccess "T" is answered with "FAIL" before the order is read, so a
        // failed-payment notification changes nothing.
        if (lakalapolyCallbackCommand == null || !"T".equals(lakalapolyCallbackCommand.getIsSuccess())) {
            result = "FAIL";
            return result;
        }

        PayOrder payOrder = payOrderRepository.fromOrderNumber(new PayOrderNumber(lakalapolyCallbackCommand.getOutOrderNum()));
        if (payOrder == null) {
            result = "FAIL";
            return result;
        }

        if (!payOrder.isPaid()) {
            LakalapolyCallbackConfirm lakalapolyCallbackConfirm = new LakalapolyCallbackConfirm();
            BeanUtils.copyProperties(lakalapolyCallbackCommand, lakalapolyCallbackConfirm);
            // The callback fields reach confirmLakalapolyPay through a property copy, so names
            // must match between the command and LakalapolyCallbackConfirm.
            payOrder.confirmLakalapolyPay(lakalapolyCallbackConfirm);
            if (payOrder.isPaid()) {
                payOrderRepository.update(payOrder);
                pushRedisTask(
                        payOrder.getMerchantId().getId(),
                        payOrder.getMerchantUserId().getId(),
                        payOrder.getStoreUserId().getId(),
                        payOrder.getStoreId().getId(),

                        payOrder.getPayOrderNumber().getOrderNumber(),
                        payOrder.getPayment().getAmount().getValue().toString(),
                        payOrder.getPayment().getPayTime(), Constants.TradeType.PAYMENT.getCode(),
                        null, payOrder.getPayment().getPayTerminal());
                // The callback carries no websocket id, so the one stored for the order is used;
                // if none is stored, null is pushed.
                OrderWebSocket orderWebSocket = orderWebSocketRepository.fromOrderId(payOrder.getId());
                webSocketPush(payOrder, orderWebSocket == null ? null : orderWebSocket.getWebSocketId());

                if (payOrder.getQrcodeId() != null && payOrder.getQrcodeId().getId() != 0) {
                    cloudAudioReport(payOrder);
                }

                //推送客户端消息
                clientPushMessageDomainService.payCallBackPushMessage(payOrder);
            }
        }
        // As in the other gateway callbacks, the push runs whether or not the order was paid by
        // this call, so a delivery that failed earlier is retried.
        String pushResult = pushThirdOrder(payOrder);
        if (pushResult != null && !"SUCCESS".equals(pushResult.toUpperCase())) {
            result = pushResult;
        }
        return result;
    }

    /**
     * Creates or reuses an order through createOrder, then upserts its INITIAL PAY transaction and
     * its OrderLbfPolyPay record, both keyed by order id. It returns this system's order number,
     * the caller's outOrderNum and the signed merchant number.
     */
    public CreateOrderResult lakalaPolyCreateOrder(LakalaPolyCreateOrderCommand lakalaPolyCreateOrderCommand) {
        CreateOrderResult createOrderResult = new CreateOrderResult();
        //构造Order对象
        CreateOrderCommand createOrderCommand = new CreateOrderCommand();
        // createOrder reads subPayChannel, paymentChannel, qrcodeId, merchantOpenId, orderNum,
        // txnAmt and note. Those values reach it only if the source command has properties of the
        // same names.
        BeanUtils.copyProperties(lakalaPolyCreateOrderCommand, createOrderCommand);
        PayOrder payOrder = createOrder(createOrderCommand);

        //订单收款交易
        AgentOrderTransaction agentOrderTransaction = orderTransactionRepository.findByOrder(payOrder.getId());
        // Upsert: copying the existing row's id sends it down the update path. createTime is set
        // only when a new row is inserted.
        AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
        if (agentOrderTransaction != null) {
            orderTransaction.setId(agentOrderTransaction.getId());
        } else {
            orderTransaction.setCreateTime(new Date());
        }
        orderTransaction.setOrderId(payOrder.getId().getId());
        orderTransaction.setPayChannelId(payOrder.getPayment().getPayChannelId().getId());
        orderTransaction.setPayEntry(payOrder.getPayment().getPayEntry().value);
        orderTransaction.setType((byte) PayTransaction.Type.PAY.getCode());
        // Unlike accountPay, the row starts as INITIAL with no end time, because the payment
        // itself happens later through the gateway.
        orderTransaction.setStatus((byte) PayTransaction.Status.INITIAL.getCode());
        orderTransaction.setAmount(new BigDecimal(payOrder.getPayment().getAmount().getValue().doubleValue()));
        orderTransaction.setUpdateTime(new Date());
        if (agentOrderTransaction != null) {
            orderTransactionRepository.update(orderTransaction);
        } else {
            orderTransactionRepository.save(orderTransaction);
        }

        OrderLbfPolyPay orderLbfPolyPay = orderLbfPolyPayRepository.fromOrderId(payOrder.getId());
        // One OrderLbfPolyPay per order. A reused order has its out order number, merchant order
        // number and channel description replaced rather than getting a second record.
        if (orderLbfPolyPay == null) {
            orderLbfPolyPay = new OrderLbfPolyPay(payOrder.getId(), lakalaPolyCreateOrderCommand.getOutOrderNum(), lakalaPolyCreateOrderCommand.getMerOrderNo(),
                    lakalaPolyCreateOrderCommand.getPayChlDesc(), null);
            orderLbfPolyPayRepository.save(orderLbfPolyPay);
        } else {
            orderLbfPolyPay.editOrderLbfPolyPay(lakalaPolyCreateOrderCommand.getOutOrderNum(), lakalaPolyCreateOrderCommand.getMerOrderNo(),
                    lakalaPolyCreateOrderCommand.getPayChlDesc(), null);
            orderLbfPolyPayRepository.update(orderLbfPolyPay);
        }

        // The signing record supplies the merchant number returned to the caller. Without one, the
        // call fails with BaseException after the rows above have been written.
        SignLklPolyMerchant signLklPolyMerchant = signLklPolyMerchantRepository.fromMerchant(payOrder.getMerchantId());
        if (signLklPolyMerchant == null) {
            throw new BaseException("080000", "签约信息有误");
        }

        createOrderResult.setOrderNum(payOrder.getPayOrderNumber().getOrderNumber());
        createOrderResult.setOutOrderNum(lakalaPolyCreateOrderCommand.getOutOrderNum());
        createOrderResult.setMerchantNum(signLklPolyMerchant.getMerchantNum());

        return createOrderResult;
    }

    /**
     * Same create-or-reuse flow as lakalaPolyCreateOrder, but it keeps an OrderMybankPay record
     * and also returns an encoded success URL.
     */
    public CreateOrderResult myBankCreateOrder(MyBankCreateOrderCommand myBankCreateOrderCommand) {
        CreateOrderResult createOrderResult = new CreateOrderResult();
        //构造Order对象
        CreateOrderCommand createOrderCommand = new CreateOrderCommand();
        BeanUtils.copyProperties(myBankCreateOrderCommand, createOrderCommand);
        PayOrder payOrder = createOrder(createOrderCommand);

        //订单收款交易
        AgentOrderTransaction agentOrderTransaction = orderTransactionRepository.findByOrder(payOrder.getId());
        AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
        if (agentOrderTransaction != null) {
            orderTransaction.setId(agentOrderTransaction.getId());
        } else {
            orderTransaction.setCreateTime(new Date());
        }
        orderTransaction.setOrderId(payOrder.getId().getId());
        orderTransaction.setPayChannelId(payOrder.getPayment().getPayChannelId().getId());
        orderTransaction.setPayEntry(payOrder.getPayment().getPayEntry().value);
        orderTransaction.setType((byte) PayTransaction.Type.PAY.getCode());
        orderTransaction.setStatus((byte) PayTransaction.Status.INITIAL.getCode());
        orderTransaction.setAmount(new BigDecimal(payOrder.getPayment().getAmount().getValue().doubleValue()));
        orderTransaction.setUpdateTime(new Date());
        if (agentOrderTransaction != null) {
            orderTransactionRepository.update(orderTransaction);
        } else {
            orderTransactionRepository.save(orderTransaction);
        }

        OrderMybankPay orderMybankPay = orderMybankPayRepository.fromPayOrder(payOrder.getId());
        if (orderMybankPay == null) {
            // A new record starts with BigDecimal 0 and an empty string in the slots before the
            // device IP. An existing record keeps its out order number, since editOrderMybankPay
            // is not given it.
            orderMybankPay = new OrderMybankPay(
                    payOrder.getId(),
                    myBankCreateOrderCommand.getOutOrderNum(),
                    myBankCreateOrderCommand.getMerOrderNo(),
                    myBankCreateOrderCommand.getPayChlDesc(),
                    new BigDecimal(0),
                    "",
                    myBankCreateOrderCommand.getDeviceIp()
            );
            orderMybankPayRepository.save(orderMybankPay);
        } else {
            orderMybankPay.editOrderMybankPay(myBankCreateOrderCommand.getMerOrderNo(), myBankCreateOrderCommand.getPayChlDesc(), new BigDecimal(0),
                    "", myBankCreateOrderCommand.getDeviceIp());
            orderMybankPayRepository.update(orderMybankPay);
        }
        // This repository takes the raw merchant id, not the MerchantId wrapper.
        SignMyBankMerchant signMyBankMerchant = signMyBankMerchantRepository.fromMerchantId(payOrder.getMerchantId().getId());
        if (signMyBankMerchant == null) {
            throw new BaseException("080000", "签约信息有误");
        }

        createOrderResult.setOrderNum(payOrder.getPayOrderNumber().getOrderNumber());
        createOrderResult.setOutOrderNum(myBankCreateOrderCommand.getOutOrderNum());
        createOrderResult.setMerchantNum(signMyBankMerchant.getMerchantNum());
        //支付成功跳转地址
        String url = hostConfig.getMerchantHost() + "/api/wx-public/pay-success?orderId=" + payOrder.getId().getId();

        try {
            if (url != null) {
                url = URLEncoder.encode(url, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        createOrderResult.setSuccessUrl(url);

        return createOrderResult;
    }

    /**
     * 创建订单
     */
    private PayOrder createOrder(CreateOrderCommand createOrderCommand) {
        PayEntry payEntry;
        // Only the sub channels "WECHAT" and "ALIPAY" are accepted, mapping to WXPAY and ALIPAY.
        // Any other value, including null, is rejected before any lookup.
        if ("WECHAT".equals(createOrderCommand.getSubPayChannel())) {
            payEntry = PayEntry.WXPAY;
        } else if ("ALIPAY".equals(createOrderCommand.getSubPayChannel())) {
            payEntry = PayEntry.ALIPAY;

        } else {
            throw new BaseException("080000", "暂不支付该支付方式");
        }

        // paymentChannel must be the numeric text of a PayTerminal code. Integer.parseInt throws
        // NumberFormatException for null or non-numeric text.
        PayTerminal payTerminal = PayTerminal.getPayTerminalByCode(Integer.parseInt(createOrderCommand.getPaymentChannel()));

        //获取订单相关
        QrcodeId qrcodeId = new QrcodeId(0L);
        Store store = null;
        Merchant merchant = null;
        StoreUser storeUser = null;
        MerchantUser merchantUser = null;
        Agent agent = null;
        PayChannelId payChannelId = null;
        PayOrder payOrder = null;
        // Source priority: a non-empty qrcodeId wins, then merchantOpenId, then an existing
        // orderNum. With none of them the request is rejected.
        if (createOrderCommand.getQrcodeId() != null && !"".equals(createOrderCommand.getQrcodeId())) {
            // The QR id text must parse as a long, and the QR code must exist, since its fields
            // are read without a null check.
            qrcodeId = new QrcodeId(Long.parseLong(createOrderCommand.getQrcodeId()));
            Qrcode qrcode = qrcodeRepository.fromId(qrcodeId);

            if (qrcode.getStoreId() != null) {
                store = storeRepository.fromId(new StoreId(qrcode.getStoreId()));
            }

            if (qrcode.getMerchantId() != null) {
                merchant = merchantRepository.fromId(new MerchantId(qrcode.getMerchantId()));
            }

            if (qrcode.getStoreUserId() != null) {
                storeUser = storeUserRepository.fromId(new StoreUserId(qrcode.getStoreUserId()));
            }

            if (storeUser != null && storeUser.getId() != null) {
                merchantUser = merchantUserRepository.fromStoreUserIdAndMerchantId(storeUser.getId(), merchant.getId());
            }

            if (merchant != null && merchant.getAgentId() != null) {
                agent = agentRepository.fromId(merchant.getAgentId());
            }

        } else if (createOrderCommand.getMerchantOpenId() != null && !"".equals(createOrderCommand.getMerchantOpenId())) {
            // The staff user is found by the merchant-side openid, and the merchant, store user,
            // store and agent follow from it as in the staff-user flows.
            merchantUser = merchantUserRepository.fromOpenid(createOrderCommand.getMerchantOpenId());

            if (merchantUser != null && merchantUser.getMerchantId() != null) {
                merchant = merchantRepository.fromId(merchantUser.getMerchantId());
            }

            if (merchantUser != null && merchantUser.getStoreUserId() != null) {
                storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
            }

            if (storeUser != null && storeUser.getStoreId() != null) {
                store = storeRepository.fromId(storeUser.getStoreId());
            }

            if (merchant != null && merchant.getAgentId() != null) {
                agent = agentRepository.fromId(merchant.getAgentId());
            }
        } else if (createOrderCommand.getOrderNum() != null && !"".equals(createOrderCommand.getOrderNum())) {
            // With an existing order only the merchant is loaded, because the order already
            // records its other parties.
            payOrder = payOrderRepository.fromOrderNumber(new PayOrderNumber(createOrderCommand.getOrderNum()));

            if (payOrder != null && payOrder.getMerchantId() != null) {
                merchant = merchantRepository.fromId(payOrder.getMerchantId());
            }

        } else {
            throw new BaseException("080000", "参数异常,请重新发起支付");
        }

        //获取渠道id
        if (merchant != null) {
            // The channel is resolved only when a merchant was found; otherwise payChannelId stays
            // null.
            payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(payEntry, PayType.MICRO_PAY, merchant.getId()).getId();
        }

        if (payOrder == null) {
            // The amount is parsed from txnAmt text through BigDecimal and then to double, so
            // "12.50" becomes 12.5. The PayOrder constructor needs a merchant here.
            Payment payment = new Payment(new Money(new BigDecimal(createOrderCommand.getTxnAmt()).doubleValue()), new Money(), new Money(), new Money(), new Money(), "", payEntry, PayType.MICRO_PAY, payChannelId, payTerminal);
            payOrder = new PayOrder(
                    agent != null ? agent.getId() : new AgentId(0L),
                    merchant.getId(),
                    merchantUser != null ? merchantUser.getId() : new MerchantUserId(0L),
                    storeUser != null ? storeUser.getId() : new StoreUserId(0L),
                    store != null ? store.getId() : new StoreId(0L),
                    qrcodeId,
                    new Good().setGoodsDescription(merchant, store),
                    payment,
                    new PayOrderNumber().createOrderNumber(),
                    PayOrder.Status.NOT_PAID,
                    createOrderCommand.getNote()
            );

            payOrderRepository.save(payOrder);
        } else {
            // An existing order keeps its amount and parties. Only the entry and channel change,
            // so a retried create with the same orderNum can switch between WECHAT and ALIPAY.
            Payment payment = payOrder.getPayment();
            payment.changePayment(payEntry, payChannelId);
            payOrder.editPayOrder(payment);
            payOrderRepository.update(payOrder);
        }

        return payOrder;
    }

    public String myBankCallback(MyBankPayCallbackCommand myBankPayCallbackCommand) {
        String result = "SUCCESS";
        // Same guard as lakalaOrderCallback: a missing command or an isSuccess other than "T"
        // answers "FAIL" without reading the order.
        if (myBankPayCallbackCommand == null || !"T".equals(myBankPayCallbackCommand.getIsSuccess())) {
            log.info("网商银行支付回调 myBankPayCallbackCommand is null...");
            result = "FAIL";
            return result;
        }

        PayOrder payOrder = payOrderRepository.fromOrderNumber(new PayOrderNumber(myBankPayCallbackCommand.getOutOrderNum()));
        if (payOrder == null) {
            log.info("网商银行支付回调 payOrder is null...");
            result = "FAIL";
            return result;
        }

        if (!payOrder.isPaid()) {
            MyBankCallbackConfirm myBankCallbackConfirm = new MyBankCallbackConfirm();
            BeanUtils.copyProperties(myBankPayCallbackCommand, myBankCallbackConfirm);
            // confirmMyBank receives the callback's fields by property copy, so field names must
            // match MyBankCallbackConfirm's.
            payOrder.confirmMyBank(myBankCallbackConfirm);
            if (payOrder.isPaid()) {
                payOrderRepository.update(payOrder);
                pushRedisTask(
                        payOrder.getMerchantId().getId(),
                        payOrder.getMerchantUserId().getId(),
                        payOrder.getStoreUserId().getId(),
                        payOrder.getStoreId().getId(),

                        payOrder.getPayOrderNumber().getOrderNumber(),
                        payOrder.getPayment().getAmount().getValue().toString(),
                        payOrder.getPayment().getPayTime(), Constants.TradeType.PAYMENT.getCode(),
                        null, payOrder.getPayment().getPayTerminal());
                // The websocket id comes from the stored OrderWebSocket, because this callback
                // does not carry one.
                OrderWebSocket orderWebSocket = orderWebSocketRepository.fromOrderId(payOrder.getId());
                webSocketPush(payOrder, orderWebSocket == null ? null : orderWebSocket.getWebSocketId());

                if (payOrder.getQrcodeId() != null && payOrder.getQrcodeId().getId() != 0) {
                    cloudAudioReport(payOrder);
                }

                //推送客户端消息
                clientPushMessageDomainService.payCallBackPushMessage(payOrder);

            }
        }
        String pushResult = pushThirdOrder(payOrder);
        if (pushResult != null && !"SUCCESS".equals(pushResult.toUpperCase())) {
            result = pushResult;
        }
        return result;
    }

    public String confirmBestPay(BestPayConfirmCommand bestPayConfirmCommand) {
        // The acknowledgement text is "UPTRANSEQ_" plus the notification's orderreqtranseq, so
        // "R7" gives "UPTRANSEQ_R7". It is replaced only by "FAIL" for an unknown order, or by a
        // third-party reply other than SUCCESS.
        String result = "UPTRANSEQ_" + bestPayConfirmCommand.getOrderreqtranseq();
        PayOrder payOrder = payOrderRepository.fromOrderNumber(new PayOrderNumber(bestPayConfirmCommand.getOrderseq()));
        if (payOrder == null) {
            result = "FAIL";
            return result;
        }

        // Orders whose status code already equals Dictionary.PAY_SUCCESS, and SCAN_PAY orders,
        // return the acknowledgement at once and skip both confirmation and pushThirdOrder. For
        // scan orders, scanPay itself broadcasts the result.
        if (payOrder.getStatus().getCode() == Dictionary.PAY_SUCCESS.byteValue() || PayType.SCAN_PAY.equals(payOrder.getPayment().getPayType())) {
            return result;
        }

        if (!payOrder.isPaid()) {
            BestPayConfirm bestPayConfirm = new BestPayConfirm();
            BeanUtils.copyProperties(bestPayConfirmCommand, bestPayConfirm);
            // confirmBestPay receives the notification's fields by property copy; the order is
            // persisted and announced only if it then reports paid.
            payOrder.confirmBestPay(bestPayConfirm);
            if (payOrder.isPaid()) {
                payOrderRepository.update(payOrder);
                //判断是否为刷卡支付
                if (!PayType.SCAN_PAY.equals(payOrder.getPayment().getPayType())) {
                    pushRedisTask(payOrder.getMerchantId().getId(),
                            payOrder.getMerchantUserId().getId(),
                            payOrder.getStoreUserId().getId(),
                            payOrder.getStoreId().getId(),
                            payOrder.getPayOrderNumber().getOrderNumber(),
                            payOrder.getPayment().getAmount().getValue().toString(),
                            payOrder.getPayment().getPayTime(), Constants.TradeType.PAYMENT.getCode(),
                            null, payOrder.getPayment().getPayTerminal());
                    webSocketPush(payOrder, bestPayConfirmCommand.getWebSocketId());

                    if (payOrder.getQrcodeId() != null && payOrder.getQrcodeId().getId() != 0) {
                        cloudAudioReport(payOrder);
                    }

                    //推送客户端消息
                    clientPushMessageDomainService.payCallBackPushMessage(payOrder);
                }
            }
        }

        // This is reached only for orders that were not already successful and are not SCAN_PAY
        // orders, whether or not this call paid them.
        String pushResult = pushThirdOrder(payOrder);
        if (pushResult != null && !"SUCCESS".equals(pushResult.toUpperCase())) {
            result = pushResult;
        }

        return result;
    }

    /**
     * Confirms a refund notification. A missing number or order gives "FAIL", and an order whose
     * status code already equals Dictionary.PAY_REFUND returns "SUCCESS" untouched. Any other
     * order has confirmBestPayRefund applied with the refund number.
     */
    public String confirmBestPayRefund(String payOrderNumber, String refundOrderNumber) {
        String result = "SUCCESS";

        if (payOrderNumber == null) {
            result = "FAIL";
            return result;
        }

        PayOrder payOrder = payOrderRepository.fromOrderNumber(new PayOrderNumber(payOrderNumber));
        if (payOrder == null) {
            result = "FAIL";
            return result;
        }

        if (payOrder.getStatus().getCode() == Dictionary.PAY_REFUND.byteValue()) {
            return result;
        }

        payOrder.confirmBestPayRefund(refundOrderNumber);

        return result;
    }

    /**
     * 三方支付回调
     */
    public String bestpayThreeCallback(BestPayCallbackCommand bestPayCallbackCommand) {
        // A missing command gives "FAIL", but a missing order throws BaseException. For a found
        // order, the flow and the "SUCCESS" default match confirmAliMicroPay.
        String result = "SUCCESS";
        if (bestPayCallbackCommand == null) {
            result = "FAIL";
            return result;
        }
        PayOrder payOrder = payOrderRepository.fromOrderNumber(new PayOrderNumber(bestPayCallbackCommand.getOutTradeNo()));
        if (payOrder == null) {
            result = "FAIL";
            throw new BaseException("080000", "订单信息有误");
        }

        if (!payOrder.isPaid()) {
            BestPayCallbackConfirm bestPayCallbackConfirm = new BestPayCallbackConfirm();
            BeanUtils.copyProperties(bestPayCallbackCommand, bestPayCallbackConfirm);
            // bestpayThreeCallback on the domain object receives the copied callback fields, and
            // notifications follow only when that moves the order to paid.
            payOrder.bestpayThreeCallback(bestPayCallbackConfirm);
            if (payOrder.isPaid()) {
                payOrderRepository.update(payOrder);
                pushRedisTask(
                        payOrder.getMerchantId().getId(),
                        payOrder.getMerchantUserId().getId(),
                        payOrder.getStoreUserId().getId(),
                        payOrder.getStoreId().getId(),
                        payOrder.getPayOrderNumber().getOrderNumber(),
                        payOrder.getPayment().getAmount().getValue().toString(),
                        payOrder.getPayment().getPayTime(), Constants.TradeType.PAYMENT.getCode(),
                        null, payOrder.getPayment().getPayTerminal());
                webSocketPush(payOrder, bestPayCallbackCommand.getWebSocketId());

                if (payOrder.getQrcodeId() != null && payOrder.getQrcodeId().getId() != 0) {
                    cloudAudioReport(payOrder);
                }

                //推送客户端消息
                clientPushMessageDomainService.payCallBackPushMessage(payOrder);
            }
        }

        // As in the other callbacks, the third-party push also runs for orders paid earlier,
        // giving an unacknowledged push another attempt.
        String pushResult = pushThirdOrder(payOrder);
        if (pushResult != null && !"SUCCESS".equals(pushResult.toUpperCase())) {
            result = pushResult;
        }

        return result;
    }

    /**
     * Refund started from a POS for a gateway-paid order. It records the refund on the order,
     * sends a refund request signed with the merchant's stored credentials, and reports the
     * outcome in a map with keys success, msg, refundOrderNumber and, when the order exists,
     * orderNumber.
     */
    public ConcurrentHashMap lacaraRefund(LacaraRefundCommand lacaraRefundCommand) {
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        boolean success = Boolean.FALSE;
        boolean polyPaySuccess = Boolean.FALSE;
        String msg = "";
        // The refund number is a yyyyMMddHHmmss timestamp followed by
        // RandomDigital.randomOnlyNumber(10). The same value goes to lakalaRefund, the gateway
        // request and the returned map, so lacaraRefundCallback can find the refund by it.
        String refundOrderNumber = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + RandomDigital.randomOnlyNumber(10);
        MerchantUser merchantUser = merchantUserRepository.fromId(lacaraRefundCommand.getMerchantUserId());
        Merchant merchant = null;
        if (merchantUser != null && merchantUser.getMerchantId() != null) {
            merchant = merchantRepository.fromId(merchantUser.getMerchantId());
        }
        StoreUser storeUser = null;
        if (merchantUser != null && merchantUser.getStoreUserId() != null) {
            storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        }
        Store store = null;
        if (storeUser != null && storeUser.getStoreId() != null) {
            store = storeRepository.fromId(storeUser.getStoreId());
        }

        PayOrder payOrder = payOrderRepository.fromOrderNumber(new PayOrderNumber(lacaraRefundCommand.getOrderNumber()));

        // The password is checked before the order's existence and ownership, and a mismatch
        // throws instead of being reported in the map.
        if (!merchantUser.getPassword().getPassword().equals(Md5Tool.getMD5Hex(lacaraRefundCommand.getPassword()))) {
            msg = "退款密码错误";
            throw new OtherException("退款密码错误!");
        }

        if (payOrder != null && !Objects.equals(merchantUser.getMerchantId().getId(), payOrder.getMerchantId().getId())) {
            throw new IllegalAccessErrorException();
        }

        // A missing or unpaid order is not an exception here: success stays false and msg explains
        // why.
        if (payOrder == null) {
            msg = "订单不存在";
        } else {
            if (!payOrder.isPaid()) {
                msg = "订单不支持退款";
            } else {
                success = Boolean.TRUE;
                // A local failure is rethrown as OtherException, so the gateway is contacted only
                // after lakalaRefund has succeeded.
                try {
                    payOrder.lakalaRefund(lacaraRefundCommand.getRefundAmount(), refundOrderNumber, lacaraRefundCommand.getTerminal());
                } catch (Exception e) {
                    success = Boolean.FALSE;
                    msg = "拉卡拉发起退款操作DB异常";
                    e.printStackTrace();
                    throw new OtherException("拉卡拉发起退款操作DB异常!");
                }
                if (success) {
                    // The credentials are looked up by merchant and by the order's own pay
                    // channel. The request carries the original order number, the new refund
                    // number and the amount converted through doubleValue.
                    LakalaMerchantSign lakalaMerchantSign = lakalaMerchantSignRepository.fromMerchantId(merchant.getId(), payOrder.getPayment().getPayChannelId());
                    LakalaOrderRefundRequest lakalaOrderRefundRequest = new LakalaOrderRefundRequest();
                    lakalaOrderRefundRequest.setAppId(lakalaMerchantSign.getCustomerAppId());
                    lakalaOrderRefundRequest.setMchId(lakalaMerchantSign.getMchId());
                    lakalaOrderRefundRequest.setOrderNumber(lacaraRefundCommand.getOrderNumber());
                    lakalaOrderRefundRequest.setRefundOrderNumber(refundOrderNumber);
                    lakalaOrderRefundRequest.setRefundAmount(BigDecimal.valueOf(lacaraRefundCommand.getRefundAmount().getValue().doubleValue()));
                    PolyClient polyClient = new PolyModelClient(lakalaMerchantSign.getCustomerSecret());
                    GenerateResponse generateResponse = polyClient.execute(lakalaOrderRefundRequest);
                    // success in the map needs both the local step and an isSuccess of "T". A null
                    // response leaves polyPaySuccess false with an empty msg, while any other
                    // answer sets msg to the gateway's error message.
                    if (generateResponse != null) {
                        if (Objects.equals(generateResponse.getIsSuccess(), "T")) {
                            polyPaySuccess = Boolean.TRUE;
                        } else {
                            polyPaySuccess = Boolean.FALSE;
                            msg = generateResponse.getErrorMsg();
                        }
                    }

                }
            }
        }
        concurrentHashMap.put("success", success && polyPaySuccess);
        concurrentHashMap.put("msg", msg);
        if (payOrder != null) {
            concurrentHashMap.put("orderNumber", payOrder.getPayOrderNumber().getOrderNumber());
        }
        concurrentHashMap.put("refundOrderNumber", refundOrderNumber);
        return concurrentHashMap;
    }

    /**
     * Applies a refund result reported by the terminal to the refund record found by
     * refundOrderNumber, then forwards the same result to the gateway with the merchant's
     * credentials. The returned map holds success and msg.
     */
    public ConcurrentHashMap lacaraRefundCallback(MerchantUserId merchantUserId, LacaraRefundCallbackForm lacaraRefundCallbackForm) {
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        // Both flags start true. They are cleared only by the exception path or by a gateway
        // answer other than "T".
        boolean success = Boolean.TRUE;
        boolean polyPaySuccess = Boolean.TRUE;
        String msg = "";
        MerchantUser merchantUser = merchantUserRepository.fromId(merchantUserId);
        Merchant merchant = null;
        if (merchantUser != null && merchantUser.getMerchantId() != null) {
            merchant = merchantRepository.fromId(merchantUser.getMerchantId());
        }
        PayOrder payOrder = payOrderRepository.fromOrderNumber(new PayOrderNumber(lacaraRefundCallbackForm.getOrderNumber()));
        if (payOrder == null) {
            msg = "订单不存在";
        } else {
            OrderRefund orderRefund = refundOrderRepository.selectByRefundOrderNumber(new RefundOrderNumber(lacaraRefundCallbackForm.getRefundOrderNumber()));
            if (orderRefund == null) {
                msg = "退款订单不存在";
            } else {
                try {
                    // A blank reason counts as a successful refund, so lakalaRefundCallBack
                    // receives true. Any non-blank reason passes false.
                    if(StringUtils.isBlank(lacaraRefundCallbackForm.getReason())){
                        payOrder.lakalaRefundCallBack(payOrder, orderRefund, lacaraRefundCallbackForm, true);
                    }else {
                        payOrder.lakalaRefundCallBack(payOrder, orderRefund, lacaraRefundCallbackForm, false);
                    }
                } catch (Exception e) {
                    success = Boolean.FALSE;
                    msg = "拉卡拉退款回调操作DB异常";
                    e.printStackTrace();
                    // The rethrown message starts with the order number, so logs show which order
                    // failed.
                    throw new OtherException(payOrder.getPayOrderNumber().getOrderNumber() + ":拉卡拉退款回调操作DB异常!");
                }
                if (success) {
                    LakalaMerchantSign lakalaMerchantSign = lakalaMerchantSignRepository.fromMerchantId(merchant.getId(), payOrder.getPayment().getPayChannelId());
                    LakalaOrderRefundCallbackRequest lakalaOrderRefundCallbackRequest = new LakalaOrderRefundCallbackRequest();
                    // appId and mchId are set after the copy, so the sign record's values take
                    // precedence over any same-named form values.
                    BeanUtils.copyProperties(lacaraRefundCallbackForm, lakalaOrderRefundCallbackRequest);
                    lakalaOrderRefundCallbackRequest.setAppId(lakalaMerchantSign.getCustomerAppId());
                    lakalaOrderRefundCallbackRequest.setMchId(lakalaMerchantSign.getMchId());
                    PolyClient polyClient = new PolyModelClient(lakalaMerchantSign.getCustomerSecret());
                    GenerateResponse generateResponse = polyClient.execute(lakalaOrderRefundCallbackRequest);
                    if (generateResponse != null) {
                        if (Objects.equals(generateResponse.getIsSuccess(), "T")) {
                            polyPaySuccess = Boolean.TRUE;
                        } else {
                            polyPaySuccess = Boolean.FALSE;
                            msg = generateResponse.getErrorMsg();
                        }
                    }
                }
            }
        }
        concurrentHashMap.put("success", success && polyPaySuccess);
        concurrentHashMap.put("msg", msg);
        return concurrentHashMap;
    }

    /**
     * Reverses an order by id. A missing order answers "FAIL"; otherwise the domain reverse() runs
     * and the order is persisted. Exceptions from reverse() propagate to the caller.
     */
    public String reverse(ReverseCommand reverseCommand) throws BaseException {
        String result = "SUCCESS";
        PayOrder payOrder = payOrderRepository.fromId(reverseCommand.getPayOrderId());
        if (payOrder == null) {
            result = "FAIL";
            return result;
        }
        payOrder.reverse();
        payOrderRepository.update(payOrder);
        return result;
    }


    /**
     * 人脸支付
     */
    public OrderPayResult facePay(FacePayCommand facePayCommand) throws BaseException {
        // FacePay carries the entry, the command's terminal, the amount, the face code and the
        // openid. It is consumed by payOrder.facepay after the order is saved.
        FacePay facePay = new FacePay(
                facePayCommand.getPayEntry(),
                facePayCommand.getPayTerminal(),
                facePayCommand.getPayAmount(),
                facePayCommand.getFaceCode(),
                facePayCommand.getOpenId()
        );

        // The merchant and store come only from the command ids. No staff user is involved in face
        // payment.
        Merchant merchant = null;

        if (facePayCommand.getMerchantId() != null) {
            merchant = merchantRepository.fromId(facePayCommand.getMerchantId());
        }


        Store store = null;
        if (facePayCommand.getStoreId() != null) {
            store = storeRepository.fromId(facePayCommand.getStoreId());
        }

        Agent agent = null;
        if (merchant != null && merchant.getAgentId() != null) {
            agent = agentRepository.fromId(merchant.getAgentId());
        }

        // The channel is looked up for (entry, FACE_PAY), which needs the command's merchant to
        // resolve.
        PayChannelId payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(facePayCommand.getPayEntry(), PayType.FACE_PAY, merchant.getId()).getId();

        // The Payment's terminal is always SELF_HELP_TERMINAL, whatever the command says; the
        // command's terminal reaches only the FacePay object. SELF_HELP_TERMINAL is one of the
        // terminals pushThirdOrder reports on.
        Payment payment = new Payment(
                facePayCommand.getPayAmount(),
                new Money(),
                new Money(),
                new Money(),
                new Money(),
                "",
                facePayCommand.getPayEntry(),
                PayType.FACE_PAY,
                payChannelId,
                PayTerminal.SELF_HELP_TERMINAL);

        PayOrder payOrder = null;

        // The order number is the caller's, not a generated one, and the store id is taken from
        // the command as it is. No staff user or QR code is recorded, and both the note and
        // terminal number are "".
        payOrder = new PayOrder(
                agent != null ? agent.getId() : new AgentId(0L),
                merchant.getId(),
                new MerchantUserId(0L),
                new StoreUserId(0L),
                facePayCommand.getStoreId(),
                new QrcodeId(0L),
                new Good(),
                payment,
                new PayOrderNumber(facePayCommand.getOrderNumber()),
                PayOrder.Status.NOT_PAID,
                "",
                "");
        payOrderRepository.save(payOrder);

        // The face charge may complete inside this call; isPaid() below decides whether a
        // broadcast is sent.
        payOrder.facepay(facePay);
        payOrderRepository.update(payOrder);
        OrderPayResult result = new OrderPayResult();
        result.copyBean(payOrder);

        if (store != null) {
            result.setStoreName(store.getStoreName());
        } else {
            result.setStoreName(merchant.getName());
        }
        // The operator name is always the merchant contact's, because face orders carry no store
        // user.
        result.setRealname(merchant.getContact() != null ? merchant.getContact().getName() : "");
        result.setMerchantName(merchant.getName());
        result.setMerchantNum(merchant.getFlagId());


        if (payOrder.isPaid()) {
            pushRedisTask(payOrder.getMerchantId().getId(),
                    payOrder.getMerchantUserId().getId(),
                    payOrder.getStoreUserId().getId(),
                    payOrder.getStoreId().getId(),
                    payOrder.getPayOrderNumber().getOrderNumber(),
                    payOrder.getPayment().getAmount().getValue().toString(),
                    payOrder.getPayment().getPayTime(),
                    Constants.TradeType.PAYMENT.getCode(),
                    null,
                    payment.getPayTerminal()
            );
        }

        return result;
    }

    /**
     * Pays an existing order by face: it switches the order's entry and FACE_PAY channel, charges
     * through facepay, persists, and broadcasts if paid. The merchant and store for the result
     * come from the command, not from the order.
     */
    public OrderPayResult facePay(PayOrderId payOrderId, FacePayCommand facePayCommand) throws BaseException {
        PayOrder payOrder = payOrderRepository.fromId(payOrderId);
        FacePay facePay = new FacePay(
                facePayCommand.getPayEntry(),
                facePayCommand.getPayTerminal(),
                facePayCommand.getPayAmount(),
                facePayCommand.getFaceCode(),
                facePayCommand.getOpenId()
        );
        Merchant merchant = null;

        if (facePayCommand.getMerchantId() != null) {
            merchant = merchantRepository.fromId(facePayCommand.getMerchantId());
        }

        Store store = null;
        if (facePayCommand.getStoreId() != null) {
            store = storeRepository.fromId(facePayCommand.getStoreId());
        }
        PayChannelId payChannelId = payChannelRepository.selectByPayEntryPayTypeMerchantId(facePayCommand.getPayEntry(), PayType.FACE_PAY, merchant.getId()).getId();
        // changePayment must precede facepay, so the charge runs on the channel just resolved for
        // the command's entry.
        payOrder.getPayment().changePayment(facePayCommand.getPayEntry(), payChannelId);

        payOrder.facepay(facePay);
        payOrderRepository.update(payOrder);
        OrderPayResult result = new OrderPayResult();
        result.copyBean(payOrder);

        if (store != null) {
            result.setStoreName(store.getStoreName());
        } else {
            result.setStoreName(merchant.getName());
        }
        result.setRealname(merchant.getContact() != null ? merchant.getContact().getName() : "");
        result.setMerchantName(merchant.getName());
        result.setMerchantNum(merchant.getFlagId());
        if (payOrder.isPaid()) {
            pushRedisTask(payOrder.getMerchantId().getId(),
                    payOrder.getMerchantUserId().getId(),
                    payOrder.getStoreUserId().getId(),
                    payOrder.getStoreId().getId(),
                    payOrder.getPayOrderNumber().getOrderNumber(),
                    payOrder.getPayment().getAmount().getValue().toString(),
                    payOrder.getPayment().getPayTime(),
                    Constants.TradeType.PAYMENT.getCode(),
                    null,
                    payOrder.getPayment().getPayTerminal()
            );
        }
        return result;
    }

}
