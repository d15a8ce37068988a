/*
 * Processes asynchronous callbacks from the LBF installment provider for four events: transaction
 * creation, repayment pushes, receipt confirmation and refunds. Each handler finds the local
 * OrderLBFPay record, by provider order number or, for confirmation, by contract code. It copies
 * the callback fields onto that record and persists it, then updates whatever depends on it.
 * Creation finishes and pays the linked PayOrder and publishes a Redis message, a repayment push
 * upserts one repayment row per term, and a refund settles the platform refund order and the pay
 * order. An unknown order makes creation throw, while the other three handlers log it and return.
 */
package com.brivitra.domain.payment.service.pay.installment.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitra.commons.DateUtils;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.RefundOrderNumber;
import com.brivitra.domain.payment.service.pay.installment.model.OrderLBFPay;
import com.brivitra.domain.payment.service.pay.installment.model.OrderLBFPayRepository;
import com.brivitra.domain.payment.service.pay.installment.model.OrderLBFRefund;
import com.brivitra.domain.payment.service.pay.installment.model.OrderLBFRefundRepository;
import com.brivitra.domain.payment.service.pay.installment.model.OrderLBFRepayment;
import com.brivitra.domain.payment.service.pay.installment.model.OrderLBFRepaymentRepository;
import com.brivitra.domain.payment.service.pay.installment.service.model.LBFCreateCallback;
import com.brivitra.domain.payment.service.pay.installment.service.model.LBFPayCallback;
import com.brivitra.domain.payment.service.pay.installment.service.model.LBFPayConfirmCallback;
import com.brivitra.domain.payment.service.pay.installment.service.model.LBFRefundsCallback;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderRefund;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.RefundOrderRepository;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Spring singleton whose repositories and Redis template are field-injected, so it holds no
 * per-request state.
 */
@Component
public class LBFCallbackDomainService {

    /**
     * Logs go to the shared "pay" logger rather than a class-named logger.
     */
    private static final Logger log = LoggerFactory.getLogger("pay");

    @Autowired
    private OrderLBFPayRepository orderLBFPayRepository;

    @Autowired
    private OrderLBFRepaymentRepository orderLBFRepaymentRepository;

    @Autowired
    private OrderLBFRefundRepository orderLBFRefundRepository;

    @Autowired
    private PayOrderRepository payOrderRepository;

    @Autowired
    private RefundOrderRepository refundOrderRepository;

    /**
     * Raw template, used here only for pub/sub publishing.
     */
    @Autowired
    private RedisTemplate redisTemplate;

