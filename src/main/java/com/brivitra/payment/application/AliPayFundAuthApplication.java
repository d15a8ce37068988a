/*
 * Application-layer entry points for Alipay fund authorization: freezing funds, unfreezing them,
 * querying authorization operations, and paying an order against an existing authorization. The
 * API-style methods copy command fields into domain models with Spring BeanUtils and pass them to
 * the freeze, unfreeze and query services, along with an app id and external trade number when
 * given or nulls otherwise. The order-creating methods resolve the merchant user, store user,
 * store, merchant and agent through repositories, pick the merchant's Alipay fund-auth pay
 * channel, and build a NOT_PAID PayOrder with zero ids for absent parties. They save the order
 * first and then call the order's own freeze or fund-auth pay method; authorization payments also
 * save a relation to the authorization order before that call.
 */
package com.brivitra.payment.application;

import com.beust.jcommander.ParameterException;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.AliPayFundAuthPay;
import com.brivitra.domain.payment.alipay.model.AliPayFundAuthPayApi;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayId;
import com.brivitra.domain.payment.execption.PayParameterException;
import com.brivitra.domain.payment.orderpay.model.Appid;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.OutTradeNo;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.ScanPay;
import com.brivitra.domain.payment.service.pay.shared.model.SearchIndex;
import com.brivitra.domain.payment.qrcode.QrcodeId;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPay;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayRepository;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.PayOrderAuthAuthorizationRelation;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.PayOrderAuthAuthorizationRelationRepository;
import com.brivitra.domain.payment.service.pay.alipayfundauth.service.AliFundAuthOperationDetailQueryService;
import com.brivitra.domain.payment.service.pay.alipayfundauth.service.AliPayFundAuthFreezeService;
import com.brivitra.domain.payment.service.pay.alipayfundauth.service.AliPayFundAuthUnfreezeService;
import com.brivitra.domain.payment.service.pay.alipayfundauth.service.model.AliFundAuthOperationDetailQuery;
import com.brivitra.domain.payment.service.pay.alipayfundauth.service.model.FreezeAliPayFundAuth;
import com.brivitra.domain.payment.service.pay.alipayfundauth.service.model.UnfreezeAliPayFundAuth;
import com.brivitra.domain.payment.service.pay.alipayfundauth.service.result.AliFundAuthOperationDetailQueryResult;
import com.brivitra.domain.payment.service.pay.alipayfundauth.service.result.AliPayFundAuthFreezeResult;
import com.brivitra.domain.payment.service.pay.alipayfundauth.service.result.AliPayFundAuthUnfreezeResult;
import com.brivitra.domain.payment.service.pay.payment.model.paychannel.PayChannelRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.Good;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderPayThird;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderPayThirdRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderNumber;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.Payment;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.merchant.domain.model.Store;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.merchant.domain.model.StoreRepository;
import com.brivitra.payment.application.command.AliFundAuthOperationDetailQueryCommand;
import com.brivitra.payment.application.command.AliPayFundAuthPayApiCommand;
import com.brivitra.payment.application.command.AliPayFundAuthPayCommand;
import com.brivitra.payment.application.command.FreezeAliPayFundAuthCommand;
import com.brivitra.payment.application.command.UnfreezeAliPayFundAuthCommand;
import com.brivitra.payment.application.result.OrderPayResult;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;
import com.brivitra.promote.domain.agent.model.Agent;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.agent.model.AgentRepository;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 支付宝资金授权应用服务
 */
@Component
public class AliPayFundAuthApplication {

    /**
     * The agent, store, store user, merchant and merchant user repositories resolve the chain of
     * parties that owns an order, starting from the merchant user id on a command.
     */
    @Autowired
    private AgentRepository agentRepository;

    @Autowired
    private StoreRepository storeRepository;

    @Autowired
    private StoreUserRepository storeUserRepository;

    @Autowired
    private MerchantRepository merchantRepository;

    @Autowired
    private MerchantUserRepository merchantUserRepository;

    /**
     * Resolves the pay channel from pay entry, pay type and merchant id; every order built here
     * asks for ALIPAY with ALI_PAY_FUND_AUTH.
     */
    @Autowired
    private PayChannelRepository payChannelRepository;

    @Autowired
    private PayOrderRepository payOrderRepository;

    /**
     * Finds an existing authorization order by its outside authorization order number; the
     * fund-auth pay methods reject the request when nothing is found.
     */
    @Autowired
    private OrderAuthorizationPayRepository orderAuthorizationPayRepository;

