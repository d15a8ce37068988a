/*
 * Runs one Alipay payment in which the merchant scans the customer's code, through the Lakala
 * aggregated-pay client, and records the result on a pay order. execute first checks the
 * merchant's signing record and enabled flag, then sends the pay request. A reply whose isSuccess
 * is not "T" marks the order failed and rethrows. A reply with isSuccess "T" and status "0"
 * upserts three records: the channel transaction, the Alipay record and the Lakala record. Any
 * other outcome flags the order as an exception and polls through authoriseQuery, which writes the
 * same records on success or sets tradeState to "REVOKED".
 */
package com.brivitra.domain.payment.service.pay.lakalapoly.model;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.domain.payment.model.orderAliPay.OrderAliPay;
import com.brivitra.domain.payment.model.orderAliPay.OrderAliPayRepository;
import com.brivitra.domain.payment.model.orderException.OrderException;
import com.brivitra.domain.payment.model.orderException.OrderExceptionRepository;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.shared.model.SearchIndex;
import com.brivitra.domain.payment.service.config.LakalaPolyConfig;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractScanPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.OrderTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.isv.model.IsvId;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.polypay.lakalapolypay.request.CommonPayOrderRequest;
import com.brivitra.polypay.lakalapolypay.request.LakalaOrderCancelRequest;
import com.brivitra.polypay.lakalapolypay.request.LakalaOrderGetRequest;
import com.brivitra.polypay.lakalapolypay.response.CommonPayOrderResponse;
import com.brivitra.polypay.lakalapolypay.response.LakalaOrderCancelResponse;
import com.brivitra.polypay.lakalapolypay.response.LakalaOrderGetResponse;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;
import com.brivinia.partner.platform.model.AgentOrderTransaction;

import java.math.BigDecimal;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 拉卡拉聚合支付:支付宝刷卡支付
 */
public class LakalaPolyAliScanPayTransaction extends AbstractScanPayTransaction{


    /**
     * Logs go to the shared logger named "pay" rather than to one named after this class.
     */
    private static final Logger log = LoggerFactory.getLogger("pay");


    /**
     * The repository fields stay null after construction; execute looks each one up by bean name
     * from SpringDomainRegistry at the start of every call.
     */
    private PayOrderRepository payOrderRepository;

    private SignLklPolyMerchantRepository signLklPolyMerchantRepository;

    private OrderTransactionRepository orderTransactionRepository;

    private OrderAliPayRepository orderAliPayRepository;

    private OrderLbfPolyPayRepository orderLbfPolyPayRepository;

    private OrderExceptionRepository orderExceptionRepository;

    /**
     * Supplies the customer key used to build the client and the app id placed on every request.
     */
    private LakalaPolyConfig lakalaPolyConfig;


    /**
     * @param payOrderId     订单ID
     * @param payChannelId   支付渠道ID
     * @param payEntry       支付入口
     * @param amount         支付金额
     * @param searchIndex    搜索索引
     * @param authCode       授权码
     */

