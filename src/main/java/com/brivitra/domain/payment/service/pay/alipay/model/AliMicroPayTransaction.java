/*
 * Creates an Alipay trade for a barcode payment order. execute loads the order, merchant, agent
 * and service-provider records through SpringDomainRegistry, checks that the merchant may take
 * payments, works out the revenue share and the authorising token, then builds an
 * AlipayTradeCreateModel. It passes the model to aliPayForQrPay, which sends the request and
 * stores the returned trade number. When a failure reaches one of the catches, the order is marked
 * failed and saved before the exception is rethrown. On success, an order-exception entry records
 * that the buyer still has to enter a password.
 */
package com.brivitra.domain.payment.service.pay.alipay.model;

import com.alipay.api.AlipayClient;
import com.alipay.api.DefaultAlipayClient;
import com.alipay.api.domain.AlipayTradeCreateModel;
import com.alipay.api.domain.ExtendParams;
import com.alipay.api.domain.GoodsDetail;
import com.alipay.api.internal.util.json.JSONWriter;
import com.alipay.api.request.AlipayTradeCreateRequest;
import com.alipay.api.response.AlipayTradeCreateResponse;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.promote.domain.agent.model.Agent;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.agent.model.AgentRepository;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.merchant.domain.model.Store;
import com.brivitra.merchant.domain.model.StoreRepository;
import com.brivitra.domain.payment.alipay.model.AliGoodDetail;
import com.brivitra.domain.payment.alipay.model.AliUserId;
import com.brivitra.domain.payment.execption.AppAuthTokenNoteExistsException;
import com.brivitra.domain.payment.model.orderException.OrderException;
import com.brivitra.domain.payment.model.orderException.OrderExceptionRepository;
import com.brivitra.domain.payment.orderpay.model.CallBackUrl;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.Prorata;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractAliMicroPayTransaction;
import com.brivitra.domain.shared.model.PayEntry;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 支付宝条码支付
 */
public class AliMicroPayTransaction extends AbstractAliMicroPayTransaction {

    private static final Logger log = LoggerFactory.getLogger("pay");

    //gateway.do 生产环境地址
    private String url = "https://openapi.alipay.com/gateway.do";

    /**
     * Set in execute from the service provider; zero until then.
     */
    private long isvId;