    /**
     * Persists the link between a newly created PayOrder and the authorization order it draws on.
     */
    @Autowired
    private PayOrderAuthAuthorizationRelationRepository payOrderAuthAuthorizationRelationRepository;

    /**
     * Maps an external trade number to a PayOrder, both to detect duplicates and to record the
     * mapping for new orders.
     */
    @Autowired
    private OrderPayThirdRepository orderPayThirdRepository;

    /**
     * The freeze, unfreeze and operation-query services do the work for the API methods; this
     * class only converts commands into their models.
     */
    @Autowired
    private AliPayFundAuthFreezeService aliPayFundAuthFreezeService;

    @Autowired
    private AliPayFundAuthUnfreezeService aliPayFundAuthUnfreezeService;

    @Autowired
    private AliFundAuthOperationDetailQueryService aliFundAuthOperationDetailQueryService;

    /**
     * 支付宝交易资金冻结
     *
     * @param freezeAliPayFundAuthCommand 冻结支付宝授权资金命令
     * @return 订单id
     */
    public Long aliPayFundAuthFreeze(FreezeAliPayFundAuthCommand freezeAliPayFundAuthCommand){
        // Rejects a missing or zero merchant user id before any repository lookup, because the
        // order's owners are all resolved from that id.
        if (freezeAliPayFundAuthCommand.getMerchantUserId() == null || freezeAliPayFundAuthCommand.getMerchantUserId() == 0){
            throw new BaseException("080000", "创建订单失败，未指定支付方式");
        }
        // Builds the order in memory from the merchant user's hierarchy; the total fee on the
        // command becomes the payment amount.
        PayOrder order = this.aliPayFundAuthFreezeByUserId(freezeAliPayFundAuthCommand);
        // Saves the order before the freeze call, so it is already stored when the order starts
        // the freeze.
        payOrderRepository.save(order);
        //支付宝资金冻结
        ScanPay scanPay = new ScanPay(PayEntry.getPayEntry(freezeAliPayFundAuthCommand.getChannel()),
                new Money(freezeAliPayFundAuthCommand.getTotalFee().doubleValue()),
                new SearchIndex(0L),
                freezeAliPayFundAuthCommand.getAuthCode());
        // The ScanPay carries the pay entry read from the command's channel, the total fee as a
        // double (12.50 becomes Money(12.5)), a zero search index and the buyer's auth code. The
        // same channel value was read as a PayTerminal code when the payment was built. The
        // websocket id is passed with it.
        order.aliPayFundAuthFreeze(scanPay,freezeAliPayFundAuthCommand.getWebSocketId());
        // Returns the numeric id of the saved order rather than the freeze outcome.
        return order.getId().getId();
    }

    /**
     * 支付宝交易资金冻结-接口使用
     *
     * @param freezeAliPayFundAuthCommand 冻结支付宝授权资金命令
     * @return 发起资金冻结结果
     */
    public AliPayFundAuthFreezeResult aliPayFundAuthFreezeApi(FreezeAliPayFundAuthCommand freezeAliPayFundAuthCommand){
        // Overload with no app id or external trade number: the service receives nulls for both.
        FreezeAliPayFundAuth aliPayAuthorization = new FreezeAliPayFundAuth();
        // Spring copies each property whose name and type match between the command and the domain
        // model; properties with no counterpart keep their defaults.
        BeanUtils.copyProperties(freezeAliPayFundAuthCommand,aliPayAuthorization);
        AliPayFundAuthFreezeResult result = aliPayFundAuthFreezeService.aliPayFundAuthFreeze(null,null,aliPayAuthorization);
        return result;
    }

    /**
     * 支付宝交易资金冻结-接口使用
     * @param appid 应用id
     * @param outTradeNo 外部订单号
     * @param freezeAliPayFundAuthCommand 冻结支付宝授权资金命令
     * @return 发起资金冻结结果
     */
    public AliPayFundAuthFreezeResult aliPayFundAuthFreezeApi(Appid appid, OutTradeNo outTradeNo, FreezeAliPayFundAuthCommand freezeAliPayFundAuthCommand){
        // Same conversion as the overload above, but the caller's app id and external trade number
        // go to the service.
        FreezeAliPayFundAuth aliPayAuthorization = new FreezeAliPayFundAuth();
        BeanUtils.copyProperties(freezeAliPayFundAuthCommand,aliPayAuthorization);
        AliPayFundAuthFreezeResult result = aliPayFundAuthFreezeService.aliPayFundAuthFreeze(appid,outTradeNo,aliPayAuthorization);
        return result;
    }

