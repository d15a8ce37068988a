/*
 * Creates and confirms an installment payment through the LBF gateway for one pay order. execute
 * loads the pay order, the merchant's LBF sign-up and the merchant, and marks the order failed
 * when the merchant is disabled. Otherwise it stores a new OrderLBFPay record and builds a signed
 * create-order request whose JSON and server URL are left in the inherited fields paramsJson and
 * polyUrl. snyc later sends a confirm-receipt request carrying the contract code stored on that
 * record and, on a successful answer, writes the receipt details back. Repositories are looked up
 * by bean name from SpringDomainRegistry on each call.
 */
package com.brivitra.domain.payment.service.pay.installment.model;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.config.LBFPayConfig;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractLBFPayTransaction;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.polypay.lbf.request.LBFOrderConfirmRequest;
import com.brivitra.polypay.lbf.request.LBFOrderCreateRequest;
import com.brivitra.polypay.lbf.response.LBFOrderConfirmResponse;
import com.brivitra.polypay.utils.ConvertUtils;
import com.brivitra.polypay.utils.SignUtils;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LBFPayTransaction extends AbstractLBFPayTransaction {
    private static final Logger log = LoggerFactory.getLogger("pay");

    /**
     * Optional; when present with an id, it is appended to the front-end callback URL as a
     * webSocketId query parameter.
     */
    protected WebSocketId webSocketId;
    /**
     * Supplies the app id, signing key and callback URLs used by both requests.
     */
    private LBFPayConfig lbfPayConfig;

    public LBFPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money money,
                             WebSocketId webSocketId, LBFPayConfig lbfPayConfig) {
        super(payOrderId, payChannelId, payEntry, money);
        this.webSocketId = webSocketId;
        this.lbfPayConfig = lbfPayConfig;
    }

    @Override
    public void execute() {
        PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        PayOrder payOrder = payOrderRepository.fromId(getPayOrderId());
        // Prefixing the pay order number with "lbf" gives the gateway order id, e.g. "12345"
        // becomes "lbf12345"; the same value is stored on the record and sent as orderId, which
        // ties the two together.
        String lbfOrderNumber = "lbf" + payOrder.getPayOrderNumber().getOrderNumber();

        SignLBFMerchantRepository signLBFMerchantRepository = (SignLBFMerchantRepository) SpringDomainRegistry.getBean("signLBFMerchantRepository");
        // The merchant must have an LBF sign-up record, since its fields are read below with no
        // null check.
        SignLBFMerchant signLBFMerchant = signLBFMerchantRepository.fromMerchantId(payOrder.getMerchantId());
        OrderLBFPayRepository orderLBFPayRepository = (OrderLBFPayRepository) SpringDomainRegistry.getBean("orderLBFPayRepository");
        MerchantRepository merchantRepository = (MerchantRepository) SpringDomainRegistry.getBean("merchantRepository");
        // Only BaseException is caught: a disabled merchant marks the pay order failed and
        // persists it before rethrowing, while other exceptions propagate without changing the
        // order.
        try {
            Merchant merchant = merchantRepository.fromId(payOrder.getMerchantId());
            if (merchant.isDisable()) {
                throw new BaseException("080000", "商户已禁用支付功能，请联系上级服务商开通");
            }
        } catch (BaseException e) {
            log.error("出错", e);
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            throw e;
        }

        // Converts the amount from yuan to fen as a whole-number string, e.g. 12.50 becomes
        // "1250"; the half-up rounding to scale 0 removes small errors the double multiplication
        // can introduce.
        String orderAmount = new BigDecimal(getAmount().getValue().doubleValue() * 100).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        // The same term count is stored on the record and sent in the request, so both must stay
        // in step.
        String txnTerms = "12";//支付期数
        // A new record starts as not effective, not received and waiting for receipt; the LBF
        // merchant name fills both the full-name and short-name fields.
        OrderLBFPay orderLBFPay = new OrderLBFPay(
                payOrder.getId(),
                payOrder.getAgentId(),
                payOrder.getMerchantId(),
                payOrder.getStoreId(),
                payOrder.getMerchantUserId(),
                payOrder.getStoreUserId(),
                payOrder.getQrcodeId(),
                OrderLBFPay.TxnType.PAYORREPAYMENT,
                OrderLBFPay.ContractsState.NOTEFFECTIVE,
                OrderLBFPay.Receipt.NOTRECEIVED,
                OrderLBFPay.Status.WAITRECEIVED,
                lbfOrderNumber,
                signLBFMerchant.getLbfMerchantName(),
                signLBFMerchant.getLbfMerchantName(),
                txnTerms,
                orderAmount,
                "0"
        );
        // Saved before the request is built, so the record exists even if the request is never
        // sent; snyc later reads it back by pay order id.
        orderLBFPayRepository.save(orderLBFPay);

        LBFOrderCreateRequest lbfOrderCreateRequest = new LBFOrderCreateRequest();
        //appId
        lbfOrderCreateRequest.setAppId(lbfPayConfig.getCustomerAppId());
        //随机字符串
        lbfOrderCreateRequest.setNonceStr(RandomDigital.randomNumberAll(24));
        //交易总金额(分)
        lbfOrderCreateRequest.setTxnAmt(orderAmount);
        //支付期数
        lbfOrderCreateRequest.setTxnTerms(txnTerms);
        //分分期商户号
        lbfOrderCreateRequest.setMerId(signLBFMerchant.getInstallmentNumber());
        //商户全名
        lbfOrderCreateRequest.setMerName(signLBFMerchant.getLbfMerchantName());
        //商户简称
        lbfOrderCreateRequest.setMerAbbr(signLBFMerchant.getLbfMerchantName());
        //支付结果页面响应路径
        lbfOrderCreateRequest.setFrontUrl(lbfPayConfig.getCreateCallback() + (webSocketId == null || webSocketId.getId() == null ? "" : "?webSocketId=" + webSocketId.getId()));
        //支付结果后台接收通知URL
        lbfOrderCreateRequest.setBackUrl(lbfPayConfig.getRepaymentCallback());
        //商城订单号
        lbfOrderCreateRequest.setOrderId(lbfOrderNumber);

        // The signature is computed over all other fields and only then added as "sign", with the
        // customer key appended as "&key=..."; adding it earlier would make it sign itself.
        Map<String, String> map = ConvertUtils.objectToMap(lbfOrderCreateRequest, false);
        map.put("sign", SignUtils.sign(map, "&key=" + lbfPayConfig.getCustomerKey()));

        // The JSON includes the sign entry and, together with polyUrl, carries the request out of
        // execute.
        paramsJson = JSON.toJSONString(map);
        polyUrl = lbfOrderCreateRequest.getServerUrl();

        log.info("乐百分支付请求参数:" + paramsJson + "...");
        log.info("乐百分支付请求地址:" + polyUrl + "...");
    }

    @Override
    public void snyc(Object object) {
        String carriersNote = (String) object;
        PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        PayOrder payOrder = payOrderRepository.fromId(getPayOrderId());

        SignLBFMerchantRepository signLBFMerchantRepository = (SignLBFMerchantRepository) SpringDomainRegistry.getBean("signLBFMerchantRepository");
        SignLBFMerchant signLBFMerchant = signLBFMerchantRepository.fromMerchantId(payOrder.getMerchantId());
        OrderLBFPayRepository orderLBFPayRepository = (OrderLBFPayRepository) SpringDomainRegistry.getBean("orderLBFPayRepository");
        // Reads the record saved by execute; its contract code is sent in the confirm request, so
        // execute must have run for this pay order.
        OrderLBFPay orderLBFPay = orderLBFPayRepository.fromPayOrderId(payOrder.getId());

        LBFOrderConfirmRequest lbfOrderConfirmRequest = new LBFOrderConfirmRequest();
        lbfOrderConfirmRequest.setAppId(lbfPayConfig.getCustomerAppId());
        lbfOrderConfirmRequest.setNonceStr(RandomDigital.randomNumberAll(24));
        lbfOrderConfirmRequest.setMerId(signLBFMerchant.getInstallmentNumber());
        lbfOrderConfirmRequest.setMerName(signLBFMerchant.getLbfMerchantName());
        lbfOrderConfirmRequest.setMerAbbr(signLBFMerchant.getLbfMerchantName());
        lbfOrderConfirmRequest.setCarriersNote(carriersNote);
        lbfOrderConfirmRequest.setContractsCode(orderLBFPay.getContractsCode());

        // The client is built with the customer key, the same key used to sign the create request.
        PolyClient polyClient = new PolyModelClient(lbfPayConfig.getCustomerKey());
        log.info("乐百分确认收货请求：" + lbfOrderConfirmRequest.toString());
        LBFOrderConfirmResponse lbfOrderConfirmResponse = polyClient.execute(lbfOrderConfirmRequest);
        // Three checks, each throwing BaseException and leaving the record unchanged: a null
        // response, isSuccess other than "T", and a response code other than "0000".
        if (lbfOrderConfirmResponse == null) {
            log.info("lbfOrderConfirmResponse is null ...");
            throw new BaseException("080000", "系统异常，请稍后再试");
        }
        log.info("乐百分确认收货返回：" + lbfOrderConfirmResponse.toString());
        if (!"T".equals(lbfOrderConfirmResponse.getIsSuccess())) {
            log.info(lbfOrderConfirmResponse.getErrorMsg());
            throw new BaseException("080000", lbfOrderConfirmResponse.getErrorMsg());
        }
        if (!"0000".equals(lbfOrderConfirmResponse.getRespCode())) {
            throw new BaseException("080000", lbfOrderConfirmResponse.getRespMsg());
        }
        // Copies the gateway's merchant details, contract code, response and query id onto the
        // record; the update below must follow, or these values are never persisted.
        orderLBFPay.doReceipt(
                lbfOrderConfirmResponse.getMerId(),
                lbfOrderConfirmResponse.getMerName(),
                lbfOrderConfirmResponse.getMerAbbr(),
                lbfOrderConfirmResponse.getContractsCode(),
                lbfOrderConfirmResponse.getRespCode(),
                lbfOrderConfirmResponse.getRespMsg(),
                lbfOrderConfirmResponse.getRespTime(),
                lbfOrderConfirmResponse.getQueryId()
        );

        orderLBFPayRepository.update(orderLBFPay);
    }
}
