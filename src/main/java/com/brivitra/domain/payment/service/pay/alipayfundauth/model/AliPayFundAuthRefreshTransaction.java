/*
 * Queries the payment platform about the freeze operation recorded on an order's fund
 * authorization, and turns the answer into an order status plus freeze details. execute needs the
 * merchant's signing record and the order's authorization row, and builds the query from the row's
 * Alipay and merchant-side order and operation numbers. Unlike the pay transaction, an
 * unsuccessful query does not throw: it marks the transaction FAILED and returns with no results
 * set. The getters expose the results to whatever persists this transaction.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.payment.execption.AliFundAuthNotExistsException;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.config.AliPayFundAuthConfig;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefreshTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.polypay.aliFundAuth.request.AliFundAuthOperationDetailQueryRequset;
import com.brivitra.polypay.aliFundAuth.response.AliFundAuthOperationDetailQueryResponse;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;

import java.math.BigDecimal;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 支付宝预授权刷新：查询订单冻结操作的结果，按结果给出订单状态（冻结中 / 已关闭 / 未支付）；
 * 查询未成功时订单状态不变
 */
public class AliPayFundAuthRefreshTransaction extends AbstractRefreshTransaction {

    private static final Logger log = LoggerFactory.getLogger("pay");

    private AliPayFundAuthConfig aliPayFundAuthConfig;

    /**
     * Taken from the authorization row before the query, so it is set even when the query fails.
     */
    private OrderAuthorizationPayId orderAuthorizationPayId;
    /**
     * Stays null when the platform reports INIT or an unrecognised status, so no authorization
     * status is chosen in those cases.
     */
    private OrderAuthorizationPay.Status authorizationStatus = null;
    private BigDecimal freezeAmount;
    private Date freezeTime;
    private String aliAuthOrderNumber;
    private String freezeAliOperationNumber;

    public AliPayFundAuthRefreshTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, AliPayFundAuthConfig aliPayFundAuthConfig) {
        super(payOrderId, payChannelId, payEntry);
        this.aliPayFundAuthConfig = aliPayFundAuthConfig;
    }

    @Override
    public void execute() {
        PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        PayOrder payOrder = payOrderRepository.fromId(this.getPayOrderId());
        SignAliAuthMerchantRepository signAliAuthMerchantRepository = (SignAliAuthMerchantRepository) SpringDomainRegistry.getBean("signAliAuthMerchantRepository");
        SignAliAuthMerchant signAliAuthMerchant = signAliAuthMerchantRepository.fromMerchantId(payOrder.getMerchantId());
        // Only the presence of a signing record is checked here, not its sign status, unlike in
        // the pay transaction.
        if (signAliAuthMerchant == null) {
            throw new AliFundAuthNotExistsException();
        }
        OrderAuthorizationPayRepository orderAuthorizationPayRepository = (OrderAuthorizationPayRepository) SpringDomainRegistry.getBean("orderAuthorizationPayRepository");
        // The authorization is always looked up by this order's id; there is no lookup by
        // authorization number here.
        OrderAuthorizationPay orderAuthorizationPay = orderAuthorizationPayRepository.infoByOrderId(this.getPayOrderId());
        if (orderAuthorizationPay == null) {
            throw new BaseException("080000", "预授权订单不存在");
        }
        this.orderAuthorizationPayId = orderAuthorizationPay.getId();

        AliFundAuthOperationDetailQueryRequset request = new AliFundAuthOperationDetailQueryRequset();
        request.setAppId(aliPayFundAuthConfig.getCustomerAppId());
        request.setMerchantNum(signAliAuthMerchant.getMerchantNum());
        request.setAliAuthOrderNum(orderAuthorizationPay.getAliAuthOrderNumber());
        request.setAliAuthOperationNum(orderAuthorizationPay.getFreezeAliOperationNumber());
        request.setOutAuthOrderNum(orderAuthorizationPay.getOutAuthOrderNumber());
        request.setOutAuthOperationNum(orderAuthorizationPay.getFreezeOutOperationNumber());
        request.setNonceStr(RandomDigital.randomNumberAll(24));
        log.info("支付宝预授权刷新查询请求参数:" + request + "...");
        PolyClient polyClient = new PolyModelClient(aliPayFundAuthConfig.getCustomerKey());
        AliFundAuthOperationDetailQueryResponse response = polyClient.execute(request);
        // A null response, or a success flag other than "T", ends execute quietly with FAILED;
        // tradeState and the freeze fields keep whatever they held before.
        if (response == null || !"T".equals(response.getIsSuccess())) {
            log.info("支付宝预授权刷新查询未成功:" + (response == null ? null : response.getErrorMsg()));
            setStatus(PayTransaction.Status.FAILED);
            return;
        }
        log.info("支付宝预授权刷新查询返回:" + response + "...");
        // Status mapping: SUCCESS gives order FREEZE and authorization FREEZE. CLOSED gives order
        // CLOSED and authorization FREEZE_FAILED. INIT gives order NOT_PAID with no authorization
        // status. Any other value changes neither.
        if ("SUCCESS".equals(response.getStatus())) {
            this.tradeState = (byte) PayOrder.Status.FREEZE.getCode();
            this.authorizationStatus = OrderAuthorizationPay.Status.FREEZE;
        } else if ("CLOSED".equals(response.getStatus())) {
            this.tradeState = (byte) PayOrder.Status.CLOSED.getCode();
            this.authorizationStatus = OrderAuthorizationPay.Status.FREEZE_FAILED;
        } else if ("INIT".equals(response.getStatus())) {
            this.tradeState = (byte) PayOrder.Status.NOT_PAID.getCode();
        }
        if (response.getFreezeAmount() != null) {
            // The amount string is parsed as it comes, so "100.00" becomes 100.00; a non-numeric
            // string throws NumberFormatException out of execute.
            this.freezeAmount = new BigDecimal(response.getFreezeAmount());
        }
        if (response.getAliTransTime() != null) {
            // The transaction time is read as epoch milliseconds, so "1000" is one second after
            // the epoch; a non-numeric value throws NumberFormatException.
            this.freezeTime = new Date(Long.valueOf(response.getAliTransTime()));
        }
        // These two are copied without a null check, unlike amount and time, so a response without
        // them leaves the fields null.
        this.aliAuthOrderNumber = response.getAliAuthOrderNum();
        this.freezeAliOperationNumber = response.getAliAuthOperationNum();
        // FINISHED is set even when the status matched none of the three cases.
        setStatus(PayTransaction.Status.FINISHED);
    }

    @Override
    public void snyc(Object obj) {

    }

    public OrderAuthorizationPayId getOrderAuthorizationPayId() {
        return orderAuthorizationPayId;
    }

    public OrderAuthorizationPay.Status getAuthorizationStatus() {
        return authorizationStatus;
    }

    public BigDecimal getFreezeAmount() {
        return freezeAmount;
    }

    public Date getFreezeTime() {
        return freezeTime;
    }

    public String getAliAuthOrderNumber() {
        return aliAuthOrderNumber;
    }

    public String getFreezeAliOperationNumber() {
        return freezeAliOperationNumber;
    }
}
