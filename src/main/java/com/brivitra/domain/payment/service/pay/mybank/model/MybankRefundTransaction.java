/*
 * Sends a refund for one pay order through Mybank and, when the bank reports success, writes the
 * local records of it. execute fetches the pay order, the merchant's Mybank signing record, the
 * merchant and the original Mybank payment from repositories it looks up in SpringDomainRegistry.
 * It then builds a MybankOrderRefundRequest and sends it through a PolyModelClient created with
 * the configured customer key. A missing order or signing record, a disabled merchant, a null
 * response or a failed result each throws BaseException with code 080000 before anything is saved.
 * On success it saves an AgentOrderTransaction, then an OrderRefund pointing at that transaction,
 * then an Alipay or WeChat refund row keyed by the OrderRefund id.
 */
package com.brivitra.domain.payment.service.pay.mybank.model;

import com.brivitra.domain.mobilepay.signed.mybank.model.SignMyBankMerchantRepository;
import com.brivitra.domain.mobilepay.signed.mybank.model.SignMyBankMerchant;
import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.config.MybankConfig;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderAliRefund;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderAliRefundRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderRefund;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderRefundRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderWXRefund;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderWXRefundRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefundPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.OrderTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.polypay.mybank.request.MybankOrderRefundRequest;
import com.brivitra.polypay.mybank.response.MybankOrderRefundResponse;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;
import com.brivinia.partner.platform.model.AgentOrderTransaction;

import java.math.BigDecimal;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 网商银行退款
 *
 */
public class MybankRefundTransaction extends AbstractRefundPayTransaction {
    private static final Logger log = LoggerFactory.getLogger(MybankRefundTransaction.class);

    /**
     * Supplies the app id and customer key used for each refund request; the constructor sets it
     * once.
     */
    private MybankConfig mybankConfig;

    /**
     * These repository fields stay null until execute assigns them from SpringDomainRegistry; the
     * constructor only stores the config.
     */
    private SignMyBankMerchantRepository signMyBankMerchantRepository;

    private PayOrderRepository payOrderRepository;

    private OrderMybankPayRepository orderMybankPayRepository;

    private OrderTransactionRepository orderTransactionRepository;

    private OrderRefundRepository orderRefundRepository;

    private OrderWXRefundRepository orderWXRefundRepository;

    private OrderAliRefundRepository orderAliRefundRepository;