    /**
     * 创建交易回调
     * @param lbfCreateCallback
     * @return
     */
    public Long createCallback(LBFCreateCallback lbfCreateCallback){
        // isSuccess must be exactly "T". A null or any other value throws with the provider's
        // error message before any lookup or write happens.
        if (!"T".equals(lbfCreateCallback.getIsSuccess())){
            log.info("lbfCreateCallback err " + lbfCreateCallback.getErrorMsg());
            throw new BaseException("080000", lbfCreateCallback.getErrorMsg());
        }
        OrderLBFPay orderLBFPay = orderLBFPayRepository.infoByLBFOrderNumber(lbfCreateCallback.getOrderId());
        log.info("创建订单结果推送:" + JSON.toJSONString(lbfCreateCallback));
        // Unlike the other callbacks, an unknown order on creation is an error rather than a
        // silent return.
        if (orderLBFPay == null){
            throw new BaseException("080000", lbfCreateCallback.getRespMsg());
        }
        // "0000" is the only accepted response code. Any other code throws, so neither the
        // installment record nor the pay order is written.
        if (!"0000".equals(lbfCreateCallback.getRespCode())){
            throw new BaseException("080000", lbfCreateCallback.getRespMsg());
        }else {
            // A blank txnType is passed as -1 to getTxnType, and non-numeric text throws
            // NumberFormatException from parseInt. The final argument here is the rate, whereas
            // payCallback passes sumAmount in that position.
            orderLBFPay.editByCreateCallback(lbfCreateCallback.getOrderId(), OrderLBFPay.TxnType.getTxnType(!StringUtils.isBlank(lbfCreateCallback.getTxnType()) ? Integer.parseInt(lbfCreateCallback.getTxnType()) : -1), lbfCreateCallback.getMerId(), lbfCreateCallback.getMerPwd(), lbfCreateCallback.getMerName(),
                    lbfCreateCallback.getMerAbbr(), lbfCreateCallback.getQueryId(), lbfCreateCallback.getContractsCode(), lbfCreateCallback.getReserved(), lbfCreateCallback.getReqReserved(),
                    lbfCreateCallback.getTxnTime(),lbfCreateCallback.getTxnTerms(), lbfCreateCallback.getTxnAmt(), lbfCreateCallback.getCustomerCode(), lbfCreateCallback.getAmount(), lbfCreateCallback.getDiscount(),
                    lbfCreateCallback.getPoundage(), lbfCreateCallback.getRespCode(), lbfCreateCallback.getRespMsg(), lbfCreateCallback.getRespTime(), lbfCreateCallback.getPawnTerms(),
                    lbfCreateCallback.getPawnAmount(), lbfCreateCallback.getRentAmount(), lbfCreateCallback.getMonthAmount(), lbfCreateCallback.getFirstPay(), lbfCreateCallback.getLastPay(),
                    lbfCreateCallback.getRate());
            orderLBFPayRepository.update(orderLBFPay);
            log.info("创建订单结果推送...编辑订单");
        }
        // The installment record's orderId is also the PayOrder id, which links the two
        // aggregates.
        PayOrder payOrder = payOrderRepository.fromId(orderLBFPay.getOrderId());
        // payTime stays null when respTime is absent, empty or unparseable. A parse error is only
        // logged, so the payment still completes.
        Date payTime = null;
        if (lbfCreateCallback.getRespTime() != null&&!lbfCreateCallback.getRespTime().isEmpty()){
            try {
                // respTime must be 14 digits: a four-digit year, then two digits each for month,
                // day, hour, minute and second.
                payTime = DateUtils.parseDate(lbfCreateCallback.getRespTime(), "yyyyMMddHHmmss");
            } catch (ParseException e) {
                log.error("出错",e);
                e.printStackTrace();
            }
        }
        // Every amount argument is the pay order's own payment amount except the second, which is
        // a fresh Money. The callback's txnAmt and amount fields play no part in settling the
        // order.
        payOrder.getPayment().finish(payOrder.getPayment().getAmount(), new Money(), payOrder.getPayment().getAmount(), payOrder.getPayment().getAmount(),payOrder.getPayment().getAmount(),payTime);
        // The payment is finished before the order is marked paid, and a single update then
        // persists both changes.
        payOrder.successPaid();
        payOrderRepository.update(payOrder);
        // A notification is published only when the callback carries a non-null, non-empty
        // webSocketId.
        if (lbfCreateCallback.getWebSocketId()!=null&&!"".equals(lbfCreateCallback.getWebSocketId())){
            try {
                Map<String,Object> map = new HashMap<String,Object>();
                Map<String,String> map2 = new HashMap<String,String>();
                map2.put("success","true");
                map.put("id",lbfCreateCallback.getWebSocketId());
                // merchantUserId is serialized as null when the pay order has no merchant user.
                map.put("merchantUserId",payOrder.getMerchantUserId()!=null?payOrder.getMerchantUserId().getId():null);
                map.put("data",map2);
                // This produces JSON such as
                // {"id":"<webSocketId>","merchantUserId":42,"data":{"success":"true"}}. Note that
                // success is the string "true", not a boolean.
                String resultMsg = JSONObject.toJSONString(map);
                // The message is published on Redis channel "java". Any failure is logged and
                // swallowed because the pay order is already persisted at this point, and the id
                // is still returned.
                redisTemplate.convertAndSend("java",resultMsg);
            }catch (Exception e){
                log.error(e.toString(),e);
            }
        }
        // Returns the numeric id of the pay order that was just marked paid.
        return payOrder.getId().getId();
    }

