/*
 * Runs an Alipay fund-authorization freeze for one pay order from a scanned barcode and stores the
 * outcome in fields that callers read through the getters. execute() loads the order, checks that
 * the merchant is enabled and signed, and marks the order failed on a BaseException there. It then
 * saves an OrderAuthorizationPay record in CREATE_ORDER and sends the freeze through
 * PolyModelClient. On an immediate SUCCESS it copies the reply into fields; otherwise it flags the
 * order as an exception, polls with authoriseQuery, then cancels or sets statuses from the last
 * query reply.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayId;
import com.brivitra.domain.payment.execption.AliFundAuthNotExistsException;
import com.brivitra.domain.payment.model.orderException.OrderException;
import com.brivitra.domain.payment.model.orderException.OrderExceptionRepository;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.config.AliPayFundAuthConfig;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractAliPayFundAuthPayTransaction;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.polypay.aliFundAuth.request.AliFundAuthCancelRequest;
import com.brivitra.polypay.aliFundAuth.request.AliFundAuthFreezeRequest;
import com.brivitra.polypay.aliFundAuth.request.AliFundAuthOperationDetailQueryRequset;
import com.brivitra.polypay.aliFundAuth.response.AliFundAuthCancelResponse;
import com.brivitra.polypay.aliFundAuth.response.AliFundAuthFreezeResponse;
import com.brivitra.polypay.aliFundAuth.response.AliFundAuthOperationDetailQueryResponse;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;

import java.math.BigDecimal;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 支付宝预授权支付流程封装
 * 1.预授权冻结
 * 1-1：查询是否签约成功、未签约不能进行支付，抛出异常
 * 1-2：冻结金额
 * 1-3：失败：订单标记为支付失败
 * 1-4：其他状态：记录异常订单，后续查询处理
 */
public class AliPayFundAuthFreezeTransaction extends AbstractAliPayFundAuthPayTransaction {

    /**
     * Logs under the shared name "pay" rather than the class name, so these entries go wherever
     * that named logger is configured to write.
     */
    private static final Logger log = LoggerFactory.getLogger("pay");

    /**
     * webSocket
     */
    protected WebSocketId webSocketId;
    /**
     * 授权码
     */
    protected String authCode;
    /**
     * 预授权配置
     */
    private AliPayFundAuthConfig aliPayFundAuthConfig;
    /**
     * 冻结金额
     */
    private BigDecimal freezeAmount;
    /**
     * 冻结时间
     */
    private Date freezeTime;
    /**
     * 预授权订单号
     */
    private String outAuthOrderNumber;
    /**
     * 阿里预授权订单号
     */
    private String aliAuthOrderNumber;

    /**
     * 预授权流水状态
     */
    private OrderAuthorizationPay.Status authorizationStatus = null;
    /**
     * 订单状态
     */
    private PayOrder.Status orderStatus = null;
    /**
     * 阿里冻结流水号
     */
    private String freezeAliOperationNumber;
    /**
     * 外部系统流水编号
     */
    private String freezeOutOperationNumber;

    /**
     * Set in execute right after the authorization record is saved; it stays null if the merchant
     * checks throw first.
     */
    private OrderAuthorizationPayId orderAuthorizationPayId;

