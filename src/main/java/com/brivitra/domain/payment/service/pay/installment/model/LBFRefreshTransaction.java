/*
 * Asks LBF for the current state of one pay order's installment contract, stores the answer on the
 * order's LBF pay record, then sets this transaction's amount, tradeState and payTime. execute
 * loads the pay order first, because its merchant id finds the signed LBF merchant and its id
 * finds the LBF pay record. These two supply the merchant and contract fields of the query
 * request, which a client keyed with the config's customer key sends.
 * LBFRefreshTransactionRepository.update later reads tradeState, and it marks the stored
 * transaction FINISHED only when tradeState is PAID.
 */
package com.brivitra.domain.payment.service.pay.installment.model;

import com.brivitra.commons.DateUtils;
import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.config.LBFPayConfig;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefreshTransaction;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.polypay.lbf.request.LBFOrderQueryRequest;
import com.brivitra.polypay.lbf.response.LBFOrderQueryResponse;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;

import java.text.ParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 乐百分支付订单刷新 领域对象
 */
public class LBFRefreshTransaction extends AbstractRefreshTransaction {

    /**
     * Log lines go to the logger named "pay", the same name the refund transaction uses, so
     * refresh and refund requests appear in one log.
     */
    private static final Logger log = LoggerFactory.getLogger("pay");

    /**
     * Kept from construction. It supplies the app id put into the request and the customer key
     * that builds the client.
     */
    private LBFPayConfig lbfPayConfig;