    /**
     * 支付宝交易资金解冻-接口使用
     *
     * @param unfreezeAliPayFundAuthCommand 解冻支付宝授权资金命令
     * @return 解冻结果
     */
    public AliPayFundAuthUnfreezeResult aliPayFundAuthUnfreezeApi(UnfreezeAliPayFundAuthCommand unfreezeAliPayFundAuthCommand){
        // Unfreeze mirrors the freeze API: it copies properties into UnfreezeAliPayFundAuth and
        // passes null app id and trade number.
        UnfreezeAliPayFundAuth unfreezeAliPayFundAuth = new UnfreezeAliPayFundAuth();
        BeanUtils.copyProperties(unfreezeAliPayFundAuthCommand, unfreezeAliPayFundAuth);
        AliPayFundAuthUnfreezeResult result = aliPayFundAuthUnfreezeService.aliPayFundAuthUnfreeze(null, null, unfreezeAliPayFundAuth);
        return result;
    }

    /**
     * 支付宝交易资金解冻-接口使用
     * @param appid 应用id
     * @param outTradeNo 外部订单号
     * @param unfreezeAliPayFundAuthCommand 解冻支付宝授权资金命令
     * @return 解冻结果
     */
    public AliPayFundAuthUnfreezeResult aliPayFundAuthUnfreezeApi(Appid appid, OutTradeNo outTradeNo, UnfreezeAliPayFundAuthCommand unfreezeAliPayFundAuthCommand){
        // The caller's app id and external trade number are passed to the unfreeze service
        // unchanged.
        UnfreezeAliPayFundAuth unfreezeAliPayFundAuth = new UnfreezeAliPayFundAuth();
        BeanUtils.copyProperties(unfreezeAliPayFundAuthCommand, unfreezeAliPayFundAuth);
        AliPayFundAuthUnfreezeResult result = aliPayFundAuthUnfreezeService.aliPayFundAuthUnfreeze(appid, outTradeNo, unfreezeAliPayFundAuth);
        return result;
    }

    /**
     * 支付宝资金授权操作查询-接口使用
     *
     * @param aliFundAuthOperationDetailQueryCommand 查询支付宝资金冻结模型
     * @return 冻结资金查询
     */
    public AliFundAuthOperationDetailQueryResult aliFundAuthOperationDetailQuery(AliFundAuthOperationDetailQueryCommand aliFundAuthOperationDetailQueryCommand){
        // The operation-detail query follows the same copy-then-delegate pattern, passing nulls
        // for app id and trade number.
        AliFundAuthOperationDetailQuery aliFundAuthOperationDetailQuery = new AliFundAuthOperationDetailQuery();
        BeanUtils.copyProperties(aliFundAuthOperationDetailQueryCommand, aliFundAuthOperationDetailQuery);
        AliFundAuthOperationDetailQueryResult result = aliFundAuthOperationDetailQueryService.aliFundAuthOperationDetailQuery(null, null, aliFundAuthOperationDetailQuery);
        return result;
    }

    /**
     * 支付宝资金授权操作查询-接口使用
     * @param appid 应用id
     * @param outTradeNo 外部订单号
     * @param aliFundAuthOperationDetailQueryCommand 查询支付宝资金冻结模型
     * @return 冻结资金查询
     */
    public AliFundAuthOperationDetailQueryResult aliFundAuthOperationDetailQuery(Appid appid, String outTradeNo, AliFundAuthOperationDetailQueryCommand aliFundAuthOperationDetailQueryCommand){
        // Unlike the freeze and unfreeze overloads, the external trade number here is a plain
        // String and goes to the service as is.
        AliFundAuthOperationDetailQuery aliFundAuthOperationDetailQuery = new AliFundAuthOperationDetailQuery();
        BeanUtils.copyProperties(aliFundAuthOperationDetailQueryCommand, aliFundAuthOperationDetailQuery);
        AliFundAuthOperationDetailQueryResult result = aliFundAuthOperationDetailQueryService.aliFundAuthOperationDetailQuery(appid, outTradeNo, aliFundAuthOperationDetailQuery);
        return result;
    }

