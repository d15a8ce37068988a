/*
 * Runs one WeChat scan-code (B2C) payment through the Lakala aggregate gateway for an existing pay
 * order and records the outcome. execute() first checks the merchant and its signing record and
 * sends the payment request. A reply with success flag "T" and status "0" is recorded at once. Any
 * other reply that is not a rejection flags the order as an exception and polls the gateway's
 * order query through authoriseQuery. Success writes the transaction, WeChat payment and gateway
 * reference records and sets tradeState to SUCCESS; a failed or unresolved query leaves tradeState
 * REVOKED.
 */
package com.brivitra.domain.payment.service.pay.lakalapoly.model;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.domain.payment.model.orderException.OrderException;
import com.brivitra.domain.payment.model.orderException.OrderExceptionRepository;
import com.brivitra.domain.payment.model.orderwxpay.OrderWXPay;
import com.brivitra.domain.payment.model.orderwxpay.OrderWXPayRepository;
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

public class LakalaPolyWxScanPayTransaction extends AbstractScanPayTransaction {


  /**
   * Logs go to the shared logger named "pay", not to a per-class logger.
   */
  private static final Logger log = LoggerFactory.getLogger("pay");
  /**
   * These repositories are looked up from the Spring registry at the start of execute(), not in
   * the constructor, so they stay null until execute() runs.
   */
  private PayOrderRepository payOrderRepository;
  private SignLklPolyMerchantRepository signLklPolyMerchantRepository;
  private OrderTransactionRepository orderTransactionRepository;
  private OrderWXPayRepository orderWXPayRepository;
  private OrderLbfPolyPayRepository orderLbfPolyPayRepository;
  private OrderExceptionRepository orderExceptionRepository;
  private LakalaPolyConfig lakalaPolyConfig;



