/*
 * Freezes a payer's funds for one pay order through Alipay's fund-authorization app-freeze API and
 * keeps the outcome in this transaction's fields. The constructor copies the order amount into
 * freezeAmount and sets the status to INITIAL. execute loads the order, merchant, signing record
 * and provider keys from Spring-registered repositories, then creates or refreshes the
 * authorization-pay record before it calls the freeze API. If the response is not successful, it
 * polls the operation detail query for up to 35 seconds and cancels the authorization when no
 * SUCCESS status arrives. Each handled failure marks the transaction FAILED and persists the pay
 * order as failed before a BaseException is thrown.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.alibaba.fastjson.JSON;
import com.alipay.api.AlipayApiException;
import com.alipay.api.AlipayClient;
import com.alipay.api.DefaultAlipayClient;
import com.alipay.api.domain.AlipayFundAuthOperationCancelModel;
import com.alipay.api.domain.AlipayFundAuthOperationDetailQueryModel;
import com.alipay.api.domain.AlipayFundAuthOrderAppFreezeModel;
import com.alipay.api.request.AlipayFundAuthOperationCancelRequest;
import com.alipay.api.request.AlipayFundAuthOperationDetailQueryRequest;
import com.alipay.api.request.AlipayFundAuthOrderAppFreezeRequest;
import com.alipay.api.response.AlipayFundAuthOperationCancelResponse;
import com.alipay.api.response.AlipayFundAuthOperationDetailQueryResponse;
import com.alipay.api.response.AlipayFundAuthOrderAppFreezeResponse;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayId;
import com.brivitra.domain.payment.execption.AliFundAuthNotExistsException;
import com.brivitra.domain.payment.model.orderException.OrderException;
import com.brivitra.domain.payment.model.orderException.OrderExceptionRepository;
import com.brivitra.domain.payment.orderpay.model.CallBackUrl;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.config.AliPayFundAuthConfig;
import com.brivitra.domain.payment.service.pay.alipay.model.AliPayServiceProvider;
import com.brivitra.domain.payment.service.pay.alipay.model.AliPayServiceProviderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractAliPayFundAuthPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.shared.model.PayEntry;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 签约支付宝资金授权支付 冻结
 *
 *
 */
@Data
public class AliPayFundAuthAppFreezeTransaction extends AbstractAliPayFundAuthPayTransaction {

    /**
     * 支付完成要通知的url
     */
    protected CallBackUrl callbackUrl;
    /**
     * 接收订单支付完成消息的websocket
     */
    protected WebSocketId webSocketId;

    //支付宝预授权配置
    private AliPayFundAuthConfig aliPayFundAuthConfig;
    //冻结金额
    private BigDecimal freezeAmount;
    //冻结时间
    private Date freezeTime;
    //商家预授权单号
    private String outAuthOrderNumber;
    //支付宝授权单号
    private String aliAuthOrderNumber;

    //预授权支付冻结
    private OrderAuthorizationPay.Status authorizationStatus = null;
    /**
     * Stays null until execute reaches its final success step, which sets it to FREEZE;
     * authorizationStatus above is set only on the query path.
     */
    private PayOrder.Status orderStatus = null;
    //支付宝冻结流水号
    private String freezeAliOperationNumber;
    //商家冻结流水号
    private String freezeOutOperationNumber;
    //授权ID
    private OrderAuthorizationPayId orderAuthorizationPayId;

    /**
     * Both payer fields are filled only from a detail query that returned SUCCESS; on direct
     * success they stay null.
     */
    private String payerUserId;
    private String payerLogonId;

    /**
     * Holds either the escaped signed body from sdkExecute or the body of a successful detail
     * query response.
     */
    private String orderStr;

    /**
     * Taken from the detail query response on SUCCESS only.
     */
    private String preAuthType;

    /**
     * Writes to the shared "pay" log category rather than a per-class logger.
     */
    private final static Log logger = LogFactory.getLog("pay");