    /**
     * amount is the requested refund amount; it reaches the bank as the String.valueOf form of its
     * value.
     */
    public MybankRefundTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount,MybankConfig mybankConfig) {
        super(payOrderId, payChannelId, payEntry, amount);
        this.mybankConfig = mybankConfig;
    }

    @Override
    public void execute() {

        log.info("发起网商银行支付退款...");
        //查询订单
        payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        PayOrder payOrder = payOrderRepository.fromId(this.getPayOrderId());
        if (payOrder == null) {
            throw new BaseException("080000", "订单信息有误");
        }

        //查询网商银行签约信息
        signMyBankMerchantRepository = (SignMyBankMerchantRepository) SpringDomainRegistry.getBean("signMyBankMerchantRepository");
        // The signing record is keyed by the numeric id of the order's merchant and supplies the
        // bank-side merchant number for the request.
        SignMyBankMerchant signMyBankMerchant = signMyBankMerchantRepository.fromMerchantId(payOrder.getMerchantId().getId());
        if (signMyBankMerchant == null){
            throw new BaseException("080000", "签约信息有误");
        }

        // The repositories are fetched on every execute call because nothing injects them into
        // this object.
        orderTransactionRepository = (OrderTransactionRepository) SpringDomainRegistry.getBean("orderTransactionRepository");
        orderMybankPayRepository = (OrderMybankPayRepository)SpringDomainRegistry.getBean("orderMybankPayRepository");
        orderRefundRepository = (OrderRefundRepository) SpringDomainRegistry.getBean("orderRefundRepository");
        orderAliRefundRepository = (OrderAliRefundRepository)SpringDomainRegistry.getBean("orderAliRefundRepository");
        orderWXRefundRepository = (OrderWXRefundRepository)SpringDomainRegistry.getBean("orderWXRefundRepository");
        MerchantRepository merchantRepository = SpringDomainRegistry.getBean(MerchantRepository.class);
        Merchant merchant = merchantRepository.fromId(payOrder.getMerchantId());
        // The disabled check runs before any bank call, so a blocked merchant never reaches
        // Mybank.
        if(merchant.isDisable()){
            throw new BaseException("080000", "商户已禁用支付功能，请联系上级服务商开通");
        }

        // The original Mybank payment record supplies the bank order number and the device IP that
        // the refund request must repeat.
        OrderMybankPay orderMybankPay = orderMybankPayRepository.fromPayOrder(payOrder.getId());
        //判断平台支持品牌
        PayEntry payEntry = payOrder.getPayment().getPayEntry();

        // The refund number is the order number plus five random digits; for example order number
        // P100 with digits 48213 gives P10048213, which is sent as the out refund number.
        this.refundOrderNumber = payOrder.getPayOrderNumber().getOrderNumber() + RandomDigital.randomOnlyNumber(5);
        //创建汇聚客户端
        PolyClient polyClient = new PolyModelClient(mybankConfig.getCustomerKey());
        MybankOrderRefundRequest mybankOrderRefundRequest = new MybankOrderRefundRequest();
        mybankOrderRefundRequest.setAppId(mybankConfig.getCustomerAppId());
        // Each request gets a fresh random nonce of length 24.
        mybankOrderRefundRequest.setNonceStr(RandomDigital.randomNumberAll(24));
        mybankOrderRefundRequest.setMerchantNum(signMyBankMerchant.getMerchantNum());
        mybankOrderRefundRequest.setOutRefundNum(this.refundOrderNumber);
        mybankOrderRefundRequest.setOrderNum(orderMybankPay.getOrderNumber());
        mybankOrderRefundRequest.setRefundAmt(String.valueOf(this.getAmount().getValue()));
        mybankOrderRefundRequest.setDeviceIp(orderMybankPay.getDeviceCreateIp());
        log.info("网商银行退款请求参数：" + mybankOrderRefundRequest.toString());
        MybankOrderRefundResponse mybankOrderRefundResponse =  polyClient.execute(mybankOrderRefundRequest);
        log.info("网商银行退款返回参数：" + mybankOrderRefundResponse);
        // A null response is treated as a system error and nothing is recorded.
        if(mybankOrderRefundResponse == null){
            log.info("系统异常，请稍后再试");
            throw new BaseException("080000","系统异常，请稍后再试");
        }
        log.info("网商银行退单请求返回结果："+mybankOrderRefundResponse.toString()+"...");

        // Only the exact string T counts as success; any other value, including null, throws with
        // the bank's error message.
        if(!"T".equals(mybankOrderRefundResponse.getIsSuccess())){
            log.info(mybankOrderRefundResponse.getErrorMsg());
            throw new BaseException("080000",mybankOrderRefundResponse.getErrorMsg());
        }else{
            // tradeState is set before the records are written, so it reads SUCCESS even if a
            // later save throws.
            this.tradeState = "SUCCESS";
            //订单交易流水
            AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
            orderTransaction.setCreateTime(new Date());
            orderTransaction.setOrderId(this.getPayOrderId().getId());
            orderTransaction.setPayChannelId(this.getPayChannelId().getId());
            orderTransaction.setPayEntry(this.getPayEntry().value);
            orderTransaction.setType((byte)this.getType().getCode());
            orderTransaction.setStatus((byte) PayTransaction.Status.FINISHED.getCode());
            // The recorded amount is the refund amount the bank reports, not the requested amount;
            // when the bank omits it, zero is recorded.
            orderTransaction.setAmount(mybankOrderRefundResponse.getRefundAmt() != null ? new BigDecimal(mybankOrderRefundResponse.getRefundAmt()) : BigDecimal.ZERO);
            orderTransaction.setEndTime(new Date());
            orderTransaction.setUpdateTime(new Date());
            // The transaction is saved before OrderRefund is built, because the refund reads
            // orderTransaction.getId() to link to it.
            orderTransactionRepository.save(orderTransaction);
            //订单退款
            OrderRefund orderRefund = new OrderRefund();
            orderRefund.setPayOrderId(payOrder.getId());
            orderRefund.setOrderTranscationId(orderTransaction.getId());
            orderRefund.setMerchantId(payOrder.getMerchantId());
            orderRefund.setMerchantUserId(payOrder.getMerchantUserId());
            orderRefund.setPayEntry(payOrder.getPayment().getPayEntry());
            orderRefund.setStoreId(payOrder.getStoreId());
            // The same reported amount is parsed here as a Double for Money, with 0 when it is
            // absent.
            orderRefund.setRefundAmount(new Money(mybankOrderRefundResponse.getRefundAmt() != null ? Double.valueOf(mybankOrderRefundResponse.getRefundAmt()) : 0));
            // The refund number stored comes from the response's out refund number, which should
            // echo the number generated above.
            orderRefund.setRefundOrderNumber(mybankOrderRefundResponse.getOutRefundNum());
            orderRefund.setCreateTime(new Date());
            orderRefund.setUpdateTime(new Date());
            //更新退款状态
            orderRefund.successRefund();
            orderRefund.setRefundTime(new Date());
            orderRefundRepository.save(orderRefund);

            // Only ALIPAY and WXPAY get a brand refund row; any other entry leaves just the
            // transaction and OrderRefund records.
            if(PayEntry.ALIPAY.equals(payEntry)){
                //支付宝退款记录
                OrderAliRefund orderAliRefund = new OrderAliRefund(orderRefund.getId(), mybankOrderRefundResponse.getRefundAmt() != null ? new BigDecimal(mybankOrderRefundResponse.getRefundAmt()) : BigDecimal.ZERO);
                orderAliRefundRepository.save(orderAliRefund);
            }else if(PayEntry.WXPAY.equals(payEntry)){
                OrderWXRefund orderWXRefund = new OrderWXRefund(orderRefund.getId(), mybankOrderRefundResponse.getRefundAmt() != null ? new BigDecimal(mybankOrderRefundResponse.getRefundAmt()) : BigDecimal.ZERO);
                orderWXRefundRepository.save(orderWXRefund);
            }
        }
    }

    /**
     * Has no body; all result handling for this refund happens synchronously inside execute.
     */
    @Override
    public void snyc(Object o) {

    }

}