    /**
     * 还款交易推送回调
     * @param lbfPayCallback
     */
    public void payCallback(LBFPayCallback lbfPayCallback){
        // The record is found by the provider's order number. If it is missing, the handler logs
        // and returns without touching repayments.
        OrderLBFPay orderLBFPay = orderLBFPayRepository.infoByLBFOrderNumber(lbfPayCallback.getOrderId());
        log.info("还款交易推送结果推送:" + JSON.toJSONString(lbfPayCallback));
        if (orderLBFPay == null){
            log.info("还款交易推送结果推送不存在");
            return;
        }else {
            // The last argument is sumAmount, in the position where createCallback passes the
            // rate.
            orderLBFPay.editByPayCallback(lbfPayCallback.getOrderId(), OrderLBFPay.TxnType.getTxnType(!StringUtils.isBlank(lbfPayCallback.getTxnType()) ? Integer.parseInt(lbfPayCallback.getTxnType()) : -1), lbfPayCallback.getMerId(), lbfPayCallback.getMerPwd(), lbfPayCallback.getMerName(),
                    lbfPayCallback.getMerAbbr(), lbfPayCallback.getQueryId(), lbfPayCallback.getContractsCode(), lbfPayCallback.getReserved(), lbfPayCallback.getReqReserved(),
                    lbfPayCallback.getTxnTime(),lbfPayCallback.getTxnTerms(), lbfPayCallback.getTxnAmt(), lbfPayCallback.getCustomerCode(), lbfPayCallback.getAmount(), lbfPayCallback.getDiscount(),
                    lbfPayCallback.getPoundage(), lbfPayCallback.getRespCode(), lbfPayCallback.getRespMsg(), lbfPayCallback.getRespTime(), lbfPayCallback.getPawnTerms(),
                    lbfPayCallback.getPawnAmount(), lbfPayCallback.getRentAmount(), lbfPayCallback.getMonthAmount(), lbfPayCallback.getFirstPay(), lbfPayCallback.getLastPay(),
                    lbfPayCallback.getSumAmount());
            orderLBFPayRepository.update(orderLBFPay);
            log.info("还款交易推送结果推送...修改订单_" + JSON.toJSONString(orderLBFPay));
        }
        // Repayments are keyed by order id plus term, so a repeated push for the same term updates
        // the row instead of adding a second one.
        OrderLBFRepayment orderLBFRepayment = orderLBFRepaymentRepository.infoByOrderAndTerms(orderLBFPay.getOrderId(), lbfPayCallback.getTerms());
        // The repayment row is touched only when payType is non-null. An empty payType still gets
        // through and maps to -1.
        if (lbfPayCallback.getPayType()!=null){
            if (orderLBFRepayment == null){
                // This is the first push for this term, so a new repayment is created from the
                // term, sum amount, instalment date and next date.
                orderLBFRepaymentRepository.save(new OrderLBFRepayment(orderLBFPay.getOrderId(), OrderLBFRepayment.PayType.getPayType(!StringUtils.isBlank(lbfPayCallback.getPayType()) ? Integer.parseInt(lbfPayCallback.getPayType()) : -1), lbfPayCallback.getTerms(), lbfPayCallback.getSumAmount(), lbfPayCallback.getInstalmentDate(), lbfPayCallback.getNextDate()));
                log.info("还款交易推送结果推送...新增还款_" + JSON.toJSONString(orderLBFPay));
            }else {
                // A row for this term already exists and is overwritten with the latest push's
                // values.
                orderLBFRepayment.editOrderLBFRepayment(orderLBFPay.getOrderId(), OrderLBFRepayment.PayType.getPayType(!StringUtils.isBlank(lbfPayCallback.getPayType()) ? Integer.parseInt(lbfPayCallback.getPayType()) : -1), lbfPayCallback.getTerms(), lbfPayCallback.getSumAmount(), lbfPayCallback.getInstalmentDate(), lbfPayCallback.getNextDate());
                orderLBFRepaymentRepository.update(orderLBFRepayment);
                log.info("还款交易推送结果推送...更新还款_" + JSON.toJSONString(orderLBFPay));
            }
        }
    }

    /**
     * 确认收货交易推送回调
     * @param lbfPayConfirmCallback
     */
    public void payConfirmCallback(LBFPayConfirmCallback lbfPayConfirmCallback){
        log.info("确认收货推送结果推送:" + JSON.toJSONString(lbfPayConfirmCallback));
        // The confirmation is matched by contract code, not by provider order number as in the
        // other three handlers.
        OrderLBFPay orderLBFPay = orderLBFPayRepository.infoByContractsCode(lbfPayConfirmCallback.getContractsCode());
        if (orderLBFPay == null){
            log.info("确认收货推送结果推送不存在");
            return;
        }else {
            // The order id is not passed on this edit, so the record's linkage stays as it was.
            orderLBFPay.editByPayConfirmCallback(OrderLBFPay.TxnType.getTxnType(!StringUtils.isBlank(lbfPayConfirmCallback.getTxnType()) ? Integer.parseInt(lbfPayConfirmCallback.getTxnType()) : -1), lbfPayConfirmCallback.getMerId(), lbfPayConfirmCallback.getMerPwd(), lbfPayConfirmCallback.getMerName(),
                    lbfPayConfirmCallback.getMerAbbr(), lbfPayConfirmCallback.getTxnTime(), lbfPayConfirmCallback.getQueryId(), lbfPayConfirmCallback.getContractsCode(), lbfPayConfirmCallback.getReserved(), lbfPayConfirmCallback.getReqReserved(),
                    lbfPayConfirmCallback.getRespCode(), lbfPayConfirmCallback.getRespMsg(), lbfPayConfirmCallback.getRespTime());
            orderLBFPayRepository.update(orderLBFPay);
            log.info("确认收货推送结果推送...修改订单_" + JSON.toJSONString(orderLBFPay));
        }
    }

