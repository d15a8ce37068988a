/*
 * Keeps one payment order's amounts, refund totals and status in step with an external pay
 * channel. Channel methods resolve the factory through getPayTransactionFactory from the pay
 * channel id in payment, ask it for a repository and a transaction, run the transaction through
 * execute() or snyc(), usually with save or update around it, and copy its figures back into
 * payment, refundment, prorata and status. Several methods read status before changing it so
 * publishPayStatisticsEvent can compare the before and after values. Spring beans, Redis and
 * RocketMQ are all reached through SpringDomainRegistry at call time, so these methods need a
 * running Spring context.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.merchant.domain.model.Store;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.merchant.domain.model.StoreRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.AliMicroPay;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.AliMicroPayResult;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.AliPayFundAuthPay;
import com.brivitra.domain.payment.alipay.model.AliPayFundAuthPayApi;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.BestPay;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.BestPayCallback;
import com.brivitra.domain.payment.bestpay.model.BestPayCallbackConfirm;
import com.brivitra.domain.payment.bestpay.model.BestPayConfirm;
import com.brivitra.domain.payment.bestpay.model.BestPayResult;
import com.brivitra.domain.payment.chinaums.model.ChinaumsPayConfirm;
import com.brivitra.domain.payment.chinaums.model.ChinaumsRefreshConfirm;
import com.brivitra.domain.payment.installment.model.LBFPay;
import com.brivitra.domain.payment.lakalaploy.model.LakalaPay;
import com.brivitra.domain.payment.lakalaploy.model.LakalapolyCallbackConfirm;
import com.brivitra.domain.payment.model.LacaraRefundCallbackForm;
import com.brivitra.domain.payment.mybank.model.MyBankCallbackConfirm;
import com.brivitra.domain.payment.orderpay.model.Dimension;
import com.brivitra.domain.payment.orderpay.model.FacePay;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.Operator;
import com.brivitra.domain.payment.orderpay.model.OrderQueryType;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.PaymentStatisticsEvent;
import com.brivitra.domain.payment.orderpay.model.Prorata;
import com.brivitra.domain.payment.orderpay.model.Refund;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.ScanPay;
import com.brivitra.domain.payment.orderpay.model.SpbillCreateIp;
import com.brivitra.domain.payment.orderpay.model.Terminal;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.qrcode.QrcodeId;
import com.brivitra.domain.payment.service.config.RocketMQConfig;
import com.brivitra.domain.payment.service.pay.payment.model.paychannel.PayChannel;
import com.brivitra.domain.payment.service.pay.payment.model.paychannel.PayChannelRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractAliMicroPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractAliPayFundAuthPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractBestPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractLBFPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractLakalaRefundTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPayTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPosPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefreshTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefundPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractReverseTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractScanPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractWxFacePayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractWxMicroPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransactionFactory;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.WxMicroPay;
import com.brivitra.domain.payment.wxpay.model.WxMicroPayResult;
import com.brivitra.domain.payment.xingye.model.XingYeDirectMicroPayConfirm;
import com.brivitra.domain.payment.xingye.model.XingYeMicroPayConfirm;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.domain.storedcard.model.StoredScanPayTransaction;
import com.brivitra.member.domain.order.model.MbrOrder;
import com.brivitra.member.domain.order.model.MbrOrderRepository;
import com.brivitra.member.share.order.model.MbrOrderType;
import com.brivitra.member.share.order.model.TradeCallBackMbr;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.rocketmq.client.exception.MQBrokerException;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.client.producer.SendStatus;
import org.apache.rocketmq.common.message.Message;
import org.apache.rocketmq.remoting.exception.RemotingException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * Payment order aggregate. It holds status, payment and refund figures. Channel-specific work is
 * delegated to transactions from the channel's PayTransactionFactory, and the results are copied
 * back into payment, refundment and status. Status changes notify the member system over Redis and
 * real-time statistics over RocketMQ.
 */
public class PayOrder extends Entity<PayOrderId> {

    private static final Logger log = LoggerFactory.getLogger(PayOrder.class);

    private AgentId agentId;
    /**
     * Both member events read this without a null check, and the statistics event falls back to
     * this merchant's address when the store gives no full address.
     */
    private MerchantId merchantId;
    private MerchantUserId merchantUserId;
    private StoreUserId storeUserId;
    /**
     * Drives the store address lookup in statistics events; when it is null, only the merchant
     * lookup is tried.
     */
    private StoreId storeId;
    private QrcodeId qrcodeId;
    private Good good;
    /**
     * The channel methods read this without a null check, and getPayTransactionFactory takes the
     * channel id from it, so an order built with the id-only constructor needs updatePayment or
     * editPayOrder before any channel call.
     */
    private Payment payment;
    /**
     * Null until a constructor, updateRefund, refund(), reverse() or a refresh reporting a refund
     * count supplies one. refresh() and chinaumsRefreshPay replace it with a new object rather
     * than adding to it.
     */
    private Refundment refundment;
    private PayOrderNumber payOrderNumber;
    private String note;
    /**
     * Null for the constructors that take no status. Methods that publish pay statistics read it
     * first as initStatus, and publishPayStatisticsEvent calls equals on that value, so those
     * paths need a non-null status on entry.
     */
    private Status status;
    /**
     * Set by scanPay and facepay on success, by wxMicroPay and aliMicroPay after every execute, or
     * through setProrata. createPaymentStatisticsEvent reads it for commission, and every other
     * method keeps the last value.
     */
    private Prorata prorata;
    /**
     * Only setCreateTime assigns it. publishPayStatisticsEvent passes it as the event's
     * transaction time, so an order loaded without it reports a null time.
     */
    private Date createTime;
    private Date updateTime;
    private int refundCount;
    /**
     * Assigned only by the twelve-argument constructor and read only through getTerminalNum.
     */
    private String terminalNum;
    private Long memberId;

    /**
     * Only the id is set. Every other field stays null, so methods that read payment need it
     * populated first.
     */
    public PayOrder(PayOrderId orderId) {
        this.setId(orderId);
    }

    /**
     * Leaves agent, store, user and qrcode ids and status null. isPaid, isWaitPaid,
     * isPartialRefund and isRefundProcessing throw until a status is set, and statistics events
     * from this order carry null ids.
     */
    public PayOrder(MerchantId merchantId, Good good, Payment payment,
                    Refundment refundment, PayOrderNumber payOrderNumber) {
        this.merchantId = merchantId;
        this.good = good;
        this.payment = payment;
        this.refundment = refundment;
        this.payOrderNumber = payOrderNumber;
    }

    /**
     * This and the five-argument constructor are the only ones that accept a refundment. The
     * others leave it null until refund(), reverse() or a refresh creates one.
     */
    public PayOrder(AgentId agentId, MerchantId merchantId, MerchantUserId merchantUserId, StoreUserId storeUserId,
                    StoreId storeId, QrcodeId qrcodeId,Good good,
                    Payment payment, Refundment refundment, PayOrderNumber payOrderNumber, Status status ) {
        this.agentId = agentId;
        this.merchantId = merchantId;
        this.merchantUserId = merchantUserId;
        this.storeUserId = storeUserId;
        this.storeId = storeId;
        this.qrcodeId = qrcodeId;
        this.good = good;
        this.payment = payment;
        this.refundment = refundment;
        this.payOrderNumber = payOrderNumber;
        this.status = status;
    }

    /**
     * Without a qrcode id, statistics events from this order report qrcodeId as null.
     */
    public PayOrder(AgentId agentId, MerchantId merchantId, MerchantUserId merchantUserId, StoreUserId storeUserId,
                    StoreId storeId, Good good,
                    Payment payment, PayOrderNumber payOrderNumber, Status status ) {
        this.agentId = agentId;
        this.merchantId = merchantId;
        this.merchantUserId = merchantUserId;
        this.storeUserId = storeUserId;
        this.storeId = storeId;
        this.good = good;
        this.payment = payment;
        this.payOrderNumber = payOrderNumber;
        this.status = status;
    }

    public PayOrder(AgentId agentId, MerchantId merchantId, MerchantUserId merchantUserId, StoreUserId storeUserId,
                    StoreId storeId, Payment payment, PayOrderNumber payOrderNumber, Status status) {
        this.agentId = agentId;
        this.merchantId = merchantId;
        this.merchantUserId = merchantUserId;
        this.storeUserId = storeUserId;
        this.storeId = storeId;
        this.payment = payment;
        this.payOrderNumber = payOrderNumber;
        this.status = status;
    }

    /**
     * Sets the same fields as the eleven-argument constructor below except qrcodeId, with good and
     * note passed last.
     */
    public PayOrder(AgentId agentId, MerchantId merchantId, MerchantUserId merchantUserId, StoreUserId storeUserId,
                    StoreId storeId, Payment payment, PayOrderNumber payOrderNumber, Status status, Good good, String note) {
        this.agentId = agentId;
        this.merchantId = merchantId;
        this.merchantUserId = merchantUserId;
        this.storeUserId = storeUserId;
        this.storeId = storeId;
        this.payment = payment;
        this.payOrderNumber = payOrderNumber;
        this.status = status;
        this.good = good;
        this.note = note;
    }

    /**
     * This is the only mutator that stamps updateTime.
     */
    public void updatePayment(Payment payment, Status status){
        // Unlike editPayOrder, this also replaces status. Neither publishes an event, so
        // statistics see no transition made through here.
        this.status = status;
        this.payment = payment;
        this.updateTime = new Date();
    }

    /**
     * A null status throws NullPointerException in these checks.
     */
    public boolean isPaid() {
        return getStatus().getCode() == Status.PAID.getCode();
    }
    public boolean isWaitPaid() { return getStatus().getCode() == Status.NOT_PAID.getCode(); }
    public boolean isPartialRefund() {
        return getStatus().getCode() == Status.PARTIAL_REFUNDED.getCode();
    }
    public boolean isRefundProcessing() {
        return getStatus().getCode() == Status.REFUNDPROCESSING.getCode();
    }