    /**
     * 已有订单的支付宝资金授权支付
     *
     * @param aliPayFundAuthPayCommand 支付宝授权订单命令
     * @return 订单id
     */
    public Long aliPayFundAuthPayCommand(AliPayFundAuthPayCommand aliPayFundAuthPayCommand){
        // Pays an order that already exists: a missing or zero order id is rejected before the
        // lookup.
        if (aliPayFundAuthPayCommand.getOrderId() == null || aliPayFundAuthPayCommand.getOrderId() == 0){
            throw new BaseException("080000", "创建订单失败，未指定支付方式");
        }
        // Loads the stored order; a null result means no order has that id.
        PayOrder payOrder = payOrderRepository.fromId(new PayOrderId(aliPayFundAuthPayCommand.getOrderId()));
        if (payOrder == null){
            throw new PayParameterException("订单信息有误");
        }
        // The amount and order id come from the command, not from the loaded order, so the command
        // must carry the amount to authorize.
        AliPayFundAuthPay aliPayFundAuthPay = new AliPayFundAuthPay(aliPayFundAuthPayCommand.getOrderAmount(),
                new PayOrderId(aliPayFundAuthPayCommand.getOrderId()),
                aliPayFundAuthPayCommand.getWebSocketId());
        // The loaded order performs the fund-auth payment itself; this method persists nothing.
        payOrder.aliPayFundAuthPay(aliPayFundAuthPay);
        return payOrder.getId().getId();
    }

    /**
     * 创建支付宝资金授权支付订单-接口使用
     *
     * @param aliPayFundAuthPayApiCommand 支付宝授权订单接口命令
     * @return 订单id
     */
    public Long aliPayFundAuthPayCommandApi(AliPayFundAuthPayApiCommand aliPayFundAuthPayApiCommand){
        //判断授权订单是否存在
        OrderAuthorizationPay orderAuthorizationPay = orderAuthorizationPayRepository.infoByOutAuthOrderNumber(aliPayFundAuthPayApiCommand.getOutAuthOrderNumber());
        // The authorization order is checked before the merchant user id, so a request failing
        // both checks reports the missing authorization order (code 302).
        if (orderAuthorizationPay == null){
            throw new BaseException("302", "授权订单不存在");
        }
        if (aliPayFundAuthPayApiCommand.getMerchantUserId() == null || aliPayFundAuthPayApiCommand.getMerchantUserId() == 0){
            throw new BaseException("080000", "创建订单失败，未指定支付方式");
        }
        //创建普通订单
        PayOrder order = this.aliPayFundAuthFreezeByUserId(aliPayFundAuthPayApiCommand);
        // The new order is saved before the relation is built, because the relation is constructed
        // from the order's id.
        payOrderRepository.save(order);
        //创建资金授权订单和订单的中间关系
        PayOrderAuthAuthorizationRelation payOrderAuthAuthorizationRelation =
                new PayOrderAuthAuthorizationRelation(order.getId(), orderAuthorizationPay.getId());
        // Links the new order to the authorization order found above by its outside number.
        payOrderAuthAuthorizationRelationRepository.save(payOrderAuthAuthorizationRelation);
        //订单转授权支付订单
        AliPayFundAuthPayApi aliPayFundAuthPayApi = new AliPayFundAuthPayApi(aliPayFundAuthPayApiCommand.getOrderAmount(),
                order.getId(),
                aliPayFundAuthPayApiCommand.getWebSocketId(),
                aliPayFundAuthPayApiCommand.getOutAuthOrderNumber(),
                aliPayFundAuthPayApiCommand.getAuthConfirmMode());
        // Hands the order the amount, its own id, the websocket id, the outside authorization
        // number and the confirm mode; the returned value is the order id.
        order.aliPayFundAuthPayApi(aliPayFundAuthPayApi);
        return order.getId().getId();
    }