    /**
     * 订单退款推送回调
     * @param lbfRefundsCallback
     */
    public void refundsCallback(LBFRefundsCallback lbfRefundsCallback){
        // The record is found by the provider's order number. If none exists, the handler logs and
        // returns before anything else is read.
        OrderLBFPay orderLBFPay = orderLBFPayRepository.infoByLBFOrderNumber(lbfRefundsCallback.getOrderId());
        log.info("订单退款推送:" + JSON.toJSONString(lbfRefundsCallback));
        if (orderLBFPay == null){
            log.info("订单退款推送不存在");
            return;
        }
        // The refund state is parsed before any write: blank maps to -1, and non-numeric text
        // throws before the installment record changes.
        OrderLBFRefund.Status refundStatus = OrderLBFRefund.Status.getStatus(StringUtils.isBlank(lbfRefundsCallback.getState()) ? -1 : Integer.parseInt(lbfRefundsCallback.getState()));
        orderLBFPay.editByRefundsCallback(lbfRefundsCallback.getOrderId(), OrderLBFPay.TxnType.getTxnType(!StringUtils.isBlank(lbfRefundsCallback.getTxnType()) ? Integer.parseInt(lbfRefundsCallback.getTxnType()) : -1), lbfRefundsCallback.getMerId(), lbfRefundsCallback.getMerPwd(), lbfRefundsCallback.getMerName(),
                lbfRefundsCallback.getMerAbbr(), lbfRefundsCallback.getQueryId(), lbfRefundsCallback.getContractsCode(), lbfRefundsCallback.getReserved(), lbfRefundsCallback.getReqReserved(),
                lbfRefundsCallback.getTxnTime(), lbfRefundsCallback.getAmount(), lbfRefundsCallback.getRespMsg(), lbfRefundsCallback.getRespTime(), lbfRefundsCallback.getRespCode());
        log.info("订单退款推送...更新订单_" + JSON.toJSONString(orderLBFPay));
        // The installment record is saved before the refund record is looked up.
        orderLBFPayRepository.update(orderLBFPay);
        // The refund record is looked up by the platform order id. Its refundNumber is what links
        // it to the platform refund order below.
        OrderLBFRefund orderLBFRefund = orderLBFRefundRepository.infoByOrder(orderLBFPay.getOrderId());
        // The callback's amount and the mapped status are stored on the provider-side refund
        // record.
        orderLBFRefund.editOrderLBFRefund(lbfRefundsCallback.getAmount(), refundStatus);
        orderLBFRefundRepository.update(orderLBFRefund);
        log.info("订单退款推送...更新退款_" + JSON.toJSONString(orderLBFRefund));
        // The stored refund number is wrapped so the matching platform refund order can be loaded.
        OrderRefund orderRefund = refundOrderRepository.selectByRefundOrderNumber(new RefundOrderNumber(orderLBFRefund.getRefundNumber()));
        PayOrder payOrder = payOrderRepository.fromId(orderLBFPay.getOrderId());
        // There are three outcomes. REFUNDSUCCESS settles the refund and the pay order,
        // MANUALREVIEW marks the refund as still processing, and any other status marks it failed.
        if (refundStatus.equals(OrderLBFRefund.Status.REFUNDSUCCESS)){
            orderRefund.successRefund();
            // The refunded amount comes from the platform refund order, not from the callback's
            // amount field.
            payOrder.getRefundment().refund(orderRefund.getRefundAmount(), null);
            payOrder.successRefund();
        }else if (refundStatus.equals(OrderLBFRefund.Status.MANUALREVIEW)){
            orderRefund.processRefund();
        }else {
            orderRefund.failedRefund();
        }
        // Both aggregates are saved on every branch, so the pay order is written even when only
        // the refund changed.
        refundOrderRepository.update(orderRefund);
        payOrderRepository.update(payOrder);
    }

}