    /**
     * 订单退款状态判断
     * @return
     */
    public boolean isCanRefund() {
        // These are the refundable states. A null status returns false here rather than throwing.
        return Status.PAID.equals(this.getStatus()) ||
                Status.PARTIAL_REFUNDED.equals(this.status) ||
                Status.REFUNDPROCESSING.equals(this.status) ||
                Status.REFUNDFILED.equals(this.status);
    }

    /**
     * Replaces the reference only. lakalaRefundCallBack passes the object it has just mutated, so
     * there the same instance stays in place.
     */
    public void updateRefund(Refundment refundment){
        this.refundment = refundment;
    }

    public PayOrder(AgentId agentId, MerchantId merchantId, MerchantUserId merchantUserId, StoreUserId storeUserId,
                    StoreId storeId, QrcodeId qrcodeId,Good good, Payment payment, PayOrderNumber  payOrderNumber, Status status, String note) {
        this.agentId = agentId;
        this.merchantId = merchantId;
        this.merchantUserId = merchantUserId;
        this.storeUserId = storeUserId;
        this.storeId = storeId;
        this.qrcodeId = qrcodeId;
        this.good = good;
        this.payment = payment;
        this.payOrderNumber = payOrderNumber;
        this.status = status;
        this.note = note;
    }

    /**
     * Replaces payment only. Status, refundment and updateTime are left as they are.
     */
    public void editPayOrder(Payment payment) {
        this.payment = payment;
    }

    public PayOrder(AgentId agentId, MerchantId merchantId, MerchantUserId merchantUserId, StoreUserId storeUserId,
                    StoreId storeId, QrcodeId qrcodeId,Good good, Payment payment, PayOrderNumber  payOrderNumber,
                    Status status, String note,String terminalNum) {
        this.agentId = agentId;
        this.merchantId = merchantId;
        this.merchantUserId = merchantUserId;
        this.storeUserId = storeUserId;
        this.storeId = storeId;
        this.qrcodeId = qrcodeId;
        this.good = good;
        this.payment = payment;
        this.payOrderNumber = payOrderNumber;
        this.status = status;
        this.note = note;
        this.terminalNum = terminalNum;
    }

    public PayOrder(AgentId agentId, MerchantId merchantId, MerchantUserId merchantUserId, StoreUserId storeUserId,
                    StoreId storeId, QrcodeId qrcodeId,Good good, Payment payment, PayOrderNumber  payOrderNumber, Status status) {
        this.agentId = agentId;
        this.merchantId = merchantId;
        this.merchantUserId = merchantUserId;
        this.storeUserId = storeUserId;
        this.storeId = storeId;
        this.qrcodeId = qrcodeId;
        this.good = good;
        this.payment = payment;
        this.payOrderNumber = payOrderNumber;
        this.status = status;
    }

    /**
     * 成功支付
     */
    public void successPaid(){
        // Sets the status directly with no member or statistics event, whereas scanPay publishes
        // both after setting PAID.
        this.status = Status.PAID;
    }
    /**
     * 成功退款
     */
    public void successRefund(){
        // Marks the whole order REFUNDED without consulting the totals in refundment. refund()
        // instead derives REFUNDED or PARTIAL_REFUNDED from them.
        this.status = Status.REFUNDED;
    }
    /**
     * 失败订单
     */
    public void failedPaid(){
        this.status = Status.FAILED;
    }

    /**
     * 用户付款成功事件发布
     */
    public void publishMemberPayFinishEvent(AbstractPayTransaction transaction) {

        // Only a PAID order notifies, so callers set status first. From refresh() this fires on
        // every call that leaves the order PAID, including repeated refreshes of an order already
        // paid.
        if(this.getStatus() != Status.PAID){
            return;
        }
        /** 会员码不走以下逻辑**/
        if (!Objects.equals(PayEntry.MSCARDPAY , payment.getPayEntry())) {
            // The template is fetched by bean name on each call. The payload reads amount,
            // discount, real pay amount, pay channel id, order number, merchant id and merchant
            // user id without checks, so each must be set on a PAID order that is not a
            // member-code payment. The channel id is narrowed to int.
            RedisTemplate redisTemplate = (RedisTemplate) SpringDomainRegistry.getBean("redisTemplate");
            //获取会员系统所需数据
            TradeCallBackMbr callBackMbr = new TradeCallBackMbr.Build()
                    .setAmount(BigDecimal.valueOf(payment.getAmount().getValue()))
                    .setDiscountAmount(BigDecimal.valueOf(payment.getDiscount().getValue()))
                    .setRealPayAmount(BigDecimal.valueOf(payment.getRealPayAmount().getValue()))
                    .setOrderId(getId().getId())
                    .setOrderNumber(getPayOrderNumber().getOrderNumber())
                    .setPayEntry(payment.getPayEntry())
                    .setPayType(payment.getPayType())
                    .setPayChannel((int)payment.getPayChannelId().getId())
                    .setPayTerminal(payment.getPayTerminal())
                    .setPayTime(payment.getPayTime())
                    .setType(TradeCallBackMbr.Type.PAY)
                    .setMerchantId(this.getMerchantId().getId())
                    .setMerchantUserId(this.getMerchantUserId().getId())
                    .build();
            // Redis pub/sub delivers by channel name, so this name must match what subscribers
            // listen on.
            redisTemplate.convertAndSend("order_pay_success", JSON.toJSONString(callBackMbr));
        } else {
            /**会员码B扫C付款需要发送支付结果*/
            if(Objects.equals(PayType.SCAN_PAY , payment.getPayType()) && transaction instanceof StoredScanPayTransaction) {
                // A member-code payment publishes only for a SCAN_PAY that ran as a
                // StoredScanPayTransaction, and every other member-code payment publishes nothing.
                // The transaction's member payment result is sent as it is, not converted into
                // TradeCallBackMbr.
                StoredScanPayTransaction ssp = (StoredScanPayTransaction)transaction;
                String jsonString = JSON.toJSONString(ssp.getMbrPaymentResult());
                log.info("会员码B扫C支付结果={}",jsonString);
                RedisTemplate redisTemplate = (RedisTemplate) SpringDomainRegistry.getBean("redisTemplate");
                redisTemplate.convertAndSend("stored-scan-pay", jsonString);
            }
        }
    }

    /**
     * 退款成功事件发布
     */
    private void publishMemberRefundFinishEvent(AbstractRefundPayTransaction transaction) {
        // Only refunded or partially refunded orders notify the member system.
        if(this.getStatus() != Status.REFUNDED && this.getStatus() != Status.PARTIAL_REFUNDED){
            return;
        }
        /** 会员码不走以下逻辑**/
        if (Objects.equals(PayEntry.MSCARDPAY , payment.getPayEntry())) {
            // Member-code orders never get a refund notification, whereas on payment a stored-card
            // scan pay still publishes its result.
            return;
        }
        //获取会员系统所需数据
        TradeCallBackMbr callBackMbr = new TradeCallBackMbr.Build()
                .setAmount(BigDecimal.valueOf(payment.getAmount().getValue()))
                .setDiscountAmount(BigDecimal.valueOf(payment.getDiscount().getValue()))
                .setRealPayAmount(BigDecimal.valueOf(payment.getRealPayAmount().getValue()))
                .setOrderId(getId().getId())
                .setOrderNumber(getPayOrderNumber().getOrderNumber())
                .setPayEntry(payment.getPayEntry())
                .setPayType(payment.getPayType())
                .setPayChannel((int)payment.getPayChannelId().getId())
                .setPayTerminal(payment.getPayTerminal())
                .setPayTime(payment.getPayTime())
                .setType(TradeCallBackMbr.Type.REFUND)
                .setRefundNumber(transaction.getRefundOrderNumber())
                .setRefundedAmount(BigDecimal.valueOf(refundment.getRefundAmount().getValue()))
                .setRefundAmount(BigDecimal.valueOf(transaction.getAmount().getValue()))
                .setMerchantId(this.getMerchantId().getId())
                .setMerchantUserId(this.getMerchantUserId().getId())
                .build();
        //发布消息
        RedisTemplate redisTemplate = (RedisTemplate) SpringDomainRegistry.getBean("redisTemplate");
        // refundedAmount is the total held in refundment and refundAmount is this transaction's
        // amount. If refundment holds 50 after refund() added a 20 refund, the message carries 50
        // and 20. refundment must be non-null here, which refund() ensures before calling.
        redisTemplate.convertAndSend("order_refund_success", JSON.toJSONString(callBackMbr));
    }

    /**
     * 发布实时支付事件
     */
    public void publishPayStatisticsEvent(Status initStatus ,Status afterExecuteStatus) {
        // Both statuses must be non-null, since equals is called on them. Only crossings between
        // the unpaid and paid groups listed on Status send anything.
        Operator operator = null;
        //未支付、已关闭、支付失败、已取消状态变为 支付成功、已退款、部分退款状态
        if((initStatus.equals(Status.NOT_PAID) || initStatus.equals(Status.CLOSED) || initStatus.equals(Status.FAILED) || initStatus.equals(Status.CANCELLED)) && (afterExecuteStatus.equals(Status.PAID) || afterExecuteStatus.equals(Status.REFUNDED) || afterExecuteStatus.equals(Status.PARTIAL_REFUNDED))) {
            // Example: NOT_PAID to PAID adds the order amount. PAID to PARTIAL_REFUNDED stays
            // inside the paid group and sends nothing. REFUNDPROCESSING to PAID involves a status
            // in neither group and also sends nothing.
            operator = Operator.PLUSAMOUNT;
            //支付成功、已退款、部分退款 状态变为  未支付、已关闭、支付失败、已取消
        } else if ((afterExecuteStatus.equals(Status.NOT_PAID) || afterExecuteStatus.equals(Status.CLOSED) || afterExecuteStatus.equals(Status.FAILED) || afterExecuteStatus.equals(Status.CANCELLED)) && (initStatus.equals(Status.PAID) || initStatus.equals(Status.REFUNDED) || initStatus.equals(Status.PARTIAL_REFUNDED))) {
            // Example: refresh() finding a PAID order now CLOSED sends MINUSAMOUNT with the full
            // order amount.
            operator = Operator.MINUSAMOUNT;
        } else {
            //其他的状态变化暂不发送消息
            log.debug("订单状态未变更... initStatus = {}，afterExecuteStatus = {}",initStatus,afterExecuteStatus);
        }
        if(operator !=null) {
            // The amount sent is payment's full order amount and the transaction time is
            // createTime, whatever caused the transition.
            DefaultMQProducer paymentMQProducer = (DefaultMQProducer) SpringDomainRegistry.getBean("paymentMQProducer");
            if (paymentMQProducer == null) {
                log.warn("paymentMQProducer is null... ");
                return;
            }
            // 创建事件对象
            PaymentStatisticsEvent paymentStatisticsEvent = createPaymentStatisticsEvent(payOrderNumber.getOrderNumber(),createTime,operator,this.payment !=null ? this.payment.getAmount() : null);
            // 发送事件
            rocketMQSendMsg(paymentMQProducer, paymentStatisticsEvent);
        }
    }