    public AliMicroPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, CallBackUrl callbackUrl, AliUserId aliUserId, WebSocketId webSocketId) {
        super(payOrderId, payChannelId, payEntry, amount, callbackUrl, aliUserId, webSocketId);
    }

    @Override
    public void execute() {
        PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        MerchantRepository merchantRepository = (MerchantRepository) SpringDomainRegistry.getBean("merchantRepository");
        AgentRepository agentRepository = SpringDomainRegistry.getBean(AgentRepository.class);
        OrderExceptionRepository orderExceptionRepository = (OrderExceptionRepository) SpringDomainRegistry.getBean("orderExceptionRepository");
        AliPayServiceProviderRepository aliPayServiceProviderRepository = (AliPayServiceProviderRepository) SpringDomainRegistry.getBean("aliPayServiceProviderRepository");
        PayOrder payOrder = payOrderRepository.fromId(this.getPayOrderId());
        Merchant merchant = merchantRepository.fromId(payOrder.getMerchantId());
        Agent agent = agentRepository.fromId(new AgentId(merchant.getAgentId().getId()));
        AliPayServiceProvider aliPayServiceProvider = aliPayServiceProviderRepository.fromMerchantId(payOrder.getMerchantId());
        // 商户已禁用支付功能时禁止支付
        try {
            // The check sits inside a try so the disabled case goes through the same
            // mark-failed-and-save path used further down; the exception is rethrown unchanged.
            if (merchant.isDisable()) {
                throw new BaseException("080000", "商户已禁用支付功能，请联系上级服务商开通");
            }
        } catch (BaseException e) {
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            throw e;
        }
        String pid = aliPayServiceProvider.getPid(); //服务商id
        String shopId = null; //门店id
        // Taken from the merchant's own Alipay settings. It is null when the merchant has none,
        // which fails the authorisation check below unless a seller mapping supplies a parent
        // merchant's token.
        String appAuthToken = merchant.getMerchantAliPay() != null ? merchant.getMerchantAliPay().getAppAuthToken() : null; //服务商授权
        String sellerId = null;
        // Without Alipay settings, the limit passed to calProrata is -1.0.
        Double aliProraraLimit = merchant.getMerchantAliPay() != null ? merchant.getMerchantAliPay().getAliProraraLimit().doubleValue() : -1.0d; //分润限制
        // The merchant's share is derived from the agent's Alipay share, the provider's own share
        // and the limit above, and the result is kept in the inherited prorata field.
        this.prorata = new Prorata().calProrata(agent.getProrataAlipay().doubleValue(), aliPayServiceProvider.getThisProrata(), aliProraraLimit); //按代理和服务商的分润比计算商户分润
        this.isvId = aliPayServiceProvider.getIsvId(); //isv平台ID
        AliPayMerchantSellerRepository aliPayMerchantSellerRepository = (AliPayMerchantSellerRepository) SpringDomainRegistry.getBean("aliPayMerchantSellerRepository");
        AliPayMerchantSeller aliPayMerchantSeller = aliPayMerchantSellerRepository.fromMerchantId(payOrder.getMerchantId());
        // When the merchant is mapped as a seller under a parent merchant, the parent's token
        // authorises the call and the mapping's Alipay id becomes the seller id; otherwise
        // sellerId stays null.
        if (aliPayMerchantSeller != null) {
            Merchant parentMerchant = merchantRepository.fromId(aliPayMerchantSeller.getPMerchantId());
            appAuthToken = parentMerchant.getMerchantAliPay() != null ? parentMerchant.getMerchantAliPay().getAppAuthToken() : null;
            sellerId = aliPayMerchantSeller.getAliPid();
        }
        try {
            // A null or empty token stops the payment: the order is marked failed and saved before
            // the exception is thrown.
            if(appAuthToken==null || appAuthToken.isEmpty()){
                log.info("merchant_id:" +merchant.getId()+"  未授权...");
                payOrder.failedPaid();
                payOrderRepository.update(payOrder);
                throw new AppAuthTokenNoteExistsException();
            }
        } catch (BaseException e) {
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            throw e;
        }
        // A store id of 0 is treated the same as no store, which leaves the Alipay store id null.
        if (payOrder.getStoreId() != null && payOrder.getStoreId().getId() != 0) {
            StoreRepository storeRepository = (StoreRepository) SpringDomainRegistry.getBean("storeRepository");
            Store store = storeRepository.fromId(payOrder.getStoreId());
            shopId = store.getShopId(); //门店id
        }
        log.info("实例支付宝基本参数:Appid"+aliPayServiceProvider.getAppid());
        // The client signs requests with the provider's private key and checks responses against
        // its public key, using JSON format and UTF-8.
        AlipayClient alipayClient = new DefaultAlipayClient(url, aliPayServiceProvider.getAppid(), aliPayServiceProvider.getAliKey(), "json", "UTF-8", aliPayServiceProvider.getPublicKey(), aliPayServiceProvider.getSignType());
        // 预创建model
        AlipayTradeCreateModel alipayTradeCreateModel = new AlipayTradeCreateModel();
        alipayTradeCreateModel.setAlipayStoreId(shopId);
        alipayTradeCreateModel.setOutTradeNo(payOrder.getPayOrderNumber().getOrderNumber()); //商户系统内部的订单号
        alipayTradeCreateModel.setTotalAmount(String.valueOf(this.getAmount().getValue())); //标价金额
        alipayTradeCreateModel.setSubject(payOrder.getGood().getBody()); //订单标题
        // The buyer is the Alipay user this transaction was built with; sellerId may still be null
        // when there is no seller mapping.
        alipayTradeCreateModel.setBuyerId(this.aliUserId.getId()); //用户的唯一标识（支付宝用户ID）
        alipayTradeCreateModel.setSellerId(sellerId);

        // 商品详情列表
        try {
            // Goods detail is optional: a blank detail skips it, and a parse or build error is
            // printed and ignored, so the trade is still created without the list.
            if (!StringUtils.isBlank(payOrder.getGood().getDetail())) {
                AliGoodDetail aliGoodDetail = new AliGoodDetail();
                List<AliGoodDetail> parse = aliGoodDetail.parse(payOrder.getGood().getDetail());
                List<GoodsDetail> goodsDetail = aliGoodDetail.buildAliGoodsDetail(parse);
                alipayTradeCreateModel.setGoodsDetail(goodsDetail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 参数二  服务商
        ExtendParams extendParams = new ExtendParams();
        // Tags the trade with the service provider's pid so it is attributed to that provider.
        extendParams.setSysServiceProviderId(pid);
        alipayTradeCreateModel.setExtendParams(extendParams);
        // 请求支付宝条码支付
        try {
            // The following lines run only after a trade number has come back. The order's
            // exception record is then created, or switched to EXCEPTION status, with the
            // awaiting-password note.
            this.aliPayForQrPay(alipayClient, alipayTradeCreateModel, appAuthToken);
            OrderException orderException = orderExceptionRepository.fromOrderId(payOrder.getId());
            if (orderException == null) {
                orderException = new OrderException(payOrder.getId(), "待输密码");
                orderExceptionRepository.save(orderException);
            } else {
                orderException.editOrderException(OrderException.Status.EXCEPTION, "待输密码");
                orderExceptionRepository.update(orderException);
            }
        } catch (BaseException e) {
            // Only a BaseException leads to the order being marked failed here, for example the
            // one aliPayForQrPay throws when no trade number comes back.
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            throw e;
        }
    }

    @Override
    public void snyc(Object obj) {

    }

    /**
     * 支付宝扫码支付
     * @param alipayClient  支付宝实例对象
     * @param alipayTradeCreateModel    支付宝支付支付请求对象
     * @param appAuthToken  服务商授权
     * @throws BaseException
     */
    public void aliPayForQrPay(AlipayClient alipayClient, AlipayTradeCreateModel alipayTradeCreateModel, String appAuthToken) throws BaseException {
        // The token is sent as the app_auth_token text parameter so the call acts for the
        // authorising merchant, and the log shows only whether it is set.
        AlipayTradeCreateRequest alipayTradeCreateRequest = new AlipayTradeCreateRequest();
        alipayTradeCreateRequest.putOtherTextParam("app_auth_token", appAuthToken);
        log.info("支付宝授权app_auth_token："+(StringUtils.isEmpty(appAuthToken) ? "" : "******"));
        // The notify URL is the callback URL plus a distinguish=pay query and, when the WebSocket
        // id is non-empty, that id; all three branches end in '&'. For example, callback /cb with
        // id 42 gives /cb?distinguish=pay&id=42&, while a null or empty id gives
        // /cb?distinguish=pay&.
        if (this.webSocketId != null) {
            if (this.webSocketId.getId() == null || "".equals(this.webSocketId.getId())) {
                alipayTradeCreateRequest.setNotifyUrl(this.callbackUrl.getUrl() + "?distinguish=pay&");
            } else {
                alipayTradeCreateRequest.setNotifyUrl(this.callbackUrl.getUrl() + "?distinguish=pay&id=" + this.webSocketId.getId() + "&");
            }
        } else {
            alipayTradeCreateRequest.setNotifyUrl(this.callbackUrl.getUrl() + "?distinguish=pay&");
        }
        log.info("回调参数："+alipayTradeCreateRequest.getNotifyUrl());
        //将model转化为json字符串放入request中
        JSONWriter writer = new JSONWriter();
        alipayTradeCreateRequest.setBizContent(writer.write(alipayTradeCreateModel,true));

        log.info("支付宝预创建订单请求："+alipayTradeCreateRequest.getBizContent());

        //请求支付宝
        AlipayTradeCreateResponse alipayTradeCreateResponse = null;
        try {
            // Transport or signing exceptions are printed and swallowed, which leaves the response
            // null and leads to the generic failure message below.
            alipayTradeCreateResponse = alipayClient.execute(alipayTradeCreateRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (alipayTradeCreateResponse != null) {
            log.info("支付预创建订单返回："+ alipayTradeCreateResponse.getBody());
            // tradeNo is an inherited field, so the trade number stays on this object after the
            // call.
            this.tradeNo = alipayTradeCreateResponse.getTradeNo();
        }
        // Success means a non-empty trade number. Otherwise a BaseException with code 000001 is
        // thrown, carrying Alipay's sub-message, or a fixed message when no response came back.
        if (tradeNo != null && !"".equals(tradeNo)) {
            return;
        }
        //异常
        throw new BaseException("000001",alipayTradeCreateResponse != null ? alipayTradeCreateResponse.getSubMsg() : "支付宝预创建订单失败");
    }

    public String getUrl() {
        return url;
    }

    public long getIsvId() {
        return isvId;
    }
}