  /**
   * Passes the order, channel, entry, amount and customer auth code to the superclass; the Lakala
   * config is kept for the client key and app id used by every request.
   */
  public LakalaPolyWxScanPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, SearchIndex searchIndex, String authCode, LakalaPolyConfig lakalaPolyConfig) {
    super(payOrderId, payChannelId, payEntry, amount, authCode);
    this.lakalaPolyConfig = lakalaPolyConfig;
  }


  @Override
  public void execute() {
    // Registry lookups happen on every execute() call, so this object can be built outside Spring
    // and still reach the beans.
    orderExceptionRepository = SpringDomainRegistry.getBean("orderExceptionRepository");
    payOrderRepository = SpringDomainRegistry.getBean("payOrderRepository");
    PayOrder payOrder = payOrderRepository.fromId(this.getPayOrderId());
    signLklPolyMerchantRepository = SpringDomainRegistry.getBean("signLklPolyMerchantRepository");
    orderLbfPolyPayRepository = SpringDomainRegistry.getBean("orderLbfPolyPayRepository");
    orderTransactionRepository = SpringDomainRegistry.getBean("orderTransactionRepository");
    orderWXPayRepository = SpringDomainRegistry.getBean("orderWXPayRepository");
    MerchantRepository merchantRepository = SpringDomainRegistry.getBean("merchantRepository");

    Merchant merchant = null;
    SignLklPolyMerchant signLklPolyMerchant = null;
    try {
      merchant = merchantRepository.fromId(payOrder.getMerchantId());

      // A disabled merchant or a missing signing record must stop the payment before the gateway
      // is called; the catch below marks the order failed and saves it before rethrowing.
      if (merchant.isDisable()) {
        throw new BaseException("080000","商户已禁用支付功能，请联系上级服务商开通");
      }
      signLklPolyMerchant = signLklPolyMerchantRepository.fromMerchant(payOrder.getMerchantId());

      if (signLklPolyMerchant == null) {
        throw new BaseException("080000","签约信息有误");
      }
    } catch (BaseException e) {
      payOrder.failedPaid();
      payOrderRepository.update(payOrder);
      throw e;
    }


    // The client signs with the customer key; the payment request and every poll below share this
    // one client.
    PolyClient polyClient = new PolyModelClient(lakalaPolyConfig.getCustomerKey());
    CommonPayOrderRequest commonPayOrderRequest = new CommonPayOrderRequest();

    commonPayOrderRequest.setMerchantNum(signLklPolyMerchant.getMerchantNum());
    commonPayOrderRequest.setAppId(lakalaPolyConfig.getCustomerAppId());
    // Each request gets a fresh 24-digit random nonce.
    commonPayOrderRequest.setNonceStr(RandomDigital.randomNumberAll(24));
    // The order's own number is sent as the outer order number, and the later query sends the same
    // number so the gateway can find this payment.
    commonPayOrderRequest.setOutOrderNum(payOrder.getPayOrderNumber().getOrderNumber());
    commonPayOrderRequest.setTxnAmt(String.valueOf(super.getAmount().getValue()));
    commonPayOrderRequest.setAuthCode(super.getAuthCode());
    commonPayOrderRequest.setPayChannel("LAKALA_TOG");
    commonPayOrderRequest.setSubPayChannel("WECHAT");
    commonPayOrderRequest.setPayType("B2C");
    commonPayOrderRequest.setOrderDesc(payOrder.getGood().getBody());

    log.info("拉卡拉聚合微信发起支付" + JSON.toJSONString(commonPayOrderRequest) + "...");

    CommonPayOrderResponse commonPayOrderResponse = polyClient.execute(commonPayOrderRequest);
    log.info("拉卡拉聚合微信支付返回" + JSON.toJSONString(commonPayOrderResponse) + "...");

    // The poll count defaults to payQueryLoopInvokedCount and switches to
    // lakalaPolyPayQueryLoopInvokedCount only when the gateway returned nothing at all.
    int i = super.payQueryLoopInvokedCount;

    try {
      if (commonPayOrderResponse == null) {
        log.info("拉卡拉聚合支付宝支付返回 is null ...");
        i = super.lakalaPolyPayQueryLoopInvokedCount;
      }
      // A returned reply other than "T" fails the order and rethrows with the gateway's error message.
      if (commonPayOrderResponse != null && !"T".equals(commonPayOrderResponse.getIsSuccess())) {
        log.info("拉卡拉聚合微信支付错误:" + commonPayOrderResponse.getErrorMsg());
        throw new BaseException("080000",commonPayOrderResponse.getErrorMsg());

      }
    } catch (BaseException e) {
      payOrder.failedPaid();
      payOrderRepository.update(payOrder);
      throw e;
    }




    // Only flag "T" with status "0" counts as paid here; "T" with any other status, or a null
    // reply, goes to the query branch below.
    if (commonPayOrderResponse != null && "T".equals(commonPayOrderResponse.getIsSuccess()) && "0".equals(commonPayOrderResponse.getStatus())) {
      log.info("支付成功...");
      tradeState = "SUCCESS";
      // All three amounts come from the gateway's txnAmt, not the requested amount; a missing or
      // non-numeric txnAmt makes the BigDecimal constructor throw.
      paidInAmount = new BigDecimal(commonPayOrderResponse.getTxnAmt());
      realPayAmount = new BigDecimal(commonPayOrderResponse.getTxnAmt());
      settlementTotalAmount = new BigDecimal(commonPayOrderResponse.getTxnAmt());
      // Upsert: a fresh object takes the existing row's id so update() overwrites that row, and
      // the create time is set only when no row exists yet.
      final AgentOrderTransaction agentOrderTransaction = orderTransactionRepository.findByOrder(getPayOrderId());
      AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
      if (agentOrderTransaction != null) {
        orderTransaction.setId(agentOrderTransaction.getId());
      } else {
        orderTransaction.setCreateTime(new Date());
      }
      orderTransaction.setOrderId(this.getPayOrderId().getId());
      orderTransaction.setPayChannelId(getPayChannelId().getId());
      orderTransaction.setPayEntry(this.getPayEntry().value);
      // Type and status codes are narrowed to byte for storage.
      orderTransaction.setType((byte) getType().getCode());
      orderTransaction.setStatus((byte) PayTransaction.Status.FINISHED.getCode());
      orderTransaction.setAmount(new BigDecimal(commonPayOrderResponse.getTxnAmt()));
      orderTransaction.setEndTime(new Date());
      orderTransaction.setUpdateTime(new Date());

      if (agentOrderTransaction != null) {
        orderTransactionRepository.update(orderTransaction);
      } else {
        orderTransactionRepository.save(orderTransaction);
      }

      // Stores the gateway's pay order id, user id and paid amount on the order's WeChat payment
      // record, editing it if present or creating it otherwise.
      OrderWXPay orderWXPay = orderWXPayRepository.fromOrder(this.getPayOrderId());
      if (orderWXPay != null) {
        orderWXPay.editOrderWXPay(commonPayOrderResponse.getPayOrderId(), commonPayOrderResponse.getUserId(),
            new BigDecimal(commonPayOrderResponse.getTxnAmt()), new IsvId(0L));
        orderWXPayRepository.update(orderWXPay);
      } else {
        orderWXPay = new OrderWXPay(this.getPayOrderId(), commonPayOrderResponse.getPayOrderId(), commonPayOrderResponse.getUserId(),
            new BigDecimal(commonPayOrderResponse.getTxnAmt()), new IsvId(0L));
        orderWXPayRepository.save(orderWXPay);
      }


      // Keeps the gateway-side order number, merchant order number, channel description and
      // marketing info for this order, one record per pay order.
      OrderLbfPolyPay orderLbfPolyPay = orderLbfPolyPayRepository.fromOrderId(this.getPayOrderId());
      if (orderLbfPolyPay == null) {
        orderLbfPolyPay = new OrderLbfPolyPay(this.getPayOrderId(), commonPayOrderResponse.getOrderNum(),commonPayOrderResponse.getMerOrderNo(),commonPayOrderResponse.getPayChlDesc(),commonPayOrderResponse.getMrkInfo());
        orderLbfPolyPayRepository.save(orderLbfPolyPay);
      } else {
        orderLbfPolyPay.editOrderLbfPolyPay(commonPayOrderResponse.getOrderNum(),commonPayOrderResponse.getMerOrderNo(),commonPayOrderResponse.getPayChlDesc(),commonPayOrderResponse.getMrkInfo());
        orderLbfPolyPayRepository.update(orderLbfPolyPay);
      }


    } else {
      // The order is flagged for refresh before polling; nothing in this method clears that flag,
      // even when the query later reports success.
      orderIsException(orderExceptionRepository,this.getPayOrderId());

      LakalaOrderGetRequest lakalaOrderGetRequest = new LakalaOrderGetRequest();
      lakalaOrderGetRequest.setAppId(lakalaPolyConfig.getCustomerAppId());
      lakalaOrderGetRequest.setNonceStr(RandomDigital.randomNumberAll(24));
      lakalaOrderGetRequest.setMerchantNum(signLklPolyMerchant.getMerchantNum());
      lakalaOrderGetRequest.setOutOrderNum(payOrder.getPayOrderNumber().getOrderNumber());
      // The query names the channel "WECHAT", the same value sent as the sub-channel in the
      // payment request.
      lakalaOrderGetRequest.setPayChannel("WECHAT");

      // May return null when every poll got no reply or a call threw.
      LakalaOrderGetResponse lakalaOrderGetResponse = authoriseQuery(i, polyClient, lakalaOrderGetRequest);


      // Same success test as the direct reply, so a paid result found by polling is recorded the
      // same way.
      if (lakalaOrderGetResponse != null && "T".equals(lakalaOrderGetResponse.getIsSuccess()) && "0".equals(lakalaOrderGetResponse.getStatus())) {
        log.info("支付成功...");
        tradeState = "SUCCESS";
        paidInAmount = new BigDecimal(lakalaOrderGetResponse.getTxnAmt());
        realPayAmount = new BigDecimal(lakalaOrderGetResponse.getTxnAmt());
        settlementTotalAmount = new BigDecimal(lakalaOrderGetResponse.getTxnAmt());
        final AgentOrderTransaction agentOrderTransaction = orderTransactionRepository.findByOrder(getPayOrderId());
        AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
        if (agentOrderTransaction != null) {
          orderTransaction.setId(agentOrderTransaction.getId());
        } else {
          orderTransaction.setCreateTime(new Date());
        }
        orderTransaction.setOrderId(this.getPayOrderId().getId());
        orderTransaction.setPayChannelId(this.getPayChannelId().getId());
        orderTransaction.setPayEntry(this.getPayEntry().value);
        orderTransaction.setType((byte) getType().getCode());
        orderTransaction.setStatus((byte) PayTransaction.Status.FINISHED.getCode());
        orderTransaction.setAmount(new BigDecimal(lakalaOrderGetResponse.getTxnAmt()));
        orderTransaction.setEndTime(new Date());
        orderTransaction.setUpdateTime(new Date());

        if (agentOrderTransaction != null) {
          orderTransactionRepository.update(orderTransaction);
        } else {
          orderTransactionRepository.save(orderTransaction);
        }

        OrderWXPay orderWXPay = orderWXPayRepository.fromOrder(this.getPayOrderId());
        if (orderWXPay != null) {
          orderWXPay.editOrderWXPay(lakalaOrderGetResponse.getPayOrderId(), lakalaOrderGetResponse.getUserId(),
              new BigDecimal(lakalaOrderGetResponse.getTxnAmt()), new IsvId(0L));
          orderWXPayRepository.update(orderWXPay);
        } else {
          orderWXPay = new OrderWXPay(this.getPayOrderId(), lakalaOrderGetResponse.getPayOrderId(), lakalaOrderGetResponse.getUserId(),
              new BigDecimal(lakalaOrderGetResponse.getTxnAmt()), new IsvId(0L));
          orderWXPayRepository.save(orderWXPay);
        }


        OrderLbfPolyPay orderLbfPolyPay = orderLbfPolyPayRepository.fromOrderId(this.getPayOrderId());
        if (orderLbfPolyPay == null) {
          // The query reply's own order number is not used; the payment reply's number is kept
          // when there was one, otherwise null is stored.
          orderLbfPolyPay = new OrderLbfPolyPay(this.getPayOrderId(), commonPayOrderResponse != null ? commonPayOrderResponse.getOrderNum() : null,lakalaOrderGetResponse.getMerOrderNo(),lakalaOrderGetResponse.getPayChlDesc(),lakalaOrderGetResponse.getMrkInfo());
          orderLbfPolyPayRepository.save(orderLbfPolyPay);
        } else {
          orderLbfPolyPay.editOrderLbfPolyPay(commonPayOrderResponse != null ? commonPayOrderResponse.getOrderNum() : null,lakalaOrderGetResponse.getMerOrderNo(),lakalaOrderGetResponse.getPayChlDesc(),lakalaOrderGetResponse.getMrkInfo());
          orderLbfPolyPayRepository.update(orderLbfPolyPay);
        }

      } else {
        // Covers rejection, a final pending status, no reply and query errors; the order is not
        // marked failed here and no cancel request is sent.
        this.tradeState = "REVOKED";
      }



    }


  }


  /**
   * Polls the order query up to i times and returns the first decisive reply. A worked trace with
   * i = 3 and statuses "1", "1", "0": it sleeps WAITINGTIMEQUERYARRAY[0], then
   * WAITINGTIMEQUERYARRAY[1], and returns the third reply. A reply whose flag is not "T", or whose
   * status is neither "0" nor "1", returns at once.
   */
  private LakalaOrderGetResponse authoriseQuery(int i, PolyClient polyClient, LakalaOrderGetRequest lakalaOrderGetRequest) {

    LakalaOrderGetResponse lakalaOrderGetResponse = null;
    try {
      // A count of 0 still makes one query.
      if (i == 0) {
        i = 1;
      }
      log.info("拉卡拉聚合支付查询请求参数：" + lakalaOrderGetRequest.toString());
      for (int k = 0; k < i; k++) {
        lakalaOrderGetResponse = polyClient.execute(lakalaOrderGetRequest);
        if (lakalaOrderGetResponse != null && "T".equals(lakalaOrderGetResponse.getIsSuccess()) && "0".equals(lakalaOrderGetResponse.getStatus())) {
          log.info("拉卡拉聚合支付查询返回:response=" + lakalaOrderGetResponse.toString());
          return lakalaOrderGetResponse;
        } else {
          if (lakalaOrderGetResponse != null) {
            log.info("拉卡拉聚合支付查询返回:response=" + lakalaOrderGetResponse.toString());
          }
          // 仅在状态为 "1" 时继续轮询，其余结果直接返回
          if (lakalaOrderGetResponse != null && (!"T".equals(lakalaOrderGetResponse.getIsSuccess()) || !"1".equals(lakalaOrderGetResponse.getStatus()))) {
            return lakalaOrderGetResponse;
          }
        }
        // The wait time is indexed by the attempt number, so i must not exceed the length of
        // WAITINGTIMEQUERYARRAY. An index past its end throws, and the catch below returns the
        // last reply. A sleep also follows the final attempt.
        Thread.sleep(WAITINGTIMEQUERYARRAY[k]);
      }
      return lakalaOrderGetResponse;
    } catch (Exception e) {
      if (e instanceof InterruptedException) {
        Thread.currentThread().interrupt();
      }
      log.error("拉卡拉聚合支付查询异常", e);
      return lakalaOrderGetResponse;
    }
  }

  /**
   * 标记订单异常，提示刷新
   */
  private void orderIsException(OrderExceptionRepository orderExceptionRepository, PayOrderId payOrderId) {
    // Looks up by order id so each order keeps a single exception record; an existing record is
    // set back to EXCEPTION with the same message.
    OrderException orderException = orderExceptionRepository.fromOrderId(payOrderId);
    if (orderException == null) {
      orderException = new OrderException(payOrderId,"请刷新");
      orderExceptionRepository.save(orderException);
    } else {
      orderException.editOrderException(OrderException.Status.EXCEPTION,"请刷新");
      orderExceptionRepository.update(orderException);
    }
  }

  /**
   * Sends one cancel request for the order, logs the request and the reply as JSON, and returns
   * the reply unchanged. There is no retry and no order state change, so the caller must handle a
   * null or failed reply.
   */
  private LakalaOrderCancelResponse aliFundAuthCancel(PolyClient polyClient, LakalaOrderCancelRequest lakalaOrderCancelRequest) {
    log.info("拉卡拉聚合支付撤单请求参数:" + JSON.toJSONString(lakalaOrderCancelRequest) + "...");
    LakalaOrderCancelResponse lakalaOrderCancelResponse = polyClient.execute(lakalaOrderCancelRequest);
    log.info("拉卡拉聚合支付撤单请求返回:" + JSON.toJSONString(lakalaOrderCancelResponse) + "...");
    return lakalaOrderCancelResponse;
  }

  @Override
  public void snyc(Object o) {

  }
}