    /**
     * 发布实时退款事件
     */
    public void publishRefundStatisticsEvent(String refundOrderNumber, Date refundTime, Money amount, Refundment.Status initStatus, Refundment.Status afterExecuteStatus) {
        // The caller supplies the refund number, time and amount, and nothing here is read from
        // refundment. Both statuses must be non-null, since equals is called on them.
        Operator operator = null;
        // Only crossings of the FAILED boundary count. FAILED to SUCCESS or PROCESSING adds the
        // refund, and SUCCESS or PROCESSING to FAILED subtracts it. PROCESSING to SUCCESS sends
        // nothing, so a refund first reported as processing is counted once and not again when it
        // completes.
        if(initStatus.equals(Refundment.Status.FAILED) && (afterExecuteStatus.equals(Refundment.Status.SUCCESS) || afterExecuteStatus.equals(Refundment.Status.PROCESSING))) {
            //失败状态变为 成功、处理中
            operator = Operator.PLUSREFUNDAMOUNT;
        } else if(afterExecuteStatus.equals(Refundment.Status.FAILED) && (initStatus.equals(Refundment.Status.SUCCESS) || initStatus.equals(Refundment.Status.PROCESSING))) {
            //成功、处理中 失败
            operator = Operator.MINUSREFUNDAMOUNT;
        } else {
            //其他的状态变化暂不发送消息
            log.debug("退款订单状态未变更... initStatus = {}，afterExecuteStatus = {}",initStatus,afterExecuteStatus);
        }
        if(operator !=null) {
            DefaultMQProducer paymentMQProducer = (DefaultMQProducer) SpringDomainRegistry.getBean("paymentMQProducer");
            if (paymentMQProducer == null) {
                log.warn("paymentMQProducer is null... ");
                return;
            }
            // 创建事件对象
            PaymentStatisticsEvent paymentStatisticsEvent = createPaymentStatisticsEvent(refundOrderNumber,refundTime,operator,amount);
            // 发送事件
            rocketMQSendMsg(paymentMQProducer, paymentStatisticsEvent);
        }
    }

    /**
     * 创建实时支付统计事件
     * @param transactionNumber
     * @param transactionTime
     * @param operator
     * @param amount
     * @return
     */
    private PaymentStatisticsEvent createPaymentStatisticsEvent(String transactionNumber, Date transactionTime, Operator operator, Money amount ) {

        // The operator decides whether the figure lands in amount or in refundAmount. Commission,
        // location, ids and payment attributes are filled the same way for both. rocketMQSendMsg
        // later builds a Dimension from this event to choose the tag suffix.
        PaymentStatisticsEvent paymentStatisticsEvent = new PaymentStatisticsEvent();
        paymentStatisticsEvent.setOperatorType(operator.getType());
        // new BigDecimal(double) keeps the exact binary value, so the half-up rounding acts on
        // that. For example, 2.675 is stored just below 2.675 and becomes 2.67, not 2.68.
        if (operator.equals(Operator.PLUSAMOUNT) || operator.equals(Operator.MINUSAMOUNT)) {
            // Amounts are rounded to two decimals, half-up. A null amount is reported as 0.00.
            paymentStatisticsEvent.setAmount(new BigDecimal(amount !=null ? amount.getValue() : 0).setScale(2, BigDecimal.ROUND_HALF_UP));
            if(prorata !=null && prorata.getProrata() !=null ) {
                // Commission is amount × prorata / 100, so prorata is read as a percentage.
                // Example: 200.00 at prorata 0.6 gives 200.00 × 0.006 = 1.20. Dividing by 100
                // always terminates, so divide() without a scale cannot throw. Without a prorata
                // the commission stays unset, which is why callers assign prorata before
                // publishing.
                paymentStatisticsEvent.setCommissionAmount(paymentStatisticsEvent.getAmount().multiply(new BigDecimal(prorata.getProrata()).divide(new BigDecimal(100))).setScale(2, BigDecimal.ROUND_HALF_UP));
            }
        } else if (operator.equals(Operator.PLUSREFUNDAMOUNT) || operator.equals(Operator.MINUSREFUNDAMOUNT)) {
            // Refund events carry the figure in refundAmount and leave amount unset. Commission is
            // taken from the refund figure with the same percentage rule.
            paymentStatisticsEvent.setRefundAmount(new BigDecimal(amount !=null ? amount.getValue() : 0).setScale(2, BigDecimal.ROUND_HALF_UP));
            if(prorata !=null && prorata.getProrata() !=null ) {
                paymentStatisticsEvent.setCommissionAmount(paymentStatisticsEvent.getRefundAmount().multiply(new BigDecimal(prorata.getProrata()).divide(new BigDecimal(100))).setScale(2, BigDecimal.ROUND_HALF_UP));
            }
        }
        // 省市 优先门店地址，其次商户地址
        Integer province = null;
        Integer city = null;
        // Each event costs a store lookup and, when the store gives no full address, a merchant
        // lookup, both through repositories fetched by bean name.
        if(storeId !=null) {
            StoreRepository storeRepository = (StoreRepository)SpringDomainRegistry.getBean("storeRepository");
            Store store = storeRepository.fromId(storeId);
            if(store!=null) {
                province = store.getProvince();
                city = store.getCity();
            }
        }
        // When the merchant and its address exist, they replace both values as soon as either
        // store value is missing. A store with a province but no city therefore reports the
        // merchant's province and city together.
        boolean isUseMerchantAddr = province == null || city == null;
        if(isUseMerchantAddr && merchantId!=null) {
            MerchantRepository merchantRepository = (MerchantRepository)SpringDomainRegistry.getBean("merchantRepository");
            Merchant merchant = merchantRepository.fromId(merchantId);
            if(merchant!=null && merchant.getAddress()!=null) {
                province = merchant.getAddress().getProvince();
                city = merchant.getAddress().getCity();
            }
        }
        // set 属性
        paymentStatisticsEvent.setAgentId(agentId !=null ? agentId.getId() : null);
        paymentStatisticsEvent.setMerchantId(merchantId !=null ? merchantId.getId() : null);
        // String.valueOf on a null Integer yields the text "null", so an unresolved code is sent
        // as that string, not as JSON null.
        paymentStatisticsEvent.setProvinceCode(String.valueOf(province));
        paymentStatisticsEvent.setCityCode(String.valueOf(city));
        paymentStatisticsEvent.setStoreId(storeId !=null ? storeId.getId() : null);
        paymentStatisticsEvent.setMerchantUserId(merchantUserId !=null ? merchantUserId.getId() : null);
        paymentStatisticsEvent.setStoreUserId(storeUserId !=null ? storeUserId.getId() : null);
        paymentStatisticsEvent.setQrcodeId(qrcodeId !=null ? qrcodeId.getId() : null);
        // These byte casts keep only the low 8 bits, so ids and codes must stay within -128..127.
        // For example, 200 would arrive as -56.
        paymentStatisticsEvent.setPayChannelId(payment !=null && payment.getPayChannelId() !=null ? (byte)payment.getPayChannelId().getId() : null);
        // A null payment or null attribute gives a null in the event instead of throwing. payType
        // and payEntry contribute their value fields and payTerminal its code.
        paymentStatisticsEvent.setPayType(payment !=null && payment.getPayType() !=null ? payment.getPayType().value : null);
        paymentStatisticsEvent.setPayEntry(payment !=null && payment.getPayEntry() !=null ?  payment.getPayEntry().value : null);
        paymentStatisticsEvent.setPayTerminal(payment !=null && payment.getPayTerminal() !=null ? payment.getPayTerminal().code : null);
        paymentStatisticsEvent.setTransactionTime(transactionTime);
        paymentStatisticsEvent.setTransactionNumber(transactionNumber !=null ? transactionNumber : null);
        // eventTime is the moment the event is built. transactionTime is createTime for payment
        // events and the caller's refund time for refund events.
        paymentStatisticsEvent.setEventTime(new Date());
        return paymentStatisticsEvent;
    }

