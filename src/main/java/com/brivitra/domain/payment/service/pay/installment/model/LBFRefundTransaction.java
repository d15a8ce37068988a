/*
 * Runs an installment refund with the external provider and records its outcome. execute loads the
 * pay order, the merchant's signing record, the order's pay record and the merchant from
 * Spring-registered repositories, rejects disabled merchants, then sends a refund request signed
 * with the configured customer key. After checking the success flag and response code it settles
 * the refund amount, saves an OrderLBFRefund, copies the response onto the pay record, updates
 * both records and maps the returned state to tradeState. Every failure is raised as a
 * BaseException with code 080000.
 */
package com.brivitra.domain.payment.service.pay.installment.model;

import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.config.LBFPayConfig;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefundPayTransaction;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.polypay.lbf.request.LBFOrderRefundRequest;
import com.brivitra.polypay.lbf.response.LBFOrderRefundResponse;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 乐百分退款 领域对象
 */
public class LBFRefundTransaction extends AbstractRefundPayTransaction {

    /**
     * Logs to the shared "pay" logger name rather than to a per-class logger.
     */
    private static final Logger log = LoggerFactory.getLogger("pay");

    /**
     * Supplies the app id, signing key and refund callback URL for the request.
     */
    private LBFPayConfig lbfPayConfig;