    /**
     * Converting the amount through String.valueOf gives BigDecimal the printed decimal digits, so
     * the first freeze amount matches the order amount text; execute replaces it with the
     * gateway's amount once a freeze or query result arrives.
     */
    public AliPayFundAuthFreezeTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount,
                                           WebSocketId webSocketId,String authCode, AliPayFundAuthConfig aliPayFundAuthConfig) {
        super(payOrderId, payChannelId, payEntry, amount);
        this.webSocketId = webSocketId;
        this.authCode = authCode;
        this.freezeAmount = new BigDecimal(String.valueOf(amount.getValue()));
        this.aliPayFundAuthConfig = aliPayFundAuthConfig;
    }

    /**
     * Must run once per transaction: the result fields are only filled as execute goes along, and
     * the order and authorization numbers it builds come from the order number, so a second run
     * reuses the same numbers.
     */
    @Override
    public void execute() {
        //异常订单服务
        OrderExceptionRepository orderExceptionRepository = (OrderExceptionRepository) SpringDomainRegistry.getBean("orderExceptionRepository");
        //支付流水持久化接口注入
        PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        //获取订单信息
        PayOrder payOrder = payOrderRepository.fromId(this.getPayOrderId());
        //获取商户签约信息
        SignAliAuthMerchantRepository signAliAuthMerchantRepository = (SignAliAuthMerchantRepository) SpringDomainRegistry.getBean("signAliAuthMerchantRepository");
        // Looked up before the try so it is still in scope for the request fields later; a missing
        // record is only rejected inside the try.
        SignAliAuthMerchant signAliAuthMerchant = signAliAuthMerchantRepository.fromMerchantId(payOrder.getMerchantId());
        //预授权订单
        OrderAuthorizationPayRepository orderAuthorizationPayRepository = (OrderAuthorizationPayRepository) SpringDomainRegistry.getBean("orderAuthorizationPayRepository");

        // Any BaseException thrown by these checks leaves the order marked failed and persisted
        // before it is rethrown, so callers never see a rejected merchant with an order still
        // pending.
        try {
            //检测账号可用性
            MerchantRepository merchantRepository = (MerchantRepository) SpringDomainRegistry.getBean("merchantRepository");
            Merchant merchant = merchantRepository.fromId(payOrder.getMerchantId());
            // A disabled merchant is rejected before its signing status is looked at.
            if (merchant.isDisable()) {
                throw new BaseException("080000", "商户已禁用支付功能，请联系上级服务商开通");
            }

            // Only a record whose status equals SUCCESS_AUTH may go on; any other status is
            // refused with the same error code.
            if (signAliAuthMerchant == null) {
                throw new AliFundAuthNotExistsException();
            } else if (!signAliAuthMerchant.getSignStatus().equals(SignAliAuthMerchant.SignStatus.SUCCESS_AUTH)) {
                throw new BaseException("080000", "商户未开通预授权功能，请先申请开通");
            }
        } catch (BaseException e) {
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            throw e;
        }
        //生成预授权订单号
        String outAuthOrderNumber = "auth" + payOrder.getPayOrderNumber().getOrderNumber();
        //生成操作流水号
        String freezeOutOperationNumber = "freeze" + payOrder.getPayOrderNumber().getOrderNumber();

        //创建预授权支付记录
        OrderAuthorizationPay orderAuthorizationPay = new OrderAuthorizationPay(payOrder.getId(), BigDecimal.valueOf(this.getAmount().getValue().doubleValue()), OrderAuthorizationPay.Status.CREATE_ORDER,
                outAuthOrderNumber,freezeOutOperationNumber, payOrder.getMerchantId());
        // The numbers above are fixed prefixes on the order number, e.g. order number 1001 gives
        // "auth1001" and "freeze1001", so one order always maps to the same pair.
        log.info("初始化预授权订单:" + orderAuthorizationPay.toString() + "...");
        // Saved before the gateway call, so a CREATE_ORDER record exists even when the call fails;
        // this method does not update the record on any later path.
        orderAuthorizationPayRepository.save(orderAuthorizationPay);
        this.orderAuthorizationPayId = orderAuthorizationPay.getId();

        //预授权请求参数
        AliFundAuthFreezeRequest aliFundAuthFreezeRequest = new AliFundAuthFreezeRequest();
        //封装请求客户端
        PolyClient polyClient = new PolyModelClient(aliPayFundAuthConfig.getCustomerKey());
        //随机字符串
        aliFundAuthFreezeRequest.setNonceStr(RandomDigital.randomNumberAll(24));
        //应用ID appId
        aliFundAuthFreezeRequest.setAppId(aliPayFundAuthConfig.getCustomerAppId());
        //被扫支付的二维码内容
        aliFundAuthFreezeRequest.setAuthCode(authCode);
        //条形码
        aliFundAuthFreezeRequest.setAuthCodeType("bar_code");
        //商户合同号
        aliFundAuthFreezeRequest.setMerchantNum(signAliAuthMerchant.getMerchantNum());
        //商户预授权订单号，唯一
        aliFundAuthFreezeRequest.setOutAuthOrderNum(outAuthOrderNumber);
        //外部系统预授权操作流水号
        aliFundAuthFreezeRequest.setOutOperationNum(freezeOutOperationNumber);
        //订单主体
        aliFundAuthFreezeRequest.setOrderTitle(payOrder.getGood().getBody());
        //冻结金额
        aliFundAuthFreezeRequest.setFreezeAmount(String.valueOf(freezeAmount));
        //销售产品码
        aliFundAuthFreezeRequest.setProductCode("PRE_AUTH");
        // The nonce is a fresh 24-digit random number, and the freeze amount is sent as the
        // BigDecimal's string form.
        log.info("预授权冻结请求参数:" + aliFundAuthFreezeRequest.toString() + "...");
        //创建支付请求
        AliFundAuthFreezeResponse aliFundAuthFreezeResponse = polyClient.execute(aliFundAuthFreezeRequest);

        // A null reply or one whose IsSuccess isn't "T" marks the order failed and rethrows, using
        // the gateway's error message when there is one; the authorization record stays in
        // CREATE_ORDER.
        try {
            if (aliFundAuthFreezeResponse == null) {
                log.info("aliFundAuthFreezeResponse is null ...");
                throw new BaseException("080000", "系统异常，请稍后再试");
            } else if (!"T".equals(aliFundAuthFreezeResponse.getIsSuccess())) {
                log.info("拉卡拉聚合支付宝预授权支付错误:" + aliFundAuthFreezeResponse.getErrorMsg());
                throw new BaseException("080000", aliFundAuthFreezeResponse.getErrorMsg());
            }
        } catch (BaseException e) {
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            throw e;
        }

        // From here on the reply is non-null and its IsSuccess is "T".
        log.info("预授权冻结请求返回:" + aliFundAuthFreezeResponse.toString() + "...");
        //认证成功 支付宝冻结成功
        if ("T".equals(aliFundAuthFreezeResponse.getIsSuccess())) {
            // An immediate SUCCESS copies the gateway's values into the fields and sets both
            // statuses to FREEZE; execute doesn't save them itself, so the caller must read them
            // through the getters.
            if ("SUCCESS".equals(aliFundAuthFreezeResponse.getStatus())) {
                log.info("冻结成功...");
                // The gateway's amount string must parse as a decimal, and its auth time must be
                // epoch milliseconds for switchTime.
                this.freezeAmount = new BigDecimal(aliFundAuthFreezeResponse.getFreezeAmount());
                this.freezeTime = switchTime(aliFundAuthFreezeResponse.getFundAuthTime());
                this.outAuthOrderNumber = aliFundAuthFreezeResponse.getOutAuthOrderNum();
                this.aliAuthOrderNumber = aliFundAuthFreezeResponse.getAliAuthOrderNum();
                this.authorizationStatus = OrderAuthorizationPay.Status.FREEZE;
                this.freezeAliOperationNumber = aliFundAuthFreezeResponse.getAliOperationNum();
                this.freezeOutOperationNumber = aliFundAuthFreezeResponse.getOutOperationNum();
                this.orderStatus = PayOrder.Status.FREEZE;
            } else {

                // Any status other than SUCCESS first flags the order in the exception repository,
                // so it is marked for follow-up even if the polling below throws or is cut short.
                orderIsException(orderExceptionRepository, this.getPayOrderId());

                //预授权冻结查询请求
                AliFundAuthOperationDetailQueryRequset aliFundAuthOperationDetailQueryRequset = new AliFundAuthOperationDetailQueryRequset();
                aliFundAuthOperationDetailQueryRequset.setAppId(aliPayFundAuthConfig.getCustomerAppId());
                aliFundAuthOperationDetailQueryRequset.setMerchantNum(signAliAuthMerchant.getMerchantNum());
                aliFundAuthOperationDetailQueryRequset.setAliAuthOperationNum(aliFundAuthFreezeResponse.getAliOperationNum());
                aliFundAuthOperationDetailQueryRequset.setAliAuthOrderNum(aliFundAuthFreezeResponse.getAliAuthOrderNum());
                // These are the locals built above, not the same-named fields, which are still
                // null until the query result is copied below.
                aliFundAuthOperationDetailQueryRequset.setOutAuthOperationNum(freezeOutOperationNumber);
                aliFundAuthOperationDetailQueryRequset.setOutAuthOrderNum(outAuthOrderNumber);
                aliFundAuthOperationDetailQueryRequset.setNonceStr(RandomDigital.randomNumberAll(24));

                // Blocks while polling; each retry sleeps five seconds, so the wait grows with
                // payQueryLoopInvokedCount.
                AliFundAuthOperationDetailQueryResponse aliFundAuthOperationDetailQueryResponse = authoriseQuery(payQueryLoopInvokedCount, polyClient, aliFundAuthOperationDetailQueryRequset);
                // With no usable query reply the freeze is cancelled by the outer order and
                // operation numbers, and the cancel reply is ignored. The method then throws
                // without marking the order failed, which leaves only the exception entry.
                if (aliFundAuthOperationDetailQueryResponse == null || !"T".equals(aliFundAuthOperationDetailQueryResponse.getIsSuccess())) {
                    log.info("冻结失败...  aliFundAuthOperationDetailQueryResponse  is  null...");
                    AliFundAuthCancelRequest aliFundAuthCancelRequest = new AliFundAuthCancelRequest();
                    aliFundAuthCancelRequest.setMerchantNum(signAliAuthMerchant.getMerchantNum());
                    aliFundAuthCancelRequest.setOutAuthOperationNum(freezeOutOperationNumber);
                    aliFundAuthCancelRequest.setOutAuthOrderNum(outAuthOrderNumber);
                    aliFundAuthCancelRequest.setNonceStr(RandomDigital.randomNumberAll(24));
                    aliFundAuthCancel(polyClient, aliFundAuthCancelRequest);
                    throw new BaseException("080000", "系统异常，请稍后再试");
                }
                //交易关闭，解冻
                if ("CLOSED".equals(aliFundAuthOperationDetailQueryResponse.getStatus())) {
                    // A closed freeze sets the order to CLOSED but keeps the authorization status
                    // FREEZE, then cancels; a null or non-"T" cancel reply throws, and the
                    // exception entry stays set.
                    this.orderStatus = PayOrder.Status.CLOSED;
                    this.authorizationStatus = OrderAuthorizationPay.Status.FREEZE;
                    AliFundAuthCancelRequest aliFundAuthCancelRequest = new AliFundAuthCancelRequest();
                    aliFundAuthCancelRequest.setMerchantNum(signAliAuthMerchant.getMerchantNum());
                    aliFundAuthCancelRequest.setOutAuthOperationNum(freezeOutOperationNumber);
                    aliFundAuthCancelRequest.setOutAuthOrderNum(outAuthOrderNumber);
                    aliFundAuthCancelRequest.setNonceStr(RandomDigital.randomNumberAll(24));

                    AliFundAuthCancelResponse aliFundAuthCancelResponse = aliFundAuthCancel(polyClient, aliFundAuthCancelRequest);
                    if (aliFundAuthCancelResponse == null) {
                        log.info("aliFundAuthCancelResponse is null ...");
                        throw new BaseException("080000", "系统异常，请稍后再试");
                    } else if (!"T".equals(aliFundAuthCancelResponse.getIsSuccess())) {
                        throw new BaseException("080000", aliFundAuthCancelResponse.getErrorMsg());
                    }
                }
                //交易成功
                if ("SUCCESS".equals(aliFundAuthOperationDetailQueryResponse.getStatus())) {
                    this.orderStatus = PayOrder.Status.FREEZE;
                    this.authorizationStatus = OrderAuthorizationPay.Status.FREEZE;
                }

                // INIT is returned only after polling has run out, so the order stays NOT_PAID and
                // the authorization stays CREATE_ORDER for a later check.
                if ("INIT".equals(aliFundAuthOperationDetailQueryResponse.getStatus())) {
                    this.orderStatus = PayOrder.Status.NOT_PAID;
                    this.authorizationStatus = OrderAuthorizationPay.Status.CREATE_ORDER;
                }

                // A reply with no freeze amount gives zero, e.g. an INIT reply without an amount
                // yields freezeAmount 0. The time may come back null from switchTime, and the
                // number fields are replaced by whatever the query returned, including nulls.
                this.freezeAmount = new BigDecimal(aliFundAuthOperationDetailQueryResponse.getFreezeAmount() == null ? "0" : aliFundAuthOperationDetailQueryResponse.getFreezeAmount());
                this.freezeTime = switchTime(aliFundAuthOperationDetailQueryResponse.getAliTransTime());
                this.outAuthOrderNumber = aliFundAuthOperationDetailQueryResponse.getOutAuthOrderNum();
                this.aliAuthOrderNumber = aliFundAuthOperationDetailQueryResponse.getAliAuthOrderNum();
                this.freezeAliOperationNumber = aliFundAuthOperationDetailQueryResponse.getAliAuthOperationNum();
                this.freezeOutOperationNumber = aliFundAuthOperationDetailQueryResponse.getOutAuthOperationNum();
            }
        }
    }

    /**
     * No synchronisation is done; the method accepts any object and ignores it.
     */
    @Override
    public void snyc(Object obj) {

    }

    /**
     * 轮询查询冻结结果
     *
     * @param loopQueryNum 轮询次数
     * @param client 请求客户端
     * @param aliFundAuthOperationDetailQueryRequset 查询请求
     * @return 最后一次查询结果
     */
    private AliFundAuthOperationDetailQueryResponse authoriseQuery(int loopQueryNum, PolyClient client, AliFundAuthOperationDetailQueryRequset aliFundAuthOperationDetailQueryRequset) {

        //预授权查询结果
        AliFundAuthOperationDetailQueryResponse aliFundAuthOperationDetailQueryResponse = null;

        // Interruption and any other exception are caught, so callers get the last reply seen
        // (possibly null) and never a thrown error from polling.
        try {
            //轮询查询次数为0 赋值为1
            if (loopQueryNum == 0) {
                // Zero is raised to one query; a negative count skips the loop, so the method
                // returns null and execute takes the cancel path.
                loopQueryNum = 1;
            }
            //支付宝预授权查询
            log.info("支付宝预授权冻结查询请求参数：" + aliFundAuthOperationDetailQueryRequset.toString());
            // Trace with a count of 3: a FREEZE/SUCCESS reply returns at once; a reply that isn't
            // FREEZE, or isn't INIT, also returns at once; a null or FREEZE/INIT reply sleeps 5 s
            // and retries. Three INIT replies therefore block about 15 s and return the third.
            for (int i = 0; i < loopQueryNum; i++) {
                //创建查询请求
                aliFundAuthOperationDetailQueryResponse = client.execute(aliFundAuthOperationDetailQueryRequset);
                //交易成功
                if (aliFundAuthOperationDetailQueryResponse != null
                        && "FREEZE".equals(aliFundAuthOperationDetailQueryResponse.getOperationType())
                        && "FREEZE".equals(aliFundAuthOperationDetailQueryResponse.getOperationType())
                        && "SUCCESS".equals(aliFundAuthOperationDetailQueryResponse.getStatus()))
                {   //成功
                    log.info("支付宝授权冻结查询返回:response=" + aliFundAuthOperationDetailQueryResponse.toString());
                    return aliFundAuthOperationDetailQueryResponse;
                }

                if(aliFundAuthOperationDetailQueryResponse != null) {
                    log.info("支付宝查询授权冻结查返回:response=" + aliFundAuthOperationDetailQueryResponse.toString());
                }

                // Non-INIT outcomes such as CLOSED end the polling early, since retrying would not
                // change them.
                if(aliFundAuthOperationDetailQueryResponse != null
                        && ((!"FREEZE".equals(aliFundAuthOperationDetailQueryResponse.getOperationType()))
                                ||(!"INIT".equals(aliFundAuthOperationDetailQueryResponse.getStatus())) ) ) {
                    return aliFundAuthOperationDetailQueryResponse;
                }
                // The sleep also runs after the final attempt, before the loop exits.
                Thread.sleep(5000);
            }

            return aliFundAuthOperationDetailQueryResponse;
        } catch (InterruptedException e) {
            // Restores the interrupt flag that Thread.sleep cleared, so code higher up can still
            // see the interruption.
            Thread.currentThread().interrupt();
            log.error("支付宝预授权冻结查询被中断", e);
        } catch (Exception e) {
            log.error("支付宝预授权冻结查询异常", e);
        }
        return aliFundAuthOperationDetailQueryResponse;
    }

   /**
    * Keeps at most one exception entry per order from this path: it creates one with the message
    * "请刷新" if none exists, otherwise sets the existing one back to EXCEPTION with the same
    * message.
    */
   private void orderIsException(OrderExceptionRepository orderExceptionRepository,PayOrderId payOrderId) {
       OrderException orderException = orderExceptionRepository.fromOrderId(payOrderId);
       if(orderException == null ){
           orderException = new OrderException(payOrderId,"请刷新");
           orderExceptionRepository.save(orderException);
       } else {
           orderException.editOrderException(OrderException.Status.EXCEPTION,"请刷新");
           orderExceptionRepository.update(orderException);
       }

   }

    /**
     * 撤销预授权冻结
     * @param polyClient 请求客户端
     * @param request 撤销请求
     * @return 撤销结果
     */
    private  AliFundAuthCancelResponse aliFundAuthCancel(PolyClient polyClient , AliFundAuthCancelRequest request){
        //创建请求响应结构体
        AliFundAuthCancelResponse response = null;
        log.info("预授权撤单请求参数:" + JSON.toJSONString(request) + "...");

        // Exceptions from the client are not caught here; they pass through to execute and out to
        // its caller.
        response = polyClient.execute(request);

        log.info("预授权撤单请求返回:" + JSON.toJSONString(response) + "...");

        // Returns the raw reply; checking IsSuccess is left to the caller, and the query-failure
        // path in execute doesn't check it.
        return response;
    }

    /**
     * Expects a decimal string of epoch milliseconds, e.g. "1500" gives a Date 1.5 seconds after
     * the epoch; null gives null, and a non-numeric string throws NumberFormatException, which
     * execute does not catch.
     */
    private Date switchTime(String time){
        if(time != null) {
            long millis = Long.valueOf(time);
            //返回有效时间
            return new Date(millis);
        }
        return null;
    }


    /**
     * The constructor sets the values returned by these getters, so they are available before
     * execute runs.
     */
    public WebSocketId getWebSocketId() {
        return webSocketId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public AliPayFundAuthConfig getAliPayFundAuthConfig() {
        return aliPayFundAuthConfig;
    }

    /**
     * Holds the order amount until execute copies a gateway amount, which may be zero when the
     * query reply has none.
     */
    public BigDecimal getFreezeAmount() {
        return freezeAmount;
    }

    /**
     * The getters from here down return null until execute reaches a freeze or query result.
     */
    public Date getFreezeTime() {
        return freezeTime;
    }

    public String getOutAuthOrderNumber() {
        return outAuthOrderNumber;
    }

    public String getAliAuthOrderNumber() {
        return aliAuthOrderNumber;
    }

    public OrderAuthorizationPay.Status getAuthorizationStatus() {
        return authorizationStatus;
    }

    /**
     * Null when execute threw or the query status was none of SUCCESS, CLOSED or INIT.
     */
    public PayOrder.Status getOrderStatus() {
        return orderStatus;
    }

    public String getFreezeAliOperationNumber() {
        return freezeAliOperationNumber;
    }

    public String getFreezeOutOperationNumber() {
        return freezeOutOperationNumber;
    }

    /**
     * Non-null once execute has passed the merchant checks, even if the gateway call fails later.
     */
    public OrderAuthorizationPayId getOrderAuthorizationPayId() {
        return orderAuthorizationPayId;
    }
}