    /**
     * 发送消息到rocketmq
     * @param paymentMQProducer
     * @param paymentStatisticsEvent
     */
    private void rocketMQSendMsg(DefaultMQProducer paymentMQProducer, PaymentStatisticsEvent paymentStatisticsEvent) {
        // Failures here are logged and swallowed, so an unsent statistics message never interrupts
        // the payment or refund that triggered it. A missing rocketMQConfig bean skips sending
        // without a log entry.
        try {
            RocketMQConfig rocketMQConfig = (RocketMQConfig) SpringDomainRegistry.getBean("rocketMQConfig");
            if (rocketMQConfig == null) {
                return;
            }

            // 发送消息
            String str = JSON.toJSONString(paymentStatisticsEvent);
            // Every Java runtime supports UTF-8, so this getBytes call does not fail in practice,
            // though its checked exception still has to be caught below.
            byte[] bytes = str.getBytes("UTF-8");
            // The Dimension is used only for its hashCode, which chooses the tag suffix.
            Dimension dimension = new Dimension();
            dimension.build(paymentStatisticsEvent);
            StringBuilder realTag = new StringBuilder(rocketMQConfig.getRealtimePaymentStatistics());
            // With a blank tag count, the base tag is used unsplit.
            if (!StringUtils.isBlank(rocketMQConfig.getRealtimePaymentStatisticsTagsCount())) {
                // Java's % keeps the sign of the dividend, so a negative hash gives a negative
                // remainder, and Math.abs maps it into 0..count-1. Example: base tag "stat", count
                // "4", hashCode -7 gives -7 % 4 = -3, so the tag becomes "stat_3". Equal
                // dimensions always land on the same suffix. The count must parse as a positive
                // integer. A non-numeric value throws NumberFormatException and "0" throws
                // ArithmeticException, and the catch below handles neither.
                int index = dimension.hashCode() % Integer.parseInt(rocketMQConfig.getRealtimePaymentStatisticsTagsCount());
                realTag.append("_").append(Math.abs(index));
            }
            // The topic comes from the config and the tag from the value computed above. The body
            // is the JSON bytes.
            Message msg = new Message(
                    rocketMQConfig.getTopicPayment(), // Topic
                    realTag.toString(), // Tag
                    bytes
            );
            // Logs the full JSON body of every message at info level.
            log.info("topic = {}，tags = {}，rocketmq消息推送 str = {}， Message = {}", rocketMQConfig.getTopicPayment(),realTag.toString(),str,msg);
            // Sends at most three times, retrying only when the broker answers with a status other
            // than SEND_OK. An exception from send ends the loop at once and goes to the catch.
            // After three non-OK answers nothing further is done.
            int tryAgainTimes = 3;
            for( int i = 0 ; i < tryAgainTimes ; i++) {
                // send(msg) is the synchronous form that returns a SendResult. A status such as
                // FLUSH_DISK_TIMEOUT leads to another attempt with the same Message object.
                SendResult send = paymentMQProducer.send(msg);
                SendStatus sendStatus = send.getSendStatus();
                if(SendStatus.SEND_OK.equals(sendStatus)) {
                    break;
                }
            }
        } catch (UnsupportedEncodingException | MQClientException | RemotingException | InterruptedException | MQBrokerException e) {
            // The method returns normally after logging, so the caller's payment or refund flow
            // continues.
            log.error("rocketMQ消费发送失败，但是暂时没有做处理，还请见谅，打算将失败消息进行记录，后续取出进行发送...",e);
            e.printStackTrace();
        }
    }

    /**
     * Runs one code-scan payment to completion. The transaction is built from ScanPay and the
     * order's channel, then saved, executed and updated. After that, either payment is finished
     * and the order marked PAID, or BaseException is thrown.
     */
    public void scanPay(ScanPay scanPay)throws BaseException {
        // The statistics event later compares this with PAID, so a scan pay on an order already
        // PAID sends no event.
        Status initStatus = status;
        //获取领域服务
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();
        //调用远程服务
        AbstractPayTransactionRepository payTransactionRepository= payTransactionFactory.getPayTransactionRepository(this.payment.getPayEntry(),this.payment.getPayType(), PayTransaction.Type.PAY);
        // The charged amount comes from ScanPay, not from payment, along with the search index,
        // auth code and discountable amount.
        AbstractScanPayTransaction scanPayTransaction= payTransactionFactory.createScanPayTransaction(this.getId(),this.payment.getPayChannelId(),this.payment.getPayEntry(),scanPay.getAmount(),scanPay.getSearchIndex(),scanPay.getAuthCode(),scanPay.getDiscountableAmount());
        // Saving before execute makes the transaction exist before the remote call, and the update
        // below then records the outcome.
        payTransactionRepository.save(scanPayTransaction);

        // Extra params are added only when an outTradeNo is given, and then getPayTerminal() must
        // be non-null. They are added after save, so they reach storage only through the update.
        if(null != scanPay.getOutTradeNo()){
            scanPayTransaction.addOtherParams("outTraceNo", scanPay.getOutTradeNo());
            scanPayTransaction.addOtherParams("orderNumber", this.payOrderNumber.getOrderNumber());
            scanPayTransaction.addOtherParams("payTerminal", scanPay.getPayTerminal().code);
        }
        scanPayTransaction.execute();
        payTransactionRepository.update(scanPayTransaction);
        // A null trade state counts as failure. The transaction record was already updated above,
        // so it survives the exception while the order status stays unchanged.
        if(scanPayTransaction.getTradeState()==null){
            throw new BaseException("080000", "支付失败");
        }
        // Trade state is a string here, matched against the literal SUCCESS, whereas refresh-type
        // transactions report a numeric code. On success, missing discount, real-pay and paid-in
        // amounts become 0, a missing settlement total falls back to the transaction amount, and
        // the pay time is the local clock when finish is called.
        if(scanPayTransaction.getTradeState().equals("SUCCESS")){
            /** 实付金额 = 折扣金额 + 实际支付金额 + 储值支付金额(储值卡更新Payment交易时间，订单状态，支付金额，折扣金额) **/
            payment.finish(scanPayTransaction.getAmount(),
                    new Money(scanPayTransaction.getDiscountAmount() != null ? scanPayTransaction.getDiscountAmount().doubleValue() : 0),
                    new Money(scanPayTransaction.getRealPayAmount() != null ? scanPayTransaction.getRealPayAmount().doubleValue() : 0),
                    new Money(scanPayTransaction.getPaidInAmount() != null ? scanPayTransaction.getPaidInAmount().doubleValue() : 0),
                    scanPayTransaction.getSettlementTotalAmount() != null ? new Money(scanPayTransaction.getSettlementTotalAmount().doubleValue()) : scanPayTransaction.getAmount(), new Date());
            //set 分佣相关参数
            this.prorata = scanPayTransaction.getProrata();
            // Must be set before publishMemberPayFinishEvent, which returns early unless the order
            // is PAID.
            this.status = Status.PAID;
            //发送给会员系统
            publishMemberPayFinishEvent(scanPayTransaction);
            //发布实时消息
            publishPayStatisticsEvent(initStatus,this.status);
        }else{
            String errMsg = "支付失败";
            // Only stored-card transactions supply their own error message. Every other failure
            // reports the generic text.
            if(scanPayTransaction instanceof StoredScanPayTransaction){
                // If getErrMsg returns null, the exception carries a null message.
                StoredScanPayTransaction transaction = (StoredScanPayTransaction)scanPayTransaction;
                errMsg = transaction.getErrMsg();
            }
            throw new BaseException("080000",errMsg);
        }
    }
    /**
     * 刷脸支付
     */
    public void facepay(FacePay facePay) throws BaseException {
        // facepay repeats scanPay's save, execute and update steps and its success handling for a
        // face code and openid. Because the check starts from the SUCCESS literal, a null trade
        // state simply takes the failure branch, and every failure reports the generic message.
        Status initStatus = status;
        PayTransactionFactory payTransactionFactory = getPayTransactionFactory();
        AbstractPayTransactionRepository payTransactionRepository = payTransactionFactory.getPayTransactionRepository(this.payment.getPayEntry(), this.payment.getPayType(), PayTransaction.Type.PAY);
        AbstractWxFacePayTransaction facePayTransaction = payTransactionFactory.createWxFacePayTransaction(this.getId(), this.payment.getPayChannelId(), this.payment.getPayEntry(), facePay.getAmount(), facePay.getFaceCode(), facePay.getOpenid());
        payTransactionRepository.save(facePayTransaction);
        facePayTransaction.execute();
        payTransactionRepository.update(facePayTransaction);
        if ("SUCCESS".equals(facePayTransaction.getTradeState())) {
            payment.finish(facePayTransaction.getAmount(),
                    new Money(facePayTransaction.getDiscountAmount() != null ? facePayTransaction.getDiscountAmount().doubleValue() : 0),
                    new Money(facePayTransaction.getRealPayAmount() != null ? facePayTransaction.getRealPayAmount().doubleValue() : 0),
                    new Money(facePayTransaction.getPaidInAmount() != null ? facePayTransaction.getPaidInAmount().doubleValue() : 0),
                    facePayTransaction.getSettlementTotalAmount() != null ? new Money(facePayTransaction.getSettlementTotalAmount().doubleValue()) : facePayTransaction.getAmount(), new Date());
            this.prorata = facePayTransaction.getProrata();
            this.status = Status.PAID;
            publishMemberPayFinishEvent(facePayTransaction);
            publishPayStatisticsEvent(initStatus, this.status);
        } else {
            throw new BaseException("080000", "支付失败");
        }
    }

    /**
     * 微信支付且金额为零（卡券全额抵扣），无需向通道下单
     */
    public boolean isWXCardAndAmountIsZero() {
        // getValue() is unboxed for ==, so only an exact 0 matches and 0.001 does not. A null pay
        // entry fails the first test, but payment itself must be non-null.
        return PayEntry.WXPAY.equals(payment.getPayEntry())
                && payment.getAmount() != null && payment.getAmount().getValue() == 0;
    }

    /**
     * Status is not changed here. The result carries the prepay data for the client, and prorata
     * is kept for later statistics.
     */
    public WxMicroPayResult wxMicroPay(WxMicroPay wxMicroPay) {
        //获取领域服务
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();
        //调用远程服务
        AbstractPayTransactionRepository payTransactionRepository= payTransactionFactory.getPayTransactionRepository(this.payment.getPayEntry(),this.payment.getPayType(), PayTransaction.Type.PAY);
        // The amount, client IP, access data and websocket id all come from the request rather
        // than from payment. The result pairs the channel's prepay fields, read from the
        // transaction after update, with this order's id and number.
        AbstractWxMicroPayTransaction wxMicroPayTransaction= payTransactionFactory.createWxMicroPayTransaction(this.getId(),this.payment.getPayChannelId(),this.payment.getPayEntry(),wxMicroPay.getAmount(),wxMicroPay.getSpbillCreateIp(),wxMicroPay.getWeiXinAccess(),wxMicroPay.getWebScoketId());
        payTransactionRepository.save(wxMicroPayTransaction);
        wxMicroPayTransaction.execute();
        payTransactionRepository.update(wxMicroPayTransaction);
        //set 分佣相关参数
        this.prorata= wxMicroPayTransaction.getProrata();
        return new WxMicroPayResult(
                wxMicroPayTransaction.getAppid(),
                wxMicroPayTransaction.getNonce_str(),
                wxMicroPayTransaction.getSign(),
                wxMicroPayTransaction.getPrepay_id(),
                wxMicroPayTransaction.getTimestampString(),
                this.getId().getId(),
                this.getPayOrderNumber().getOrderNumber());
    }
    /**
     * Status is not changed here. Only prorata and the channel trade number are taken from the
     * transaction.
     */
    public AliMicroPayResult aliMicroPay(AliMicroPay aliMicroPay) {
        //获取领域服务
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();
        //调用远程服务
        AbstractPayTransactionRepository payTransactionRepository= payTransactionFactory.getPayTransactionRepository(this.payment.getPayEntry(),this.payment.getPayType(), PayTransaction.Type.PAY);
        // Follows the same save, execute and update order as wxMicroPay. The amount, buyer user id
        // and websocket id come from the request.
        AbstractAliMicroPayTransaction aliMicroPayTransaction= payTransactionFactory.createAliMicroPayTransaction(this.getId(),this.payment.getPayChannelId(),this.payment.getPayEntry(),aliMicroPay.getAmount(),aliMicroPay.getAliUserId(),aliMicroPay.getWebSocketId());
        payTransactionRepository.save(aliMicroPayTransaction);
        aliMicroPayTransaction.execute();
        payTransactionRepository.update(aliMicroPayTransaction);
        //set 分佣相关参数
        this.prorata= aliMicroPayTransaction.getProrata();
        return new AliMicroPayResult(
                this.getId().getId(),
                payOrderNumber.getOrderNumber(),
                aliMicroPayTransaction.getTradeNo());
    }