    /**
     * 创建支付宝资金授权支付订单-接口使用
     *
     * @param appid 应用id
     * @param outTradeNo 外部订单号
     * @param aliPayFundAuthPayApiCommand 支付宝授权订单接口命令
     * @return 支付结果
     */
    public OrderPayResult aliPayFundAuthPayCommandApi(Appid appid, OutTradeNo outTradeNo, AliPayFundAuthPayApiCommand aliPayFundAuthPayApiCommand){
        // This overload builds the order inline instead of using the helper because it also needs
        // the store, store user and merchant to fill the result.
        Long userId = aliPayFundAuthPayApiCommand.getMerchantUserId();
        if (userId == null || userId == 0){
            throw new BaseException("080000", "创建订单失败，未指定支付方式");
        }
        //获取商户用户
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        StoreUser storeUser = null;
        // Each lookup runs only when the previous party and its id exist. Merchant user leads to
        // store user, then store, and merchant user leads to merchant, then agent. A merchant user
        // with no store user therefore gets no store.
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
        // The merchant is the one party that must exist; it supplies the channel lookup key, the
        // order's merchant id and the names in the result.
        if (merchant == null){
            throw new BaseException("080000", "创建订单失败，未指定支付方式");
        }
        //获取支付渠道
        PayChannelId payChannelId = payChannelRepository.
                selectByPayEntryPayTypeMerchantId(PayEntry.ALIPAY, PayType.ALI_PAY_FUND_AUTH, merchant.getId()).getId();
        // Only the first Money holds the order amount; the other four start empty. The payment
        // also gets an empty string, the ALIPAY entry, the ALI_PAY_FUND_AUTH type, the resolved
        // channel and a terminal from the channel code.
        Payment payment = new Payment(new Money(aliPayFundAuthPayApiCommand.getOrderAmount().doubleValue()),
                new Money(),new Money(),new Money(),new Money(),"",PayEntry.ALIPAY,PayType.ALI_PAY_FUND_AUTH,payChannelId,PayTerminal.getPayTerminalByCode(aliPayFundAuthPayApiCommand.getChannel()));

        //判断授权订单是否存在
        OrderAuthorizationPay orderAuthorizationPay = orderAuthorizationPayRepository.infoByOutAuthOrderNumber(aliPayFundAuthPayApiCommand.getOutAuthOrderNumber());
        // Here the authorization order is checked after the merchant chain and channel have been
        // resolved, so those lookups run even when this check fails.
        if (orderAuthorizationPay == null){
            throw new BaseException("302", "授权订单不存在");
        }

        //保存外部系统交易号
        PayOrder payOrder = null;
        OrderPayThird orderPayThird = null;
        // The duplicate check runs only when an external trade number with an order number is
        // supplied; without one, any number of orders can be created.
        if (outTradeNo != null && outTradeNo.getOrderNumber() != null){
            orderPayThird = orderPayThirdRepository.fromOutTradeNo(outTradeNo);
        }
        if (orderPayThird != null){
            // An external trade number already mapped to an order is rejected with JCommander's
            // ParameterException, unlike the BaseException used by the other checks.
            throw new ParameterException("订单已存在");
        }else{
            // Absent parties become zero ids; for example, a merchant with no agent gets
            // AgentId(0L). The QR code id is always zero. Each order gets a fresh order number and
            // starts as NOT_PAID.
            payOrder = new PayOrder(agent != null ? agent.getId() : new AgentId(0L),
                    merchant.getId(),
                    merchantUser != null ? merchantUser.getId() : new MerchantUserId(0L),
                    storeUser != null ? storeUser.getId() : new StoreUserId(0L),
                    store != null ? store.getId() : new StoreId(0L),
                    new QrcodeId(0L),
                    new Good().setGoodsDescription(merchant,store),
                    payment,
                    new PayOrderNumber().createOrderNumber(),
                    PayOrder.Status.NOT_PAID);
            // Saving first lets the external trade mapping and the relation below use the order's
            // id.
            payOrderRepository.save(payOrder);
            if (outTradeNo != null && outTradeNo.getOrderNumber() != null){
                // The mapping ties the order to the caller's trade number and app id, and it is
                // what makes a later request with the same number fail at the duplicate check.
                orderPayThirdRepository.save(new OrderPayThird(payOrder.getId(),outTradeNo,appid));
            }
        }

        //创建资金授权订单和订单的中间关系
        PayOrderAuthAuthorizationRelation payOrderAuthAuthorizationRelation =
                new PayOrderAuthAuthorizationRelation(payOrder.getId(), orderAuthorizationPay.getId());
        // The order is linked to the authorization order before it is converted, in the same order
        // as the overload without an app id.
        payOrderAuthAuthorizationRelationRepository.save(payOrderAuthAuthorizationRelation);
        //订单转授权支付订单
        AliPayFundAuthPayApi aliPayFundAuthPayApi = new AliPayFundAuthPayApi(aliPayFundAuthPayApiCommand.getOrderAmount(),
                payOrder.getId(),
                aliPayFundAuthPayApiCommand.getWebSocketId(),
                aliPayFundAuthPayApiCommand.getOutAuthOrderNumber(),
                aliPayFundAuthPayApiCommand.getAuthConfirmMode());
        // The order is converted with the command's amount and authorization details, as in the
        // overload without an app id.
        payOrder.aliPayFundAuthPayApi(aliPayFundAuthPayApi);

        // The result is filled from the order after the conversion, so it reflects any state the
        // conversion changed.
        OrderPayResult result = new OrderPayResult();
        result.copyBean(payOrder);
        // When no store was resolved, the merchant's name stands in as the store name.
        if (store != null) {
            result.setStoreName(store.getStoreName());
        } else {
            result.setStoreName(merchant.getName());
        }
        // The operator name is the store user's real name; otherwise it is the merchant contact's
        // name, or an empty string if there is no contact.
        if (storeUser != null) {
            result.setRealname(storeUser.getRealname());
        } else {
            result.setRealname(merchant.getContact() != null ? merchant.getContact().getName() : "");
        }
        result.setMerchantName(merchant.getName());
        // The pay time reported is the order's last update time.
        result.setPayTime(payOrder.getUpdateTime());
        return result;
    }