    /**
     * Only stores values; no repository or Alipay call happens until execute runs.
     */
    public AliPayFundAuthAppFreezeTransaction(
            PayOrderId payOrderId,
            PayChannelId payChannelId,
            PayEntry payEntry,
            Money amount,
            WebSocketId webSocketId, AliPayFundAuthConfig aliPayFundAuthConfig) {

        super(payOrderId, payChannelId, payEntry, amount);

        this.webSocketId = webSocketId;
        // Built from the string form of the amount value, so the BigDecimal carries the digits
        // that value prints as: a value printing as 12.5 gives 12.5. The freeze request later
        // sends this figure.
        this.freezeAmount = new BigDecimal(String.valueOf(amount.getValue()));
        this.aliPayFundAuthConfig = aliPayFundAuthConfig;
        // INITIAL marks a transaction that has not run; execute replaces it with FAILED or
        // FINISHED.
        this.setStatus(PayTransaction.Status.INITIAL);
    }

    /**
     * 执行交易
     */
    @Override
    public void execute() {

        //查询对象
        OrderExceptionRepository orderExceptionRepository = (OrderExceptionRepository) SpringDomainRegistry.getBean("orderExceptionRepository");
        PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        // The pay order is loaded first because its merchant id drives the signing-record,
        // provider and merchant lookups that follow.
        PayOrder payOrder = payOrderRepository.fromId(this.getPayOrderId());
        SignAliAuthMerchantRepository signAliAuthMerchantRepository = (SignAliAuthMerchantRepository) SpringDomainRegistry.getBean("signAliAuthMerchantRepository");
        // Null is allowed at this point; it is only rejected inside the try below, after the
        // disabled check.
        SignAliAuthMerchant signAliAuthMerchant = signAliAuthMerchantRepository.fromMerchantId(payOrder.getMerchantId());
        OrderAuthorizationPayRepository orderAuthorizationPayRepository = (OrderAuthorizationPayRepository) SpringDomainRegistry.getBean("orderAuthorizationPayRepository");

        //支付宝密钥等信息
        AliPayServiceProviderRepository aliPayServiceProviderRepository = (AliPayServiceProviderRepository) SpringDomainRegistry.getBean("aliPayServiceProviderRepository");
        // Supplies the app id, private key, Alipay public key and sign type used to build the
        // client.
        AliPayServiceProvider aliPayServiceProvider = aliPayServiceProviderRepository.fromMerchantId(payOrder.getMerchantId());

        //验证商户
        String appAuthToken = "";
        String aliUserId = "";
        try {
            MerchantRepository merchantRepository = (MerchantRepository) SpringDomainRegistry.getBean("merchantRepository");
            Merchant merchant = merchantRepository.fromId(payOrder.getMerchantId());
            //商户已禁用
            if (merchant.isDisable()) {
                throw new BaseException("080000", "商户已禁用支付功能，请联系上级服务商开通");
            }

            if(signAliAuthMerchant==null){
                throw new AliFundAuthNotExistsException();
            }

            // The merchant's token is passed as app_auth_token on the freeze, query and cancel
            // calls, so each acts for the merchant under the provider's app.
            appAuthToken = merchant.getMerchantAliPay().getAppAuthToken();
            aliUserId = merchant.getMerchantAliPay().getAliUserId();

        }catch (BaseException e) {
            // Only BaseException and its subclasses are caught here; the failure is saved on both
            // the transaction and the pay order before the same exception is rethrown.
            this.setStatus(PayTransaction.Status.FAILED);
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            throw e;
        }


        //支付宝预授权生成订单
        AlipayClient alipayClient;

        // Both numbers derive from the order number: order number 1001 gives "auth1001" and
        // "freeze1001". Running the same order again therefore reuses the same numbers.
        this.outAuthOrderNumber = "auth"+payOrder.getPayOrderNumber().getOrderNumber();//商家授权订单号
        this.freezeOutOperationNumber = "freeze"+payOrder.getPayOrderNumber().getOrderNumber();//商家冻结流水号

        //预授权支付订单
        OrderAuthorizationPay orderAuthorizationPay = orderAuthorizationPayRepository.infoByOrderId(
                this.getPayOrderId());

        //补充预授权支付信息
        if(orderAuthorizationPay == null){
            // The new record starts at CREATE_ORDER with this amount and both merchant numbers;
            // its last two arguments are empty strings at creation.
            orderAuthorizationPay = new OrderAuthorizationPay(
                    payOrder.getId(),
                    BigDecimal.valueOf(this.getAmount().getValue().doubleValue()),
                    OrderAuthorizationPay.Status.CREATE_ORDER,
                    outAuthOrderNumber,
                    freezeOutOperationNumber,
                    "",
                    ""
            );
            orderAuthorizationPayRepository.save(orderAuthorizationPay);
        }else{
            // An existing record is reset to CREATE_ORDER with the fresh numbers and amount, so
            // rerunning execute overwrites the previous attempt.
            orderAuthorizationPay.setOutAuthOrderNumber(outAuthOrderNumber);
            orderAuthorizationPay.setFreezeOutOperationNumber(freezeOutOperationNumber);
            orderAuthorizationPay.setStatus(OrderAuthorizationPay.Status.CREATE_ORDER);
            orderAuthorizationPay.setFreezeAmount(BigDecimal.valueOf(this.getAmount().getValue().doubleValue()));
            orderAuthorizationPayRepository.update(orderAuthorizationPay);
        }
        logger.info("初始化预授权订单:"+JSON.toJSONString(orderAuthorizationPay));
        // The record's id is kept on the transaction so later code can reach the authorization-pay
        // record.
        this.orderAuthorizationPayId = orderAuthorizationPay.getId();

        // A new client is built on every execute call with the provider's credentials, JSON format
        // and UTF-8.
        alipayClient = new DefaultAlipayClient(
                "https://openapi.alipay.com/gateway.do",
                aliPayServiceProvider.getAppid(),
                aliPayServiceProvider.getAliKey(),
                "json",
                "UTF-8",
                aliPayServiceProvider.getPublicKey(),
                aliPayServiceProvider.getSignType());

        AlipayFundAuthOrderAppFreezeResponse freezeResponse = null;
        try{

            AlipayFundAuthOrderAppFreezeRequest freezeRequest = new AlipayFundAuthOrderAppFreezeRequest();
            AlipayFundAuthOrderAppFreezeModel freezeModel = new AlipayFundAuthOrderAppFreezeModel();
            // The merchant's Alipay user id is the payee; the PRE_AUTH_ONLINE product code asks
            // for an online pre-authorization freeze.
            freezeModel.setPayeeUserId(aliUserId);
            freezeModel.setProductCode("PRE_AUTH_ONLINE");
            freezeModel.setOutOrderNo(outAuthOrderNumber);
            freezeModel.setOutRequestNo(freezeOutOperationNumber);
            freezeModel.setAmount(String.valueOf(freezeAmount));
            freezeModel.setOrderTitle("冻结-" + payOrder.getGood().getBody());
            freezeRequest.setBizModel(freezeModel);
            // Alipay reports the freeze result asynchronously to the callback URL from the
            // configuration.
            freezeRequest.setNotifyUrl(aliPayFundAuthConfig.getAliFundAuthAppFreezeCallback());
            freezeRequest.putOtherTextParam("app_auth_token", appAuthToken);

            logger.info("预授权冻结请求参数:"+JSON.toJSONString(freezeRequest));

            // Any exception is logged and swallowed, which leaves freezeResponse null so the check
            // below handles it.
            freezeResponse = alipayClient.sdkExecute(freezeRequest);
        } catch (AlipayApiException alipayApiException) {
            logger.error("AliPayFundAuthFreezeTransaction AlipayApiException: " + alipayApiException.getMessage());
            alipayApiException.printStackTrace();
        } catch (Exception e) {
            logger.error("AliPayFundAuthFreezeTransaction Exception: " + e.getMessage());
            e.printStackTrace();
        }

        // A missing response ends the transaction as failed with a generic "try later" error; no
        // cancel is attempted.
        if(freezeResponse == null){
            this.setStatus(PayTransaction.Status.FAILED);
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            logger.error("AliPayFundAuthFreeze freezeResponse is null");
            throw new BaseException("080000", "系统异常，请稍后再试");
        }
        logger.info("预授权冻结请求返回:"+JSON.toJSONString(freezeResponse));

        //如果返回不成功，则查询撤销
        String freezeStatus = null;
        if(!freezeResponse.isSuccess()){
            AlipayFundAuthOperationDetailQueryResponse queryResponse = null;
            //多待35s，如果未获取到返回结果，则撤销
            long totalms = System.currentTimeMillis() + 35*1000;
            // The deadline is 35 seconds after the first query. With a 3-second sleep after each
            // non-success, queries start near 0, 3, …, 33 seconds, so about twelve run at most,
            // depending on request time.
            while(totalms > System.currentTimeMillis()){
                try{
                    AlipayFundAuthOperationDetailQueryRequest queryRequest = new AlipayFundAuthOperationDetailQueryRequest();
                    AlipayFundAuthOperationDetailQueryModel queryModel = new AlipayFundAuthOperationDetailQueryModel();
                    queryModel.setAuthNo(freezeResponse.getAuthNo());
                    queryModel.setOperationId(freezeResponse.getOperationId());
                    queryRequest.setBizModel(queryModel);
                    queryRequest.putOtherTextParam("app_auth_token", appAuthToken);
                    logger.info("支付宝预授权查询请求:"+JSON.toJSONString(queryRequest));
                    // Unlike sdkExecute, execute sends the query to Alipay and parses the reply.
                    queryResponse = alipayClient.execute(queryRequest);
                }catch (Exception e){
                    logger.error("支付宝预授权冻结查询异常: " + e.getMessage());
                    e.printStackTrace();
                }

                // queryResponse is declared outside the loop, so if a later query throws, the
                // previous iteration's response and status are read again.
                if(queryResponse != null){
                    freezeStatus = queryResponse.getStatus();
                    logger.info("支付宝预授权查询返回:" + JSON.toJSONString(queryResponse));
                }else{
                    freezeStatus = null;
                    // FAILED is set here, but the loop goes on; the final status is decided after
                    // the loop.
                    this.setStatus(PayTransaction.Status.FAILED);
                    logger.warn("AliPayFundAuthFreeze queryResponse is null");
                }

                //如果冻结成功，退出
                if("SUCCESS".equals(freezeStatus)){
                    //支付宝授权单号
                    this.aliAuthOrderNumber = queryResponse.getAuthNo();
                    //支付宝冻结流水号
                    freezeAliOperationNumber = queryResponse.getOperationId();
                    // On SUCCESS, Alipay's values replace the local ones: an amount string of
                    // "12.50" becomes BigDecimal 12.50, and both merchant numbers take the values
                    // Alipay echoes back.
                    freezeAmount = new BigDecimal(queryResponse.getAmount());
                    freezeTime = queryResponse.getGmtTrans();
                    outAuthOrderNumber = queryResponse.getOutOrderNo();
                        //预授权支付冻结
                        authorizationStatus = OrderAuthorizationPay.Status.FREEZE;
                        //商家冻结流水号
                        freezeOutOperationNumber = queryResponse.getOutRequestNo();

                        payerUserId = queryResponse.getPayerUserId();
                        payerLogonId = queryResponse.getPayerLogonId();

                        orderStr = queryResponse.getBody();
                        preAuthType = queryResponse.getPreAuthType();
                    // Leaving with SUCCESS in freezeStatus makes the cancel check below false.
                    break;
                }else{
                    try {
                        // Three-second pause between queries; an interruption is ignored and the
                        // loop resumes.
                        Thread.sleep(3000);
                    }catch (Exception e){

                    }
                }
            }
        }else{
            // sdkExecute only signs and builds the order string for the app, so this body is the
            // order string itself; every & is turned into &amp; before it is kept in orderStr.
            orderStr = freezeResponse.getBody().replace("&", "&amp;");
        }

        //如果冻结未成功，则撤销预授权
        if (!freezeResponse.isSuccess() && !"SUCCESS".equals(freezeStatus)) {
            // Reached only when the signed response was unsuccessful and no query returned SUCCESS
            // within the deadline.
            AlipayFundAuthOperationCancelResponse cancelResponse = null;
            try{
                AlipayFundAuthOperationCancelRequest cancelRequest = new AlipayFundAuthOperationCancelRequest();
                AlipayFundAuthOperationCancelModel cancelModel = new AlipayFundAuthOperationCancelModel();
                // The cancel names the operation by Alipay's auth and operation ids from the
                // freeze response, and by the merchant numbers set at the start of execute.
                cancelModel.setAuthNo(freezeResponse.getAuthNo());
                cancelModel.setOperationId(freezeResponse.getOperationId());

                cancelModel.setOutOrderNo(outAuthOrderNumber);
                cancelModel.setOutRequestNo(freezeOutOperationNumber);

                cancelModel.setRemark("撤销-" + payOrder.getGood().getBody());
                cancelRequest.setBizModel(cancelModel);
                cancelRequest.putOtherTextParam("app_auth_token", appAuthToken);
                logger.info("支付宝预授权取消请求:"+JSON.toJSONString(cancelRequest));
                cancelResponse = alipayClient.execute(cancelRequest);
            }catch (Exception e){
                // A failed cancel is only logged; it does not change the outcome below.
                logger.info("支付宝预授权取消异常："+e.getMessage());
            }

            if(cancelResponse == null){
                logger.info("支付宝预授权取消返回 null");
            }else{
                logger.info("支付宝预授权取消返回:"+ JSON.toJSONString(cancelResponse));
                if(cancelResponse.isSuccess()){
                    logger.info("AliPayFundAuthFreeze cancelResponse ok");
                }else{
                    logger.info("AliPayFundAuthFreeze cancelResponse not success: " + cancelResponse.getSubMsg());
                }
            }

            // Whatever the cancel returned, the transaction and pay order end as failed and the
            // caller gets an exception.
            this.setStatus(PayTransaction.Status.FAILED);
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            throw new BaseException("080000", "支付宝预授权撤销");
        }

        logger.info("冻结成功");
        // Reached when sdkExecute succeeded or a query reported SUCCESS.
        this.orderStatus = PayOrder.Status.FREEZE;
        this.setStatus(PayTransaction.Status.FINISHED);
    }

    /**
     * Does nothing for this transaction type.
     */
    @Override
    public void snyc(Object obj) {
        //不需要
    }

    /**
     * Marks the pay order as needing a refresh in the order-exception repository.
     */
    private void orderIsException(OrderExceptionRepository orderExceptionRepository, PayOrderId payOrderId) {

        OrderException orderException = orderExceptionRepository.fromOrderId(payOrderId);

        // With no record, one is created with the "refresh" message; an existing record is moved
        // to EXCEPTION with that message and updated.
        if (orderException == null) {
            orderException = new OrderException(payOrderId, "请刷新");
            orderExceptionRepository.save(orderException);
        } else {
            orderException.editOrderException(OrderException.Status.EXCEPTION, "请刷新");
            orderExceptionRepository.update(orderException);
        }

    }

}