    /**
     * Status is not changed here. The channel's return data is handed back to the caller.
     */
    public BestPayResult bestPay(BestPay bestPay) {
        //获取领域服务
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();
        //调用远程服务
        AbstractPayTransactionRepository payTransactionRepository= payTransactionFactory.getPayTransactionRepository(this.payment.getPayEntry(),this.payment.getPayType(), PayTransaction.Type.PAY);
        AbstractBestPayTransaction bestPayTransactions= payTransactionFactory.createBestPayTransaction(this.getId(),this.payment.getPayChannelId(),this.payment.getPayEntry(),bestPay.getAmount(),bestPay.getSpbillCreateIp(),bestPay.getNote(),bestPay.getWebSocketId());
        payTransactionRepository.save(bestPayTransactions);
        bestPayTransactions.execute();
        payTransactionRepository.update(bestPayTransactions);
        // The pay order id in the result is read back from the transaction, not from this order.
        return new BestPayResult(bestPayTransactions.getReturnCode(),bestPayTransactions.getReturnData(),bestPayTransactions.getTimestampString(),bestPayTransactions.getPayOrderId().getId());
    }

    /**
     * Sets the status without publishing any event.
     */
    public void updateStatus(Status status) {
        this.status = status;
    }

    public void confirmAliMicroPay(){

    }

    /**
     * Status is not changed here.
     */
    public void lakalaPay(Money money, LakalaPay lakalaPay) throws BaseException {
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();

        AbstractPayTransactionRepository payTransactionRepository= payTransactionFactory.getPayTransactionRepository(this.payment.getPayEntry(),this.payment.getPayType(), PayTransaction.Type.PAY);

        // Saves and executes the POS transaction for the given terminal with no update afterwards.
        // The order learns the outcome only in confirmLakalaPay, which rebuilds the transaction
        // from the callback data and updates it.
        AbstractPosPayTransaction lakalaPayTransaction= payTransactionFactory.createPosPayTransaction(this.getId(),this.payment.getPayChannelId(),this.payment.getPayEntry(),money,lakalaPay.getTerminal());
        payTransactionRepository.save(lakalaPayTransaction);
        lakalaPayTransaction.execute();
    }

    public void lakalaRefund(Money money, String refundOrderNumber, Terminal terminal) throws BaseException {
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();

        // Refundment and status stay unchanged here. They move only when lakalaRefundCallBack
        // reports success.
        AbstractPayTransactionRepository payTransactionRepository= payTransactionFactory.getPayTransactionRepository(this.payment.getPayEntry(),this.payment.getPayType(), PayTransaction.Type.REFUND);

        AbstractLakalaRefundTransaction lakalaRefundTransaction= payTransactionFactory.createLakalaRefundTransaction(this.getId(),this.payment.getPayChannelId(),this.payment.getPayEntry(),money,terminal,refundOrderNumber);
        payTransactionRepository.save(lakalaRefundTransaction);
        lakalaRefundTransaction.execute();
    }

    /**
     * Refund figures and status change on payOrder, while the factory and repository come from
     * this order's payment, so payOrder must use the same channel as this order.
     */
    public void lakalaRefundCallBack(PayOrder payOrder,OrderRefund orderRefund, LacaraRefundCallbackForm lacaraRefundCallbackForm, boolean success) throws BaseException {
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();

        int orderTransactionStatus = 2;

        if(success){
            orderTransactionStatus = 3;
        }

        if(success){
            // Success refunds the whole paid-in amount of payOrder and marks it REFUNDED. The
            // refund figures change on payOrder, while the repository is chosen from this order's
            // payment.
            payOrder.getRefundment().refund(new Money(payOrder.getPayment().getPaidInAmount().getValue()),BigDecimal.valueOf(payOrder.getPayment().getPaidInAmount().getValue()));
            payOrder.updateRefund(payOrder.getRefundment());
            payOrder.updateStatus(PayOrder.Status.REFUNDED);
            orderRefund.setStatus(OrderRefund.Status.SUCCESS);
        }else{
            orderRefund.setStatus(OrderRefund.Status.FAILED);
        }

        AbstractPayTransactionRepository payTransactionRepository= payTransactionFactory.getPayTransactionRepository(this.payment.getPayEntry(),this.payment.getPayType(), PayTransaction.Type.REFUND);

        AbstractLakalaRefundTransaction lakalaRefundCallBackTransaction= payTransactionFactory.createLakalaRefundCallBackTransaction(payOrder,new Terminal(lacaraRefundCallbackForm.getTerminal()),orderRefund,lacaraRefundCallbackForm,orderTransactionStatus,success);
        // The callback transaction is updated before execute runs.
        payTransactionRepository.update(lakalaRefundCallBackTransaction);
        lakalaRefundCallBackTransaction.execute();
    }

    /**
     * Applies the POS payment callback. The money argument and the callback data are the only
     * inputs, the transaction is persisted with update only, and no member event is sent on either
     * branch.
     */
    public void confirmLakalaPay(Money money, LakalaPay lakalaPay) throws BaseException {
        Status initStatus = status;
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();

        AbstractPayTransactionRepository payTransactionRepository= payTransactionFactory.getPayTransactionRepository(this.payment.getPayEntry(),this.payment.getPayType(), PayTransaction.Type.PAY);

        // The transaction is rebuilt without a terminal and filled from the callback through snyc.
        AbstractPosPayTransaction lakalaPayTransaction= payTransactionFactory.createPosPayTransaction(this.getId(),this.payment.getPayChannelId(),this.payment.getPayEntry(),money,null);
        lakalaPayTransaction.snyc(lakalaPay);
        payTransactionRepository.update(lakalaPayTransaction);

        // Any trade state other than SUCCESS, including null, marks the order FAILED. Only the
        // success branch publishes statistics.
        if(lakalaPayTransaction.getTradeState()!=null && lakalaPayTransaction.getTradeState().equals("SUCCESS")){
            // The no-argument finish() is used here, so payment's amounts are not replaced by
            // channel figures as they are in the other confirmation paths.
            this.payment.finish();
            status =Status.PAID;
            // The pay time is taken from the channel's end time only when one is present.
            // Otherwise payment.finish() decides it.
            if(lakalaPayTransaction.getEndTime()!=null){
                payment.setPayTime(lakalaPayTransaction.getEndTime());
            }
            //发布实时消息
            publishPayStatisticsEvent(initStatus,this.status);
        }else{
            status = Status.FAILED;
        }
    }


    /**
     * Executes a POS transaction for the given terminal without save or update and leaves payment
     * and status untouched. chinaumsRefreshPay applies the outcome when the confirmation arrives.
     */
    public void chinaumsPay(Money money, ChinaumsPayConfirm chinaumsPayConfirm) throws BaseException {
        //获取领域服务
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();
        //调用远程服务
        payTransactionFactory.getPayTransactionRepository(this.payment.getPayEntry(),this.payment.getPayType(), PayTransaction.Type.PAY);
        AbstractPosPayTransaction chinaumsPayTransaction= payTransactionFactory.createPosPayTransaction(this.getId(),this.payment.getPayChannelId(),this.payment.getPayEntry(),money,chinaumsPayConfirm.getTerminal());
        chinaumsPayTransaction.execute();
    }

    /**
     * Differs from refresh() in that the transaction is not persisted, no member event is sent,
     * and a null channel amount is passed through rather than replaced by the order amount.
     */
    public void chinaumsRefreshPay(ChinaumsRefreshConfirm chinaumsRefreshConfirm) {
        Status initStatus = status;
        //获取领域服务
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();
        //调用远程服务
        payTransactionFactory.getPayTransactionRepository(this.getPayment().getPayEntry(),null, PayTransaction.Type.REFRESH);
        AbstractRefreshTransaction chinaumsRefreshTransaction= payTransactionFactory.createRefreshTransaction(this.getId(),this.payment.getPayChannelId(),this.payment.getPayEntry());
        // The pushed confirmation is synced into the transaction before execute runs.
        chinaumsRefreshTransaction.snyc(chinaumsRefreshConfirm);
        chinaumsRefreshTransaction.execute();

        /** 实付金额 = 折扣金额 + 实际支付金额 + 储值支付金额 **/
        this.payment.finish(chinaumsRefreshTransaction.getAmount(),
                chinaumsRefreshTransaction.getDiscountAmount() != null ? new Money(chinaumsRefreshTransaction.getDiscountAmount().doubleValue()) : this.payment.getDiscount(),
                chinaumsRefreshTransaction.getRealPayAmount() != null ? new Money(chinaumsRefreshTransaction.getRealPayAmount().doubleValue()) : this.payment.getRealPayAmount(),
                chinaumsRefreshTransaction.getPaidInAmount() != null ? new Money(chinaumsRefreshTransaction.getPaidInAmount().doubleValue()) : this.payment.getPaidInAmount(),
                chinaumsRefreshTransaction.getSettlementTotalAmount() != null ? new Money(chinaumsRefreshTransaction.getSettlementTotalAmount().doubleValue()) : chinaumsRefreshTransaction.getAmount(),chinaumsRefreshTransaction.getPayTime());

        // This follows the same refund-replacement rule as refresh().
        if(chinaumsRefreshTransaction.getRefundCount()!= null){
            this.refundment = new Refundment(chinaumsRefreshTransaction.getRefundCount(),
                    new Money(chinaumsRefreshTransaction.getRefundAmount() != null ? chinaumsRefreshTransaction.getRefundAmount().doubleValue() : 0),
                    new Money(chinaumsRefreshTransaction.getSettlementRefundAmount() != null ? chinaumsRefreshTransaction.getSettlementRefundAmount().doubleValue()
                            : chinaumsRefreshTransaction.getRefundAmount().doubleValue()));
        }
        if(chinaumsRefreshTransaction.getTradeState()!=null){
            // This follows the same code mapping as refresh(). An unknown code throws after
            // payment was updated.
            this.status = Status.getStatusByCode(chinaumsRefreshTransaction.getTradeState().byteValue());
        }
        //发布实时消息
        publishPayStatisticsEvent(initStatus,this.status);
    }