    /**
     * 根据用户id创建PayOrder
     *
     * @param freezeAliPayFundAuthCommand 冻结支付宝授权资金命令
     * @return 创建的订单
     */
    private PayOrder aliPayFundAuthFreezeByUserId(FreezeAliPayFundAuthCommand freezeAliPayFundAuthCommand){
        // Callers have already rejected a null or zero merchant user id, so the id is wrapped
        // without checking.
        Long userId = freezeAliPayFundAuthCommand.getMerchantUserId();
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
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
        //获取支付渠道
        PayChannelId payChannelId = payChannelRepository.
                selectByPayEntryPayTypeMerchantId(PayEntry.ALIPAY, PayType.ALI_PAY_FUND_AUTH, merchant.getId()).getId();
        Payment payment = new Payment(new Money(freezeAliPayFundAuthCommand.getTotalFee().doubleValue()),
                new Money(),new Money(),new Money(),new Money(),"",PayEntry.ALIPAY,PayType.ALI_PAY_FUND_AUTH,payChannelId,PayTerminal.getPayTerminalByCode(freezeAliPayFundAuthCommand.getChannel()));
        // Same zero-id placeholders and NOT_PAID status as the inline build in the API overload;
        // the amount comes from the command's total fee.
        PayOrder payOrder = new PayOrder(agent != null ? agent.getId() : new AgentId(0L),
                merchant.getId(),
                merchantUser != null ? merchantUser.getId() : new MerchantUserId(0L),
                storeUser != null ? storeUser.getId() : new StoreUserId(0L),
                store != null ? store.getId() : new StoreId(0L),
                new QrcodeId(0L),
                new Good().setGoodsDescription(merchant,store),
                payment,
                new PayOrderNumber().createOrderNumber(),
                PayOrder.Status.NOT_PAID);
        return payOrder;
    }

    /**
     * 根据用户id创建PayOrder
     *
     * @param aliPayFundAuthPayApiCommand 支付宝授权订单接口命令
     * @return 创建订单
     */
    private PayOrder aliPayFundAuthFreezeByUserId(AliPayFundAuthPayApiCommand aliPayFundAuthPayApiCommand){
        // Overload for the fund-auth pay command; it differs from the freeze version only in
        // reading the order amount instead of the total fee.
        Long userId = aliPayFundAuthPayApiCommand.getMerchantUserId();
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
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
        //获取支付渠道
        PayChannelId payChannelId = payChannelRepository.
                selectByPayEntryPayTypeMerchantId(PayEntry.ALIPAY, PayType.ALI_PAY_FUND_AUTH, merchant.getId()).getId();
        // The payment amount is the command's order amount converted to double, with the same
        // channel-to-terminal mapping as the other builders.
        Payment payment = new Payment(new Money(aliPayFundAuthPayApiCommand.getOrderAmount().doubleValue()),
                new Money(),new Money(),new Money(),new Money(),"",PayEntry.ALIPAY,PayType.ALI_PAY_FUND_AUTH,payChannelId,PayTerminal.getPayTerminalByCode(aliPayFundAuthPayApiCommand.getChannel()));
        PayOrder payOrder = new PayOrder(agent != null ? agent.getId() : new AgentId(0L),
                merchant.getId(),
                merchantUser != null ? merchantUser.getId() : new MerchantUserId(0L),
                storeUser != null ? storeUser.getId() : new StoreUserId(0L),
                store != null ? store.getId() : new StoreId(0L),
                new QrcodeId(0L),
                new Good().setGoodsDescription(merchant,store),
                payment,
                new PayOrderNumber().createOrderNumber(),
                PayOrder.Status.NOT_PAID);
        // Returns an unsaved order; the caller saves it before using its id.
        return payOrder;
    }

}
