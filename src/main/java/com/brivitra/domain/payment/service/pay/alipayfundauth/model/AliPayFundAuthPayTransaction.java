/*
 * Charges an order from funds already frozen under an Alipay fund authorization. execute loads the
 * order and merchant through the Spring registry, checks that the merchant is enabled and signed,
 * and finds a frozen authorization whose amount covers the charge. It then sends a pay request
 * through the poly client. The outcome is held in fields (order status, authorization status, thaw
 * amount and times) that AliPayFundAuthPayTransactionRepository.update reads and writes, so that
 * update carries results only after execute. Each failure path throws before orderStatus or
 * authorizationStatus is set.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.domain.payment.execption.AliFundAuthNotExistsException;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.config.AliPayFundAuthConfig;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractAliPayFundAuthPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.polypay.aliFundAuth.request.AliFundAuthPayRequest;
import com.brivitra.polypay.aliFundAuth.response.AliFundAuthPayResponse;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;

import java.math.BigDecimal;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 支付宝预授权转支付
 * 1.查询商户签约及订单的预授权冻结
 * 2.按订单金额从冻结资金中扣款（COMPLETE：余额同时解冻）
 * 3.成功：订单已支付，预授权完成；未成功：订单保持冻结
 */
public class AliPayFundAuthPayTransaction extends AbstractAliPayFundAuthPayTransaction {

    private static final Logger log = LoggerFactory.getLogger("pay");

    protected WebSocketId webSocketId;
    protected AliPayFundAuthConfig aliPayFundAuthConfig;
    /** 支付金额 */
    protected BigDecimal orderAmount;
    /** 预授权订单号（为空时取订单自身的预授权） */
    protected String outAuthOrderNumber;
    /** 授权确认方式 */
    protected String authConfirmMode = "COMPLETE";

    /**
     * Set in execute before the remote call, so it is present even when the charge fails. The
     * repository uses it only when authorizationStatus is set.
     */
    private OrderAuthorizationPayId orderAuthorizationPayId;
    private OrderAuthorizationPay.Status authorizationStatus = null;
    /**
     * Both result fields stay null until a successful charge; a null value tells the repository to
     * skip the matching row.
     */
    private PayOrder.Status orderStatus = null;
    private BigDecimal thawAmount;
    private Date thawTime;
    private Date payTime;