    /**
     * Refunds amount through the order's channel. SUCCESS and PROCESSING book the refund into
     * refundment and status and publish both events. Any other trade state leaves the order as it
     * was, yet a Refund built from the transaction is still returned.
     */
    public Refund refund(Money amount) {
        //退款校验
        refundCheck();
        //设置状况
        Refundment.Status initStatus = Refundment.Status.FAILED;
        //获取领域服务
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();
        //调用远程服务
        AbstractPayTransactionRepository payTransactionRepository= payTransactionFactory.getPayTransactionRepository(this.payment.getPayEntry(),null, PayTransaction.Type.REFUND);
        AbstractRefundPayTransaction refundPayTransaction= payTransactionFactory.createRefundPayTransaction(this.getId(),this.payment.getPayChannelId(),this.payment.getPayEntry(),amount);
        // The remote refund runs before the transaction is saved. If execute throws, no refund
        // transaction is persisted.
        refundPayTransaction.execute();
        payTransactionRepository.save(refundPayTransaction);

        // PROCESSING is booked like SUCCESS: the amount goes into refundment and the order status
        // moves at once.
        if(refundPayTransaction.getTradeState()!=null && (refundPayTransaction.getTradeState().equals("SUCCESS")|| refundPayTransaction.getTradeState().equals("PROCESSING"))){
            // An order built without a refundment has none until its first refund.
            if(this.refundment==null){
                this.refundment = new Refundment();
            }
            this.refundment.refund(refundPayTransaction.getAmount(),refundPayTransaction.getSettlementRefundAmount());
            // Status follows the refund total held in refundment after refund() above, compared
            // with the order amount. Example: amount 100 with a total of 30 gives
            // PARTIAL_REFUNDED, and a total of 100 gives REFUNDED. A total above the amount
            // matches neither branch, and the status stays as it was.
            if(this.payment.getAmount().getValue() > this.refundment.getRefundAmount().getValue()){
                this.status = Status.PARTIAL_REFUNDED;
            }else if(this.payment.getAmount().getValue().doubleValue() == this.refundment.getRefundAmount().getValue().doubleValue()){
                this.status = Status.REFUNDED;
            }
            //发送给会员系统
            publishMemberRefundFinishEvent(refundPayTransaction);
            //发布实时消息
            Refundment.Status afterExecuteStatus = Refundment.Status.PROCESSING;
            if(refundPayTransaction.getTradeState().equals("SUCCESS")) {
                afterExecuteStatus = Refundment.Status.SUCCESS;
            }
            // The statistics event uses the requested amount, not the amount the transaction
            // reports back.
            publishRefundStatisticsEvent(refundPayTransaction.getRefundOrderNumber() , refundment !=null ? refundment.getRefundTime() : null, amount,initStatus,afterExecuteStatus);
        }
        // The Refund carries no state, so whether money moved shows only in this order's
        // refundment and status afterwards.
        Refund refund = new Refund(refundPayTransaction.getAmount(),refundPayTransaction.getRefundOrderNumber());
        return refund;
    }

    /**
     * Throws BaseException with an empty code when the member order found by this order number is
     * a recharge. When no member order is found, the refund goes ahead.
     */
    private void refundCheck() {
        MbrOrderRepository mbrOrderRepository = (MbrOrderRepository) SpringDomainRegistry.getBean("mbrOrderRepository");
        MbrOrder mbrOrder = mbrOrderRepository.fromOrderPayNumber(this.getPayOrderNumber().getOrderNumber());
        if (null != mbrOrder && Objects.equals(MbrOrderType.RECHARGE, mbrOrder.getType())) {
            throw new BaseException("", "充值订单不可以退款");
        }
    }

    /**
     * Queries the channel for the order's current state, overwrites payment, refundment and status
     * from the answer, then publishes the member pay event and the statistics event.
     */
    public void refresh() {
        Status initStatus = status;
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();

        AbstractPayTransactionRepository payTransactionRepository= payTransactionFactory.getPayTransactionRepository(this.getPayment().getPayEntry(),null, PayTransaction.Type.REFRESH);
        AbstractRefreshTransaction refreshTransaction= payTransactionFactory.createRefreshTransaction(getId(), this.payment.getPayChannelId(), this.payment.getPayEntry());
        // The remote query runs with execute(), and the transaction is only updated afterwards,
        // never saved, unlike the pay methods that save first.
        refreshTransaction.execute();
        // After persisting, payment.finish takes each channel value and keeps the order's current
        // one when the channel leaves it null. The exception is the settlement total, which falls
        // back to the channel amount and so may be null. Example: the channel returns amount 100
        // and no discount, so the old discount stays.
        payTransactionRepository.update(refreshTransaction);

        /** 实付金额 = 折扣金额 + 实际支付金额 + 储值支付金额 **/
        this.payment.finish(
                refreshTransaction.getAmount()!= null ? refreshTransaction.getAmount():payment.getAmount(),
                refreshTransaction.getDiscountAmount() != null ? new Money(refreshTransaction.getDiscountAmount().doubleValue()) : this.payment.getDiscount(),
                refreshTransaction.getRealPayAmount() != null ? new Money(refreshTransaction.getRealPayAmount().doubleValue()) : this.payment.getRealPayAmount(),
                refreshTransaction.getPaidInAmount() != null ? new Money(refreshTransaction.getPaidInAmount().doubleValue()) : this.payment.getPaidInAmount(),
                refreshTransaction.getSettlementTotalAmount() != null ? new Money(refreshTransaction.getSettlementTotalAmount().doubleValue()) : refreshTransaction.getAmount(),
                refreshTransaction.getPayTime() != null ? refreshTransaction.getPayTime() : this.getPayment().getPayTime());

        // A non-null refund count replaces refundment wholesale. If the settlement refund amount
        // is missing, the refund amount must be present, since it becomes the fallback.
        if(refreshTransaction.getRefundCount()!= null){
            this.refundment = new Refundment(refreshTransaction.getRefundCount(),
                    new Money(refreshTransaction.getRefundAmount() != null ? refreshTransaction.getRefundAmount().doubleValue() : 0),
                    new Money(refreshTransaction.getSettlementRefundAmount() != null ? refreshTransaction.getSettlementRefundAmount().doubleValue()
                            : refreshTransaction.getRefundAmount().doubleValue()));
        }
        // The trade state is a numeric status code mapped through getStatusByCode. A code outside
        // 0..9 throws IllegalArgumentException, after payment has already been updated.
        if(refreshTransaction.getTradeState()!=null){
            this.status = Status.getStatusByCode(refreshTransaction.getTradeState().byteValue());
        }

        //发布finish消息，发布给会员系统
        publishMemberPayFinishEvent(refreshTransaction);
        //发布实时消息
        publishPayStatisticsEvent(initStatus,this.status);
    }

    /**
     * Applies a pushed confirmation: sync, persist, copy amounts, then map status. No statistics
     * or member event is published on this path.
     */
    public void confirmXingYeMicroPay(XingYeMicroPayConfirm xingYeMicroPayConfirm) {
        // Confirmation pushes differ from refresh() in their fallbacks. Amounts missing from the
        // confirmation become 0 rather than keeping the order's values, and the settlement total
        // is always the transaction amount.
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();

        AbstractPayTransactionRepository payTransactionRepository= payTransactionFactory.getPayTransactionRepository(this.getPayment().getPayEntry(),null, PayTransaction.Type.REFRESH);
        AbstractRefreshTransaction refreshTransaction= payTransactionFactory.createRefreshTransaction(getId(), this.payment.getPayChannelId(), this.payment.getPayEntry());
        refreshTransaction.snyc(xingYeMicroPayConfirm);

        // update runs right after snyc, before any order field changes, so the transaction is
        // stored even if finish or the status mapping then throws.
        payTransactionRepository.update(refreshTransaction);
        /** 实付金额 = 折扣金额 + 实际支付金额 + 储值支付金额 **/
        this.payment.finish(refreshTransaction.getAmount(),
                new Money(refreshTransaction.getDiscountAmount() != null ? refreshTransaction.getDiscountAmount().doubleValue() : 0),
                new Money(refreshTransaction.getRealPayAmount() != null ? refreshTransaction.getRealPayAmount().doubleValue() : 0),
                new Money(refreshTransaction.getPaidInAmount() != null ? refreshTransaction.getPaidInAmount().doubleValue() : 0),
                refreshTransaction.getAmount(),refreshTransaction.getPayTime());

        if(refreshTransaction.getTradeState()!=null){
            this.status = Status.getStatusByCode(refreshTransaction.getTradeState().byteValue());
        }
    }