    public LBFRefreshTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, LBFPayConfig lbfPayConfig) {
        super(payOrderId, payChannelId, payEntry);
        this.lbfPayConfig = lbfPayConfig;
    }

    /**
     * Does nothing. For this class the refresh happens only in execute.
     */
    @Override
    public void snyc(Object req) {

    }

    @Override
    public void execute() {
        // The class has no injected fields, so each repository is fetched from the registry by
        // bean name.
        PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        PayOrder payOrder = payOrderRepository.fromId(getPayOrderId());

        SignLBFMerchantRepository signLBFMerchantRepository = (SignLBFMerchantRepository) SpringDomainRegistry.getBean("signLBFMerchantRepository");
        // The signed merchant's installment number becomes merId, and its LBF merchant name fills
        // both merName and merAbbr.
        SignLBFMerchant signLBFMerchant = signLBFMerchantRepository.fromMerchantId(payOrder.getMerchantId());

        OrderLBFPayRepository orderLBFPayRepository = (OrderLBFPayRepository) SpringDomainRegistry.getBean("orderLBFPayRepository");
        // This record supplies the LBF order number and contracts code for the query. The same
        // object is then changed by doRefresh and written back after the response checks pass.
        OrderLBFPay orderLBFPay = orderLBFPayRepository.fromPayOrderId(payOrder.getId());

        LBFOrderQueryRequest lbfOrderQueryRequest = new LBFOrderQueryRequest();
        lbfOrderQueryRequest.setAppId(lbfPayConfig.getCustomerAppId());
        // Each query carries a fresh 24-character nonce.
        lbfOrderQueryRequest.setNonceStr(RandomDigital.randomNumberAll(24));
        lbfOrderQueryRequest.setMerId(signLBFMerchant.getInstallmentNumber());
        lbfOrderQueryRequest.setMerName(signLBFMerchant.getLbfMerchantName());
        // The merchant name is sent as both the name and the abbreviation.
        lbfOrderQueryRequest.setMerAbbr(signLBFMerchant.getLbfMerchantName());
        lbfOrderQueryRequest.setOrderId(orderLBFPay.getLbfOrderNumber());
        lbfOrderQueryRequest.setContractsCode(orderLBFPay.getContractsCode());

        // A new client is built on every call, so a changed customer key in the config takes
        // effect on the next refresh.
        PolyClient polyClient = new PolyModelClient(lbfPayConfig.getCustomerKey());
        log.info("乐百分刷新请求：" + lbfOrderQueryRequest.toString());
        // The result is cast to LBFOrderQueryResponse, so a response of another type would throw
        // ClassCastException before any check runs.
        LBFOrderQueryResponse lbfOrderQueryResponse = (LBFOrderQueryResponse) polyClient.execute(lbfOrderQueryRequest);
        // The response is checked in three steps: no response, isSuccess not "T", then respCode
        // not "0000". Each failure throws BaseException "080000" before anything is saved.
        if (lbfOrderQueryResponse == null) {
            log.info("lbfOrderQueryResponse is null ...");
            throw new BaseException("080000", "系统异常，请稍后再试");
        }

        log.info("乐百分刷新响应：" + lbfOrderQueryResponse.toString());
        if (!"T".equals(lbfOrderQueryResponse.getIsSuccess())) {
            log.info(lbfOrderQueryResponse.getErrorMsg());
            throw new BaseException("080000", lbfOrderQueryResponse.getErrorMsg());
        }

        if (!"0000".equals(lbfOrderQueryResponse.getRespCode())) {
            throw new BaseException("080000", lbfOrderQueryResponse.getRespMsg());
        }

        // 保存返回数据
        orderLBFPay.doRefresh(
                lbfOrderQueryResponse.getMerId(),
                lbfOrderQueryResponse.getMerName(),
                lbfOrderQueryResponse.getMerAbbr(),
                lbfOrderQueryResponse.getOrderId(),
                lbfOrderQueryResponse.getContractsCode(),
                lbfOrderQueryResponse.getContractsState(),
                lbfOrderQueryResponse.getSumTerms(),
                lbfOrderQueryResponse.getSumAmount(),
                lbfOrderQueryResponse.getRemainAmount(),
                lbfOrderQueryResponse.getValueAdded(),
                lbfOrderQueryResponse.getReceipt(),
                lbfOrderQueryResponse.getOrigRespCode(),
                lbfOrderQueryResponse.getOrigRespMsg(),
                lbfOrderQueryResponse.getRespCode(),
                lbfOrderQueryResponse.getRespMsg(),
                lbfOrderQueryResponse.getRespTime(),
                lbfOrderQueryResponse.getQueryId(),
                lbfOrderQueryResponse.getRate());

        // The response is stored before the state is mapped. If the mapping below throws, the
        // refreshed order data is already saved.
        orderLBFPayRepository.update(orderLBFPay);

        // The amount comes from the pay order, not from the query response.
        super.setAmount(payOrder.getPayment().getAmount());
        // 合同状态映射为订单状态
        switch (lbfOrderQueryResponse.getContractsState()) {
            // Contract state mapping: "0" gives CLOSED, "1" to "4" all give PAID, and "5" gives
            // REFUNDED. For example, contractsState "3" sets tradeState to PAID, so the repository
            // marks the stored row FINISHED.
            case "0":
                this.tradeState = (byte) PayOrder.Status.CLOSED.getCode();
                break;
            case "1":
                this.tradeState = (byte) PayOrder.Status.PAID.getCode();
                break;
            case "2":
                this.tradeState = (byte) PayOrder.Status.PAID.getCode();
                break;
            case "3":
                this.tradeState = (byte) PayOrder.Status.PAID.getCode();
                break;
            case "4":
                this.tradeState = (byte) PayOrder.Status.PAID.getCode();
                break;
            case "5":
                this.tradeState = (byte) PayOrder.Status.REFUNDED.getCode();
                break;
            // Any other code, including an empty string, gives NOT_PAID. A null contractsState
            // would instead make the string switch throw NullPointerException, after the record
            // has already been updated.
            default:
                this.tradeState = (byte) PayOrder.Status.NOT_PAID.getCode();
                break;
        }
        // Pay time is set only when respTime is non-empty. It is parsed as yyyyMMddHHmmss. If
        // parsing fails, payTime keeps its previous value and execute still completes.
        if (lbfOrderQueryResponse.getRespTime() != null && !lbfOrderQueryResponse.getRespTime().isEmpty()) {
            try {
                // payTime is assigned only here. On a refresh whose respTime is missing or
                // unparsable, it keeps whatever value it held before.
                this.payTime = DateUtils.parseDate(lbfOrderQueryResponse.getRespTime(), "yyyyMMddHHmmss");
            } catch (ParseException e) {
                // The parse failure is printed to standard error, not written to the "pay" log,
                // and it is not rethrown.
                e.printStackTrace();
            }
        }
    }
}