    public AliPayFundAuthPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount,
                                        WebSocketId webSocketId, AliPayFundAuthConfig aliPayFundAuthConfig, BigDecimal orderAmount) {
        super(payOrderId, payChannelId, payEntry, amount);
        this.webSocketId = webSocketId;
        this.aliPayFundAuthConfig = aliPayFundAuthConfig;
        this.orderAmount = orderAmount;
        // execute later sets FINISHED on success and FAILED when the response is missing or
        // unsuccessful; any other exception leaves the status INITIAL.
        setStatus(PayTransaction.Status.INITIAL);
    }

    @Override
    public void execute() {
        PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        PayOrder payOrder = payOrderRepository.fromId(this.getPayOrderId());
        MerchantRepository merchantRepository = (MerchantRepository) SpringDomainRegistry.getBean("merchantRepository");
        Merchant merchant = merchantRepository.fromId(payOrder.getMerchantId());
        // The checks run in this order and each throws before any request is sent: merchant
        // disabled, no signing record, signing not SUCCESS_AUTH, no frozen authorization, amount
        // too large.
        if (merchant.isDisable()) {
            throw new BaseException("080000", "商户已禁用支付功能，请联系上级服务商开通");
        }
        SignAliAuthMerchantRepository signAliAuthMerchantRepository = (SignAliAuthMerchantRepository) SpringDomainRegistry.getBean("signAliAuthMerchantRepository");
        SignAliAuthMerchant signAliAuthMerchant = signAliAuthMerchantRepository.fromMerchantId(payOrder.getMerchantId());
        if (signAliAuthMerchant == null) {
            throw new AliFundAuthNotExistsException();
        } else if (!signAliAuthMerchant.getSignStatus().equals(SignAliAuthMerchant.SignStatus.SUCCESS_AUTH)) {
            throw new BaseException("080000", "商户未开通预授权功能，请先申请开通");
        }
        //预授权冻结订单
        OrderAuthorizationPayRepository orderAuthorizationPayRepository = (OrderAuthorizationPayRepository) SpringDomainRegistry.getBean("orderAuthorizationPayRepository");
        // An explicit authorization number takes precedence, so the charged authorization need not
        // belong to this order; with null, this order's own authorization is used.
        OrderAuthorizationPay orderAuthorizationPay = outAuthOrderNumber != null
                ? orderAuthorizationPayRepository.infoByOutAuthOrderNumber(outAuthOrderNumber)
                : orderAuthorizationPayRepository.infoByOrderId(this.getPayOrderId());
        if (orderAuthorizationPay == null || orderAuthorizationPay.getStatus() != OrderAuthorizationPay.Status.FREEZE) {
            throw new BaseException("080000", "预授权资金未冻结");
        }
        // A null amount is rejected. An amount equal to the frozen amount passes, for example
        // 100.00 against 100.00 frozen, while 100.01 throws.
        if (orderAmount == null || orderAmount.compareTo(orderAuthorizationPay.getFreezeAmount()) > 0) {
            throw new BaseException("080000", "支付金额不能大于冻结金额");
        }
        this.orderAuthorizationPayId = orderAuthorizationPay.getId();

        AliFundAuthPayRequest request = new AliFundAuthPayRequest();
        request.setNonceStr(RandomDigital.randomNumberAll(24));
        request.setAppId(aliPayFundAuthConfig.getCustomerAppId());
        request.setMerchantNum(signAliAuthMerchant.getMerchantNum());
        // The trade number is this order's number, while the authorization number comes from the
        // authorization row, which may belong to a different order.
        request.setOutTradeNum(payOrder.getPayOrderNumber().getOrderNumber());
        request.setOutAuthOrderNum(orderAuthorizationPay.getOutAuthOrderNumber());
        // String.valueOf on a BigDecimal uses its toString, so 30.00 is sent as "30.00" with its
        // scale kept.
        request.setTotalAmount(String.valueOf(orderAmount));
        request.setSubject(payOrder.getGood().getBody());
        request.setAuthConfirmMode(authConfirmMode);
        request.setProductCode("PRE_AUTH");
        log.info("预授权转支付请求参数:" + request + "...");
        PolyClient polyClient = new PolyModelClient(aliPayFundAuthConfig.getCustomerKey());
        AliFundAuthPayResponse response = polyClient.execute(request);
        // A null response counts as failure: the status becomes FAILED and a generic error is
        // thrown, so no order or authorization result is set.
        if (response == null) {
            setStatus(PayTransaction.Status.FAILED);
            throw new BaseException("080000", "系统异常，请稍后再试");
        }
        log.info("预授权转支付请求返回:" + response + "...");
        // A charge counts only when the success flag is "T" and the trade status is TRADE_SUCCESS.
        // A "T" response with any other trade status is still treated as failed.
        if (!"T".equals(response.getIsSuccess()) || !"TRADE_SUCCESS".equals(response.getTradeStatus())) {
            // 未扣款：资金仍冻结，订单状态不变
            setStatus(PayTransaction.Status.FAILED);
            // The caller gets the remote error message when one is present, otherwise a generic
            // payment failure message.
            throw new BaseException("080000", response.getErrorMsg() != null ? response.getErrorMsg() : "支付失败");
        }
        // payTime is also used as the thaw time below, so both record the same instant.
        this.payTime = new Date();
        this.orderStatus = PayOrder.Status.PAID;
        if ("COMPLETE".equals(authConfirmMode)) {
            // 余额解冻，预授权完成
            this.authorizationStatus = OrderAuthorizationPay.Status.COMPLETE;
            // Unfrozen remainder: 100.00 frozen and 30.00 charged gives 70.00, and a full charge
            // gives 0.
            this.thawAmount = orderAuthorizationPay.getFreezeAmount().subtract(orderAmount);
            this.thawTime = payTime;
        }
        setStatus(PayTransaction.Status.FINISHED);
    }

    @Override
    public void snyc(Object obj) {

    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public OrderAuthorizationPayId getOrderAuthorizationPayId() {
        return orderAuthorizationPayId;
    }

    public OrderAuthorizationPay.Status getAuthorizationStatus() {
        return authorizationStatus;
    }

    public PayOrder.Status getOrderStatus() {
        return orderStatus;
    }

    public BigDecimal getThawAmount() {
        return thawAmount;
    }

    public Date getThawTime() {
        return thawTime;
    }

    public Date getPayTime() {
        return payTime;
    }
}