    /**
     * Same steps as confirmXingYeMicroPay. No events are published here either.
     */
    public void confirmXingYeDirectMicroPay(XingYeDirectMicroPayConfirm xingYeDirectMicroPayConfirm) {

        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();

        AbstractPayTransactionRepository payTransactionRepository= payTransactionFactory.getPayTransactionRepository(this.getPayment().getPayEntry(),null, PayTransaction.Type.REFRESH);
        AbstractRefreshTransaction refreshTransaction= payTransactionFactory.createRefreshTransaction(getId(), this.payment.getPayChannelId(), this.payment.getPayEntry());
        refreshTransaction.snyc(xingYeDirectMicroPayConfirm);

        payTransactionRepository.update(refreshTransaction);
        /** 实付金额 = 折扣金额 + 实际支付金额 + 储值支付金额 **/
        this.payment.finish(refreshTransaction.getAmount(),
                new Money(refreshTransaction.getDiscountAmount() != null ? refreshTransaction.getDiscountAmount().doubleValue() : 0),
                new Money(refreshTransaction.getRealPayAmount() != null ? refreshTransaction.getRealPayAmount().doubleValue() : 0),
                new Money(refreshTransaction.getPaidInAmount() != null ? refreshTransaction.getPaidInAmount().doubleValue() : 0),
                refreshTransaction.getAmount(),refreshTransaction.getPayTime());

        if(refreshTransaction.getTradeState()!=null){
            this.status = Status.getStatusByCode(refreshTransaction.getTradeState().byteValue());
        }
    }

    /**
     * Applies a pushed confirmation without persisting the transaction, then publishes the
     * statistics event for the status change.
     */
    public void confirmLakalapolyPay(LakalapolyCallbackConfirm lakalapolyCallbackConfirm) {
        Status initStatus = status;
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();

        payTransactionFactory.getPayTransactionRepository(this.getPayment().getPayEntry(),null, PayTransaction.Type.REFRESH);
        AbstractRefreshTransaction lakalaPolyRefreshTransaction= payTransactionFactory.createRefreshTransaction(getId(), this.payment.getPayChannelId(), this.payment.getPayEntry());

        // Amounts missing from the confirmation become 0, as in confirmXingYeMicroPay.
        lakalaPolyRefreshTransaction.snyc(lakalapolyCallbackConfirm);
        /** 实付金额 = 折扣金额 + 实际支付金额 + 储值支付金额 **/
        this.payment.finish(lakalaPolyRefreshTransaction.getAmount(),
                new Money(lakalaPolyRefreshTransaction.getDiscountAmount() != null ? lakalaPolyRefreshTransaction.getDiscountAmount().doubleValue() : 0),
                new Money(lakalaPolyRefreshTransaction.getRealPayAmount() != null ? lakalaPolyRefreshTransaction.getRealPayAmount().doubleValue() : 0),
                new Money(lakalaPolyRefreshTransaction.getPaidInAmount() != null ? lakalaPolyRefreshTransaction.getPaidInAmount().doubleValue() : 0),
                lakalaPolyRefreshTransaction.getAmount(),lakalaPolyRefreshTransaction.getPayTime());

        // The statistics event compares this mapped status with initStatus. A confirmation that
        // maps PAID back to PAID sends nothing, so a repeated callback is not counted twice.
        if(lakalaPolyRefreshTransaction.getTradeState()!=null){
            this.status = Status.getStatusByCode(lakalaPolyRefreshTransaction.getTradeState().byteValue());
        }
        //发布实时消息
        publishPayStatisticsEvent(initStatus,this.status);
    }

    /**
     * Same steps as confirmLakalapolyPay, fed from the bank callback.
     */
    public void confirmMyBank(MyBankCallbackConfirm myBankCallbackConfirm) {
        Status initStatus = status;
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();

        payTransactionFactory.getPayTransactionRepository(this.getPayment().getPayEntry(),null, PayTransaction.Type.REFRESH);
        AbstractRefreshTransaction mybankRefreshTransaction= payTransactionFactory.createRefreshTransaction(getId(), this.payment.getPayChannelId(), this.payment.getPayEntry());
        mybankRefreshTransaction.snyc(myBankCallbackConfirm);
        /** 实付金额 = 折扣金额 + 实际支付金额 + 储值支付金额 **/
        this.payment.finish(mybankRefreshTransaction.getAmount(),
                new Money(mybankRefreshTransaction.getDiscountAmount() != null ? mybankRefreshTransaction.getDiscountAmount().doubleValue() : 0),
                new Money(mybankRefreshTransaction.getRealPayAmount() != null ? mybankRefreshTransaction.getRealPayAmount().doubleValue() : 0),
                new Money(mybankRefreshTransaction.getPaidInAmount() != null ? mybankRefreshTransaction.getPaidInAmount().doubleValue() : 0),
                mybankRefreshTransaction.getAmount(),mybankRefreshTransaction.getPayTime());

        if(mybankRefreshTransaction.getTradeState()!=null){
            this.status = Status.getStatusByCode(mybankRefreshTransaction.getTradeState().byteValue());
        }
        //发布实时消息
        publishPayStatisticsEvent(initStatus,this.status);
    }

    public void confirmBestPay(BestPayConfirm bestPayConfirm) {
        Status initStatus = status;
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();

        // Unlike confirmLakalapolyPay, the synced transaction is persisted with update before the
        // order's amounts change.
        AbstractPayTransactionRepository payTransactionRepository= payTransactionFactory.getPayTransactionRepository(this.getPayment().getPayEntry(),null, PayTransaction.Type.REFRESH);
        AbstractRefreshTransaction refreshTransaction= payTransactionFactory.createRefreshTransaction(getId(), this.payment.getPayChannelId(), this.payment.getPayEntry());
        // The callback is wrapped with this order's id before syncing into the refresh
        // transaction.
        BestPayCallback bestPayCallback = new BestPayCallback();
        bestPayCallback.setBestPayConfirm(bestPayConfirm);
        // The order id comes from this order, not from the callback.
        bestPayCallback.setPayOrderId(this.getId());
        refreshTransaction.snyc(bestPayCallback);
        payTransactionRepository.update(refreshTransaction);
        /** 实付金额 = 折扣金额 + 实际支付金额 + 储值支付金额 **/
        this.payment.finish(refreshTransaction.getAmount(),
                new Money(refreshTransaction.getDiscountAmount() != null ? refreshTransaction.getDiscountAmount().doubleValue() : 0),
                new Money(refreshTransaction.getRealPayAmount() != null ? refreshTransaction.getRealPayAmount().doubleValue() : 0),
                new Money(refreshTransaction.getPaidInAmount() != null ? refreshTransaction.getPaidInAmount().doubleValue() : 0),
                refreshTransaction.getAmount(),refreshTransaction.getPayTime());
        if(refreshTransaction.getTradeState()!=null){
            this.status = Status.getStatusByCode(refreshTransaction.getTradeState().byteValue());
        }
        //发布实时消息
        publishPayStatisticsEvent(initStatus,this.status);
    }

    /**
     * Every channel operation resolves its factory from the pay channel recorded in payment, so
     * payment and its channel id must be set. The channel is looked up again on each call.
     */
    private PayTransactionFactory getPayTransactionFactory() throws BaseException{
        // Resolved by type here, while the other lookups in this class go by bean name.
        PayChannelRepository payChannelRepository = SpringDomainRegistry.getBean(PayChannelRepository.class);
        // If fromId returns null, the next line throws NullPointerException before any channel
        // work starts.
        PayChannel payChannel= payChannelRepository.fromId(this.payment.getPayChannelId());
        return payChannel.getPayTransactionFactory();
    }

    /**
     * Queries one refund by number through an ORDER_REFUND refresh and maps its trade state onto
     * the order's status. Payment and refundment stay unchanged and no event is published.
     */
    public void confirmBestPayRefund(String refundOrderNumber) {
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();
        // Pay type is passed here, while refresh() passes null for the REFRESH repository.
        AbstractPayTransactionRepository payTransactionRepository= payTransactionFactory.getPayTransactionRepository(this.payment.getPayEntry(),this.payment.getPayType(), PayTransaction.Type.REFRESH);

        // Queries the refund identified by refundOrderNumber. Only the order status is taken from
        // the answer.
        AbstractRefreshTransaction bestPayRefreshTransaction= payTransactionFactory.createRefreshTransaction(this.getId(),this.payment.getPayChannelId(),this.payment.getPayEntry(), OrderQueryType.ORDER_REFUND,refundOrderNumber);
        bestPayRefreshTransaction.execute();
        payTransactionRepository.update(bestPayRefreshTransaction);

        if(bestPayRefreshTransaction.getTradeState()!=null){
            this.status = Status.getStatusByCode(bestPayRefreshTransaction.getTradeState().byteValue());
        }
    }

    /**
     * Applies a pushed refund callback through a refresh transaction without persisting it or
     * publishing events. Amounts missing from the callback become 0, and the order's status takes
     * the mapped trade state.
     */
    public void bestpayThreeCallback(BestPayCallbackConfirm bestPayCallbackConfirm) {

        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();

        payTransactionFactory.getPayTransactionRepository(this.payment.getPayEntry(),this.payment.getPayType(), PayTransaction.Type.REFRESH);
        // The callback's outTradeNo is used as the refund order number to query.
        AbstractRefreshTransaction bestPayRefreshTransaction= payTransactionFactory.createRefreshTransaction(this.getId(),this.payment.getPayChannelId(),
                this.payment.getPayEntry(), OrderQueryType.ORDER_REFUND,bestPayCallbackConfirm.getOutTradeNo());
        // The wrapper carries the callback confirm, whereas confirmBestPay sets the pay confirm.
        BestPayCallback bestPayCallback = new BestPayCallback();
        bestPayCallback.setBestPayCallbackConfirm(bestPayCallbackConfirm);
        bestPayCallback.setPayOrderId(this.getId());
        bestPayRefreshTransaction.snyc(bestPayCallback);

        this.payment.finish(bestPayRefreshTransaction.getAmount(),
                new Money(bestPayRefreshTransaction.getDiscountAmount() != null ? bestPayRefreshTransaction.getDiscountAmount().doubleValue() : 0),
                new Money(bestPayRefreshTransaction.getRealPayAmount() != null ? bestPayRefreshTransaction.getRealPayAmount().doubleValue() : 0),
                new Money(bestPayRefreshTransaction.getPaidInAmount() != null ? bestPayRefreshTransaction.getPaidInAmount().doubleValue() : 0),
                bestPayRefreshTransaction.getAmount(),bestPayRefreshTransaction.getPayTime());
        if(bestPayRefreshTransaction.getTradeState()!=null){
            this.status = Status.getStatusByCode(bestPayRefreshTransaction.getTradeState().byteValue());
        }
    }