    public LakalaPolyAliScanPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, SearchIndex searchIndex, String authCode, LakalaPolyConfig lakalaPolyConfig) {
        super(payOrderId, payChannelId, payEntry, amount, authCode);
        // The config is the only constructor argument kept on this class; the rest go to the
        // superclass.
        this.lakalaPolyConfig = lakalaPolyConfig;
    }


    @Override
    public void execute() {
        //获取仓储
        orderExceptionRepository = (OrderExceptionRepository) SpringDomainRegistry
                .getBean("orderExceptionRepository");

        payOrderRepository = (PayOrderRepository) SpringDomainRegistry
                .getBean("payOrderRepository");

        // The order is loaded once, before the checks, and is reused for its merchant id, order
        // number and the good's body.
        PayOrder payOrder = payOrderRepository.fromId(super.getPayOrderId());

        orderLbfPolyPayRepository = (OrderLbfPolyPayRepository) SpringDomainRegistry
                .getBean("orderLbfPolyPayRepository");

        orderTransactionRepository = (OrderTransactionRepository) SpringDomainRegistry
                .getBean("orderTransactionRepository");

        orderAliPayRepository = (OrderAliPayRepository) SpringDomainRegistry
                .getBean("orderAliPayRepository");

        signLklPolyMerchantRepository = (SignLklPolyMerchantRepository) SpringDomainRegistry
                .getBean("signLklPolyMerchantRepository");

        SignLklPolyMerchant signLklPolyMerchant = null;

        MerchantRepository merchantRepository = null;

        Merchant merchant = null;
        // Both merchant checks share one catch, so either failure marks the order failed, persists
        // that, and rethrows the same BaseException with code "080000" to the caller.
        try {
            signLklPolyMerchant = signLklPolyMerchantRepository.fromMerchant(payOrder.getMerchantId());
            if (signLklPolyMerchant == null) {
                throw new BaseException("080000", "签约信息有误");
            }
            merchantRepository = (MerchantRepository) SpringDomainRegistry.getBean("merchantRepository");
            merchant = merchantRepository.fromId(payOrder.getMerchantId());
            if (merchant.isDisable()) {
                throw new BaseException("080000", "商户已禁用支付功能，请联系上级服务商开通");
            }
        } catch (BaseException e) {
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            throw e;
        }

        // One client built from the customer key serves both the pay call and every later query.
        PolyClient client = new PolyModelClient(lakalaPolyConfig.getCustomerKey());

        CommonPayOrderRequest request = new CommonPayOrderRequest();
        request.setAppId(lakalaPolyConfig.getCustomerAppId());
        // Each request carries its own fresh 24-digit random nonce.
        request.setNonceStr(RandomDigital.randomNumberAll(24));
        request.setMerchantNum(signLklPolyMerchant.getMerchantNum());
        request.setOutOrderNum(payOrder.getPayOrderNumber().getOrderNumber());
        // The amount is sent as the string form of the Money value, while the recorded amounts
        // later come from the reply's txnAmt.
        request.setTxnAmt(String.valueOf(super.getAmount().getValue()));
        request.setAuthCode(super.getAuthCode());
        // Fixed values select the LAKALA_TOG channel, the ALIPAY sub-channel and the B2C pay type.
        request.setPayChannel("LAKALA_TOG");
        request.setSubPayChannel("ALIPAY");
        request.setPayType("B2C");
        //订单标题
        request.setOrderDesc(payOrder.getGood().getBody());

        log.info("拉卡拉聚合支付宝发起支付" + JSON.toJSONString(request) + "...");
        //发起支付宝扫码刷卡支付
        CommonPayOrderResponse response = client.execute(request);
        log.info("拉卡拉聚合支付宝支付返回" + JSON.toJSONString(response) + "...");
        // Chooses how many queries to allow: the inherited payQueryLoopInvokedCount by default, or
        // the inherited lakalaPolyPayQueryLoopInvokedCount when the pay call returned nothing.
        int count = payQueryLoopInvokedCount;
        try {
            // A null reply is not treated as a failure; it falls through to the query branch with
            // the other count.
            if (response == null) {
                log.info("拉卡拉聚合支付宝支付返回 is null ...");
                count = lakalaPolyPayQueryLoopInvokedCount;
            }

            // Only a non-null reply whose isSuccess is not "T" fails the order; for example
            // isSuccess "F" with errorMsg set throws BaseException("080000", errorMsg) after the
            // order is marked failed.
            if (response != null && !"T".equals(response.getIsSuccess())) {
                log.info("拉卡拉聚合支付宝支付错误:" + response.getErrorMsg());
                throw new BaseException("080000", response.getErrorMsg());
            }
        } catch (BaseException e) {
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            throw e;
        }

        //交易成功，更改订单状态
        if (response != null && "T".equals(response.getIsSuccess()) && "0".equals(response.getStatus())) {
            // Reached only when isSuccess is "T" and status is "0"; "T" with any other status,
            // such as "1", goes to the query branch instead.
            log.info("支付成功...");
            this.tradeState = "SUCCESS";
            // The paid-in, real-pay and settlement amounts all take the reply's txnAmt.
            this.paidInAmount = new BigDecimal(response.getTxnAmt());
            this.realPayAmount = paidInAmount;
            this.settlementTotalAmount = paidInAmount;

            // Upsert: an existing transaction only lends its id to a new object, which is then
            // updated; otherwise the new object gets a create time and is saved.
            AgentOrderTransaction agentOrderTransaction = orderTransactionRepository.findByOrder(super.getPayOrderId());
            //保存支付渠道交易记录
            AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
            if (agentOrderTransaction != null) {
                orderTransaction.setId(agentOrderTransaction.getId());
            } else {
                orderTransaction.setCreateTime(new Date());
            }
            orderTransaction.setOrderId(super.getPayOrderId().getId());
            orderTransaction.setPayChannelId(super.getPayChannelId().getId());
            orderTransaction.setPayEntry(super.getPayEntry().value);
            orderTransaction.setType((byte) super.getType().getCode());
            // The record is written as FINISHED with end and update times set to now.
            orderTransaction.setStatus((byte) PayTransaction.Status.FINISHED.getCode());
            orderTransaction.setAmount(new BigDecimal(response.getTxnAmt()));
            orderTransaction.setEndTime(new Date());
            orderTransaction.setUpdateTime(new Date());

            if (agentOrderTransaction != null) {
                orderTransactionRepository.update(orderTransaction);
            } else {
                orderTransactionRepository.save(orderTransaction);
            }

            // Same upsert pattern for the Alipay record; all four amount arguments receive txnAmt
            // and the ISV id is 0.
            OrderAliPay orderAliPay = orderAliPayRepository.infoByOrder(super.getPayOrderId());
            if (orderAliPay != null) {
                orderAliPay.editOrderAliPay(response.getPayOrderId(), response.getUserId(), new BigDecimal(response.getTxnAmt()), new BigDecimal(response.getTxnAmt()), new BigDecimal(response.getTxnAmt()), new BigDecimal(response.getTxnAmt()), new IsvId(0l));
                orderAliPayRepository.update(orderAliPay);
            } else {
                //保存支付宝支付信息
                orderAliPay = new OrderAliPay(
                        super.getPayOrderId(), response.getPayOrderId(), response.getUserId(),
                        new BigDecimal(response.getTxnAmt()), new BigDecimal(response.getTxnAmt()),
                        new BigDecimal(response.getTxnAmt()), new BigDecimal(response.getTxnAmt()),
                        new IsvId(0l)
                );
                orderAliPayRepository.save(orderAliPay);
            }

            //保存拉卡拉聚合支付信息
            OrderLbfPolyPay orderLbfPolyPay = orderLbfPolyPayRepository.fromOrderId(super.getPayOrderId());
            // The Lakala record is keyed by pay order id and holds the reply's order number,
            // merchant order number, channel description and marketing info.
            if (orderLbfPolyPay == null) {
                orderLbfPolyPay = new OrderLbfPolyPay(
                        getPayOrderId(), response.getOrderNum(), response.getMerOrderNo(), response.getPayChlDesc(), response.getMrkInfo()
                );
                orderLbfPolyPayRepository.save(orderLbfPolyPay);
            } else {
                orderLbfPolyPay.editOrderLbfPolyPay(response.getOrderNum(), response.getMerOrderNo(), response.getPayChlDesc(), response.getMrkInfo());
                orderLbfPolyPayRepository.update(orderLbfPolyPay);
            }

        } else {
            //订单是否异常
            this.orderIsException(orderExceptionRepository, getPayOrderId());

            // The order has already been flagged as an exception here, and neither outcome of the
            // query below clears that flag. The query reuses the outOrderNum just sent so it finds
            // the same order.
            LakalaOrderGetRequest lakalaOrderGetRequest = new LakalaOrderGetRequest();
            lakalaOrderGetRequest.setAppId(lakalaPolyConfig.getCustomerAppId());
            lakalaOrderGetRequest.setNonceStr(RandomDigital.randomNumberAll(24));
            //商户编号
            lakalaOrderGetRequest.setMerchantNum(signLklPolyMerchant.getMerchantNum());
            //订单交易编号
            lakalaOrderGetRequest.setOutOrderNum(payOrder.getPayOrderNumber().getOrderNumber());
            //支付渠道
            lakalaOrderGetRequest.setPayChannel("ALIPAY");

            //调用查询接口
            LakalaOrderGetResponse lakalaOrderGetResponse = authoriseQuery(count, client, lakalaOrderGetRequest);

            // Uses the same success test as the pay reply. A null reply, isSuccess other than "T",
            // or status other than "0" sets tradeState to "REVOKED" and writes no records.
            if (lakalaOrderGetResponse != null && "T".equals(lakalaOrderGetResponse.getIsSuccess()) && "0".equals(lakalaOrderGetResponse.getStatus())) {
                //交易成功
                this.tradeState = "SUCCESS";
                // Amounts here come from the query reply's txnAmt, not from the pay reply.
                this.paidInAmount = new BigDecimal(lakalaOrderGetResponse.getTxnAmt());
                this.realPayAmount = paidInAmount;
                this.settlementTotalAmount = paidInAmount;

                AgentOrderTransaction agentOrderTransaction = orderTransactionRepository.findByOrder(super.getPayOrderId());
                //保存支付渠道交易记录
                AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
                if (agentOrderTransaction != null) {
                    orderTransaction.setId(agentOrderTransaction.getId());
                } else {
                    orderTransaction.setCreateTime(new Date());
                }
                orderTransaction.setOrderId(super.getPayOrderId().getId());
                orderTransaction.setPayChannelId(super.getPayChannelId().getId());
                orderTransaction.setPayEntry(super.getPayEntry().value);
                orderTransaction.setType((byte) super.getType().getCode());
                orderTransaction.setStatus((byte) PayTransaction.Status.FINISHED.getCode());
                orderTransaction.setAmount(new BigDecimal(lakalaOrderGetResponse.getTxnAmt()));
                orderTransaction.setEndTime(new Date());
                orderTransaction.setUpdateTime(new Date());

                if (agentOrderTransaction != null) {
                    orderTransactionRepository.update(orderTransaction);
                } else {
                    orderTransactionRepository.save(orderTransaction);
                }

                OrderAliPay orderAliPay = orderAliPayRepository.infoByOrder(super.getPayOrderId());
                if (orderAliPay != null) {
                    orderAliPay.editOrderAliPay(lakalaOrderGetResponse.getPayOrderId(), lakalaOrderGetResponse.getUserId(), new BigDecimal(lakalaOrderGetResponse.getTxnAmt()), new BigDecimal(lakalaOrderGetResponse.getTxnAmt()), new BigDecimal(lakalaOrderGetResponse.getTxnAmt()), new BigDecimal(lakalaOrderGetResponse.getTxnAmt()), new IsvId(0l));
                    orderAliPayRepository.update(orderAliPay);
                } else {
                    //保存支付宝支付信息
                    orderAliPay = new OrderAliPay(
                            super.getPayOrderId(), lakalaOrderGetResponse.getPayOrderId(), lakalaOrderGetResponse.getUserId(),
                            new BigDecimal(lakalaOrderGetResponse.getTxnAmt()), new BigDecimal(lakalaOrderGetResponse.getTxnAmt()),
                            new BigDecimal(lakalaOrderGetResponse.getTxnAmt()), new BigDecimal(lakalaOrderGetResponse.getTxnAmt()),
                            new IsvId(0l)
                    );
                    orderAliPayRepository.save(orderAliPay);
                }

                //保存拉卡拉聚合支付信息
                OrderLbfPolyPay orderLbfPolyPay = orderLbfPolyPayRepository.fromOrderId(super.getPayOrderId());
                if (orderLbfPolyPay == null) {
                    // The order number is taken from the pay reply when there was one and is null
                    // otherwise; the other fields come from the query reply.
                    orderLbfPolyPay = new OrderLbfPolyPay(
                            getPayOrderId(), response != null ? response.getOrderNum() : null, lakalaOrderGetResponse.getMerOrderNo(), lakalaOrderGetResponse.getPayChlDesc(), lakalaOrderGetResponse.getMrkInfo()
                    );
                    orderLbfPolyPayRepository.save(orderLbfPolyPay);
                } else {
                    orderLbfPolyPay.editOrderLbfPolyPay(response != null ? response.getOrderNum() : null, lakalaOrderGetResponse.getMerOrderNo(), lakalaOrderGetResponse.getPayChlDesc(), lakalaOrderGetResponse.getMrkInfo());
                    orderLbfPolyPayRepository.update(orderLbfPolyPay);
                }

            } else {
                //失败
                this.tradeState = "REVOKED";
            }


        }
    }

    /**
     * 轮询查询订单支付结果
     * @param count 最大查询次数
     * @param client
     * @param lakalaOrderGetRequest
     * @return 最后一次查询的返回
     */
    private LakalaOrderGetResponse authoriseQuery(int count, PolyClient client, LakalaOrderGetRequest lakalaOrderGetRequest){
        // Stays null if no query completes, for example when the first execute call throws.
        LakalaOrderGetResponse lakalaOrderGetResponse = null;
        try {
            // A count of 0 is raised to 1, so at least one query is always sent.
            if (count == 0) {
                count = 1;
            }
            log.info("拉卡拉聚合支付查询请求参数：" + lakalaOrderGetRequest.toString());

            // Sends up to count queries. For example, with count 3 and replies of status "1", "1"
            // and "0", it queries three times, sleeps twice and returns the third reply.
            for (int i = 0; i < count; i++) {
                lakalaOrderGetResponse = client.execute(lakalaOrderGetRequest);
                // isSuccess "T" with status "0" ends polling at once and returns that reply.
                if (lakalaOrderGetResponse != null && "T".equals(lakalaOrderGetResponse.getIsSuccess())
                        && "0".equals(lakalaOrderGetResponse.getStatus())) {
                    //非进行中
                    log.info("拉卡拉聚合支付查询返回:response=" + lakalaOrderGetResponse.toString());
                    break;
                } else {
                    if (lakalaOrderGetResponse != null) {
                        log.info("拉卡拉聚合支付查询返回:response=" + lakalaOrderGetResponse.toString());
                    }
                    //仅状态为1时继续查询
                    if (lakalaOrderGetResponse != null && (!"T".equals(lakalaOrderGetResponse.getIsSuccess()) || !"1".equals(lakalaOrderGetResponse.getStatus()))) {
                        break;
                    }
                    //延迟
                    Thread.sleep(WAITINGTIMEQUERYARRAY[i]);
                }
            }
        } catch (InterruptedException e) {
            // An interrupt during the sleep ends polling and keeps the thread's interrupt status.
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            // Any other exception is caught here. The method then returns whatever reply it last
            // received.
            e.printStackTrace();
        }
        // The caller gets the last reply seen, which may still show status "1" or be null; execute
        // treats both as not paid.
        return lakalaOrderGetResponse;
    }

    /**
     * 拉卡拉聚合支付宝撤单
     * @param client
     * @param cancelRequest
     * @return
     */
    private LakalaOrderCancelResponse aliFundAuthCancel(PolyClient client, LakalaOrderCancelRequest cancelRequest) {
        // Makes a single cancel call with no retry and logs both request and reply as JSON.
        log.info("拉卡拉聚合支付撤单请求参数:"+JSON.toJSONString(cancelRequest)+"...");
        LakalaOrderCancelResponse response = client.execute(cancelRequest);
        log.info("拉卡拉聚合支付撤单请求返回:"+JSON.toJSONString(response)+"...");
        // The reply is returned unchecked and may be null.
        return response;
    }

    /**
     * 将订单设置为出现异常
     */
    private void orderIsException(OrderExceptionRepository orderExceptionRepository, PayOrderId payOrderId) {
        // Upsert: creates an exception record with the message "请刷新", or sets an existing record's
        // status to EXCEPTION with the same message.
        OrderException orderException = orderExceptionRepository.fromOrderId(payOrderId);
        if (orderException == null) {
            orderException = new OrderException(payOrderId, "请刷新");
            orderExceptionRepository.save(orderException);
        } else {
            orderException.editOrderException(OrderException.Status.EXCEPTION, "请刷新");
            orderExceptionRepository.update(orderException);
        }
    }

    /**
     * Overridden with an empty body, so the argument is ignored and no state changes.
     */
    @Override
    public void snyc(Object obj) {

    }
}