    public LBFRefundTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, LBFPayConfig lbfPayConfig) {
        super(payOrderId, payChannelId, payEntry, amount);
        this.lbfPayConfig = lbfPayConfig;
    }

    @Override
    public void snyc(Object req) {

    }

    @Override
    public void execute() {
        // This object is built with its constructor rather than injected, so each repository is
        // fetched by bean name; a renamed bean makes this lookup fail.
        PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        PayOrder payOrder = payOrderRepository.fromId(getPayOrderId());
        // The refund order number is the pay order's number with the string from
        // RandomDigital.randomOnlyNumber(5) appended.
        this.refundOrderNumber = payOrder.getPayOrderNumber().getOrderNumber()
                + RandomDigital.randomOnlyNumber(5);

        SignLBFMerchantRepository signLBFMerchantRepository = (SignLBFMerchantRepository) SpringDomainRegistry.getBean("signLBFMerchantRepository");
        SignLBFMerchant signLBFMerchant = signLBFMerchantRepository.fromMerchantId(payOrder.getMerchantId());

        OrderLBFPayRepository orderLBFPayRepository = (OrderLBFPayRepository) SpringDomainRegistry.getBean("orderLBFPayRepository");
        OrderLBFPay orderLBFPay = orderLBFPayRepository.fromPayOrderId(payOrder.getId());

        MerchantRepository merchantRepository = (MerchantRepository) SpringDomainRegistry.getBean("merchantRepository");
        Merchant merchant = merchantRepository.fromId(payOrder.getMerchantId());
        // The disabled-merchant check comes before any remote call, so a disabled merchant never
        // reaches the provider and nothing is saved.
        if (merchant.isDisable()) {
            throw new BaseException("080000", "商户已禁用支付功能，请联系上级服务商开通");
        }

        LBFOrderRefundRequest lbfOrderRefundRequest = new LBFOrderRefundRequest();
        lbfOrderRefundRequest.setAppId(lbfPayConfig.getCustomerAppId());
        // A new nonce is generated for each request.
        lbfOrderRefundRequest.setNonceStr(RandomDigital.randomNumberAll(24));
        lbfOrderRefundRequest.setMerId(signLBFMerchant.getInstallmentNumber());
        lbfOrderRefundRequest.setMerName(signLBFMerchant.getLbfMerchantName());
        // The abbreviation field is filled with the same merchant name as MerName.
        lbfOrderRefundRequest.setMerAbbr(signLBFMerchant.getLbfMerchantName());
        lbfOrderRefundRequest.setContractsCode(orderLBFPay.getContractsCode());
        lbfOrderRefundRequest.setBackUrl(lbfPayConfig.getRefundCallback());

        // A new client is built per call, signed with the customer key from the config.
        PolyClient polyClient = new PolyModelClient(lbfPayConfig.getCustomerKey());
        log.info("乐百分退款请求：" + lbfOrderRefundRequest.toString());
        LBFOrderRefundResponse lbfOrderRefundResponse = (LBFOrderRefundResponse) polyClient.execute(lbfOrderRefundRequest);
        // A null response throws a generic error before anything is persisted.
        if (lbfOrderRefundResponse == null) {
            log.info("lbfOrderRefundResponse is null ...");
            throw new BaseException("080000", "系统异常，请稍后再试");
        }

        log.info("乐百分退款响应：" + lbfOrderRefundResponse.toString());
        // The response must pass two checks in turn: isSuccess exactly "T", then respCode exactly
        // "0000"; either failure throws with the provider's message and nothing is saved.
        if (!"T".equals(lbfOrderRefundResponse.getIsSuccess())) {
            log.info(lbfOrderRefundResponse.getErrorMsg());
            throw new BaseException("080000", lbfOrderRefundResponse.getErrorMsg());
        }

        if (!"0000".equals(lbfOrderRefundResponse.getRespCode())) {
            throw new BaseException("080000", lbfOrderRefundResponse.getRespMsg());
        }

        // The amount from the response is used unless it is null, empty or "0", in which case the
        // full transaction amount from the pay record is used instead.
        String refundAmount = "";
        if (lbfOrderRefundResponse.getAmount() != null && !lbfOrderRefundResponse.getAmount().isEmpty() && !"0".equals(lbfOrderRefundResponse.getAmount())) {
            refundAmount = lbfOrderRefundResponse.getAmount();
        } else {
            refundAmount = orderLBFPay.getTxnAmt();
        }
        // Divides by 100 before storing as Money, e.g. "12345" becomes 123.45; dividing by 100
        // always terminates, so the unscaled divide cannot throw, but a non-numeric string throws
        // NumberFormatException.
        super.setAmount(new Money(Double.valueOf(new BigDecimal(refundAmount).divide(BigDecimal.valueOf(100)).doubleValue())));

        // A null state is passed to getStatus as -1, while a non-numeric state throws
        // NumberFormatException.
        OrderLBFRefund orderLBFRefund = new OrderLBFRefund(payOrder.getId(),
                refundAmount,
                refundOrderNumber,
                OrderLBFRefund.Status.getStatus(lbfOrderRefundResponse.getState() != null ? Integer.parseInt(lbfOrderRefundResponse.getState()) : -1));
        OrderLBFRefundRepository orderLBFRefundRepository = (OrderLBFRefundRepository) SpringDomainRegistry.getBean("orderLBFRefundRepository");
        // The refund record is saved first and updated again only after the pay record has been
        // written.
        orderLBFRefundRepository.save(orderLBFRefund);

        // 设置退款返回的数据
        orderLBFPay.editByRefundsCallback(
                lbfOrderRefundResponse.getOrderId(),
                null,
                lbfOrderRefundResponse.getMerId(),
                "",
                lbfOrderRefundResponse.getMerName(),
                lbfOrderRefundResponse.getMerAbbr(),
                lbfOrderRefundResponse.getQueryId(),
                lbfOrderRefundResponse.getContractsCode(),
                "",
                "",
                "",
                refundAmount,
                lbfOrderRefundResponse.getRespMsg(),
                lbfOrderRefundResponse.getRespTime(),
                lbfOrderRefundResponse.getRespCode());

        orderLBFPayRepository.update(orderLBFPay);

        orderLBFRefundRepository.update(orderLBFRefund);

        // 退款状态映射为交易状态
        if ("1".equals(lbfOrderRefundResponse.getState())) {
            this.tradeState = "SUCCESS";
        } else if ("2".equals(lbfOrderRefundResponse.getState())) {
            this.tradeState = "PROCESSING";
        } else {
            this.tradeState = "FAILED";
        }
    }

}