    /**
     * Runs a REVERSE transaction and, on SUCCESS, books the reversed amount the way refund() books
     * a refund. No member or statistics event is sent from this method.
     */
    public String reverse() {
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();
        AbstractPayTransactionRepository payTransactionRepository= payTransactionFactory.getPayTransactionRepository(this.payment.getPayEntry(),this.payment.getPayType(), PayTransaction.Type.REVERSE);
        AbstractReverseTransaction bestPayReverseTransaction= payTransactionFactory.createReverseTransaction(this.getId(),this.payment.getPayChannelId(),this.payment.getPayEntry());
        // The reverse call runs before the transaction is saved.
        bestPayReverseTransaction.execute();
        payTransactionRepository.save(bestPayReverseTransaction);
        // A successful reverse books the reversed amount into refundment, so the status below
        // derives from the refund total including it.
        if(bestPayReverseTransaction.getTradeState()!=null && bestPayReverseTransaction.getTradeState().equals("SUCCESS")){
            if(this.refundment==null){
                this.refundment = new Refundment();
            }
            // The second argument is the reverse amount from the channel, where refund() passes
            // the settlement refund amount.
            this.refundment.refund(bestPayReverseTransaction.getAmount(),bestPayReverseTransaction.getReverseAmount());
            // Same status rule as refund(): with an amount of 100, a total of 100 after this
            // reverse gives REFUNDED, and a total of 40 gives PARTIAL_REFUNDED.
            if(this.payment.getAmount().getValue() > this.refundment.getRefundAmount().getValue()){
                this.status = Status.PARTIAL_REFUNDED;
            }else if(this.payment.getAmount().getValue().doubleValue() == this.refundment.getRefundAmount().getValue().doubleValue()){
                this.status = Status.REFUNDED;
            }
        }
        // Returned whatever the trade state was.
        return bestPayReverseTransaction.getRefundOrderNumber();
    }

    /**
     * Always charges the full order amount.
     */
    public LBFPay lbfPay(String webSocketId) {
        // Returns the poly URL and params JSON the transaction produced. Status and payment are
        // not changed.
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();
        AbstractPayTransactionRepository payTransactionRepository= payTransactionFactory.getPayTransactionRepository(this.payment.getPayEntry(),this.payment.getPayType(), PayTransaction.Type.PAY);
        AbstractLBFPayTransaction lbfPayTransaction= payTransactionFactory.createLBFPayTransaction(this.getId(),this.payment.getPayChannelId(),this.payment.getPayEntry(),this.payment.getAmount(),new WebSocketId(webSocketId));
        // save precedes execute, so the transaction is stored before the remote call, as in
        // scanPay.
        payTransactionRepository.save(lbfPayTransaction);
        lbfPayTransaction.execute();
        payTransactionRepository.update(lbfPayTransaction);
        return new LBFPay(lbfPayTransaction.getPolyUrl(),lbfPayTransaction.getParamsJson());
    }

    /**
     * Records the carrier note against the order's pay transaction.
     */
    public void lbfReceipt(String carriersNote) {
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();
        AbstractPayTransactionRepository payTransactionRepository= payTransactionFactory.getPayTransactionRepository(this.payment.getPayEntry(),this.payment.getPayType(), PayTransaction.Type.PAY);
        // A fresh transaction with no websocket id carries the note through snyc and is persisted
        // with update only.
        AbstractLBFPayTransaction lbfPayTransaction= payTransactionFactory.createLBFPayTransaction(this.getId(),this.payment.getPayChannelId(),this.payment.getPayEntry(),this.payment.getAmount(),null);
        lbfPayTransaction.snyc(carriersNote);
        payTransactionRepository.update(lbfPayTransaction);
    }

    /**
     * Freezes the full order amount using the scanned auth code.
     */
    public void aliPayFundAuthFreeze(ScanPay scanPay,String webSocketId) {
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();
        // Status is not changed here, even though the FREEZE transaction type is used.
        AbstractPayTransactionRepository payTransactionRepository= payTransactionFactory.getPayTransactionRepository(this.payment.getPayEntry(),this.payment.getPayType(), PayTransaction.Type.FREEZE);
        AbstractAliPayFundAuthPayTransaction aliPayFundAuth= payTransactionFactory.createAliPayFundAuthFreezeTransaction(this.getId(),this.payment.getPayChannelId(),this.payment.getPayEntry(),this.payment.getAmount(),new WebSocketId(webSocketId),scanPay.getAuthCode());
        payTransactionRepository.save(aliPayFundAuth);
        aliPayFundAuth.execute();
        payTransactionRepository.update(aliPayFundAuth);
    }

    /**
     * Passes both payment's amount and the request's order amount to the factory. Status and
     * payment are not changed.
     */
    public void aliPayFundAuthPay(AliPayFundAuthPay aliPayFundAuthPay) {
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();
        AbstractPayTransactionRepository payTransactionRepository= payTransactionFactory.getPayTransactionRepository(this.payment.getPayEntry(),this.payment.getPayType(), PayTransaction.Type.PAY);
        // The transaction is not saved before execute. Only the update after it persists it.
        AbstractAliPayFundAuthPayTransaction aliPayFundAuth= payTransactionFactory.createAliPayFundAuthPayTransaction(this.getId(),this.payment.getPayChannelId(),this.payment.getPayEntry(),this.payment.getAmount(),new WebSocketId(aliPayFundAuthPay.getWebSocketId()),aliPayFundAuthPay.getOrderAmount());
        aliPayFundAuth.execute();
        payTransactionRepository.update(aliPayFundAuth);
    }

    public void aliPayFundAuthPayApi(AliPayFundAuthPayApi aliPayFundAuthPayApi) {
        PayTransactionFactory payTransactionFactory= getPayTransactionFactory();
        AbstractPayTransactionRepository payTransactionRepository= payTransactionFactory.getPayTransactionRepository(this.payment.getPayEntry(),this.payment.getPayType(), PayTransaction.Type.PAY);
        // The API variant also passes the out-auth order number and confirm mode from the request,
        // and it saves before execute, unlike aliPayFundAuthPay.
        AbstractAliPayFundAuthPayTransaction aliPayFundAuth= payTransactionFactory.createAliPayFundAuthPayApiTransaction(this.getId(),this.payment.getPayChannelId(),this.payment.getPayEntry(),this.payment.getAmount(),new WebSocketId(aliPayFundAuthPayApi.getWebSocketId()),aliPayFundAuthPayApi.getOrderAmount(),aliPayFundAuthPayApi.getOutAuthOrderNumber(),aliPayFundAuthPayApi.getAuthConfirmMode());
        payTransactionRepository.save(aliPayFundAuth);
        aliPayFundAuth.execute();
        payTransactionRepository.update(aliPayFundAuth);
    }


    @Deprecated
    public void storedCardPay(SpbillCreateIp ip, WebSocketId webSocketId) {

    }

    public AgentId getAgentId() {
        return agentId;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public MerchantUserId getMerchantUserId() {
        return merchantUserId;
    }

    public StoreUserId getStoreUserId() {
        return storeUserId;
    }

    public StoreId getStoreId() {
        return storeId;
    }

    public QrcodeId getQrcodeId() {
        return qrcodeId;
    }

    public Good getGood() {
        return good;
    }

    public Payment getPayment() {
        return payment;
    }

    public Refundment getRefundment() {
        return refundment;
    }

    public PayOrderNumber getPayOrderNumber() {
        return payOrderNumber;
    }

    public String getNote() {
        return note;
    }

    /**
     * Null for orders built without a status until updateStatus, updatePayment or a channel method
     * sets it.
     */
    public Status getStatus() {
        return status;
    }

    public Prorata getProrata() {
        return prorata;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * refresh() and chinaumsRefreshPay put the channel's refund count into the new Refundment, not
     * into this field.
     */
    public int getRefundCount() {
        return refundCount;
    }

    public String getTerminalNum() {
        return terminalNum;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Lets a loaded order carry its commission rate, which createPaymentStatisticsEvent reads.
     */
    public void setProrata(Prorata prorata) {
        this.prorata = prorata;
    }

    /**
     * This value becomes the transaction time of pay statistics events.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * These codes are what getStatusByCode maps channel trade states onto, and the isXxx checks
     * compare against them, so they must stay stable.
     */
    public enum Status {
        /**
         * In publishPayStatisticsEvent, NOT_PAID, CLOSED, FAILED and CANCELLED form the unpaid
         * group, and PAID, REFUNDED and PARTIAL_REFUNDED form the paid group. FREEZE,
         * REFUNDPROCESSING and REFUNDFILED are in neither group, so transitions involving them
         * send no statistics.
         */
        NOT_PAID("未支付", 0),
        PAID("已支付", 1),
        CANCELLED("已撤销", 2),
        REFUNDED("已退款", 3),
        FAILED("支付失败", 4),
        PARTIAL_REFUNDED("部分退款",5),
        CLOSED("已关闭",6),
        FREEZE("冻结中",7),
        REFUNDPROCESSING("退款中",8),
        REFUNDFILED("退款失败",9);

        /**
         * Display text only. Nothing in this class compares it.
         */
        private String name;
        private int code;

        Status(String name, int code) {
            this.name = name;
            this.code = code;
        }

        /**
         * Callers pass tradeState.byteValue(), so a code above 127 wraps before the lookup: 257
         * becomes 1 and maps to PAID. Validate.notNull always passes here, because the int is
         * boxed to a non-null Integer.
         */
        public static Status getStatusByCode(int code) {
            Validate.notNull(code);
            for (Status returnCode : Status.values()) {
                // Objects.equals boxes both ints, so this is plain value equality over the ten
                // constants.
                if (Objects.equals(returnCode.code, code)) {
                    return returnCode;
                }
            }
            // Thrown for any code with no matching constant, for example 10 or -1.
            throw new IllegalArgumentException("Order.Status参数为空");
        }

        /**
         * Getter method for property <tt>name</tt>.
         *
         * @return property value of name
         */
        public String getName() {
            return name;
        }

        /**
         * Getter method for property <tt>code</tt>.
         *
         * @return property value of code
         */
        public int getCode() {
            return code;
        }
    }

}
