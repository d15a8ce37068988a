/*
 * Runs an Alipay barcode payment for an existing pay order and records the result on this
 * transaction. execute loads the order, merchant, agent, service provider and optional seller
 * link, and fails the order when the merchant is disabled or has no app auth token. It then builds
 * an AlipayTradePayModel and passes it to tradePay. tradePay sends the payment, polls its status
 * through tradeQuery, and on any outcome other than TRADE_SUCCESS cancels the trade through
 * tradeCancel and throws BaseException, which execute turns into a failed order. On success the
 * query fields are copied here, and execute derives the discount, real-pay, paid-in and settlement
 * amounts from them.
 */
package com.brivitra.domain.payment.service.pay.alipay.model;

import com.alipay.api.AlipayApiException;
import com.alipay.api.AlipayClient;
import com.alipay.api.DefaultAlipayClient;
import com.alipay.api.domain.AlipayTradeCancelModel;
import com.alipay.api.domain.AlipayTradePayModel;
import com.alipay.api.domain.AlipayTradeQueryModel;
import com.alipay.api.domain.ExtendParams;
import com.alipay.api.domain.GoodsDetail;
import com.alipay.api.domain.TradeFundBill;
import com.alipay.api.domain.VoucherDetail;
import com.alipay.api.internal.util.json.JSONWriter;
import com.alipay.api.request.AlipayTradeCancelRequest;
import com.alipay.api.request.AlipayTradePayRequest;
import com.alipay.api.request.AlipayTradeQueryRequest;
import com.alipay.api.response.AlipayTradeCancelResponse;
import com.alipay.api.response.AlipayTradePayResponse;
import com.alipay.api.response.AlipayTradeQueryResponse;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.promote.domain.agent.model.Agent;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.agent.model.AgentRepository;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.merchant.domain.model.Store;
import com.brivitra.merchant.domain.model.StoreRepository;
import com.brivitra.domain.payment.alipay.model.AliFundBill;
import com.brivitra.domain.payment.alipay.model.AliGoodDetail;
import com.brivitra.domain.payment.execption.AppAuthTokenNoteExistsException;
import com.brivitra.domain.payment.model.orderException.OrderExceptionRepository;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.Prorata;
import com.brivitra.domain.payment.service.pay.shared.model.SearchIndex;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractScanPayTransaction;
import com.brivitra.domain.shared.model.PayEntry;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Inherits the order and channel ids, auth code, amount, prorata, tradeState, the amount fields
 * and the polling settings from AbstractScanPayTransaction. This class only adds the Alipay call
 * flow and the response fields.
 */
public class AliScanPayTransaction extends AbstractScanPayTransaction {

    private static final Logger log = LoggerFactory.getLogger("pay");

    /**
     * Gateway endpoint given to the DefaultAlipayClient that execute builds on each run.
     */
    private String url = "https://openapi.alipay.com/gateway.do";

    /**
     * Filled from the query response only when the trade succeeds. subMsg is also set on failure
     * paths so callers can read why the payment stopped.
     */
    private String code;
    private String msg;
    private String subCode;
    private String subMsg;

    /**
     * Each of these mirrors a field of the successful AlipayTradeQueryResponse. They stay null
     * unless tradePay reaches its success branch.
     */
    private String body;
    private String alipayStoreId;
    private String buyerLogonId;
    private String buyerPayAmount;
    private String buyerUserId;
    private String discountGoodsDetail;
    private List<TradeFundBill> fundBillList;
    private String industrySepcDetail;
    private String invoiceAmount;
    private String openId;
    private String outTradeNo;
    private String pointAmount;
    private String receiptAmount;
    private Date sendPayDate;
    private String storeId;
    private String storeName;
    private String terminalId;
    private String totalAmount;
    private String tradeNo;
    private String tradeStatus;
    private List<VoucherDetail> voucherDetailList;

    /**
     * Set only by the seven-argument constructor. When it is null, execute leaves the discountable
     * amount out of the pay request.
     */
    private Money discountableAmount;

    private void setDiscountableAmount(Money discountableAmount) {
        this.discountableAmount = discountableAmount;
    }

    /**
     * Copied from the service provider during execute. It reads 0 until execute has got that far.
     */
    private long isvId;

    public AliScanPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, String authCode){
        super(payOrderId,payChannelId,payEntry,amount,authCode);
    }

    public AliScanPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, SearchIndex searchIndex, String authCode){
        super(payOrderId,payChannelId,payEntry,amount,searchIndex,authCode);

    }

    /**
     * Use this constructor when part of the amount may take Alipay discounts. The value is sent as
     * the model's discountable amount.
     */
    public AliScanPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, SearchIndex searchIndex, String authCode,Money discountableAmount) {
        super(payOrderId,payChannelId,payEntry,amount,searchIndex,authCode);
        this.setDiscountableAmount(discountableAmount);
    }

    @Override
    public void execute() {

        // Repositories are fetched from SpringDomainRegistry on every call because instances of
        // this class are created with new, not injected.
        PayOrderRepository payOrderRepository = (PayOrderRepository)SpringDomainRegistry.getBean("payOrderRepository");
        MerchantRepository merchantRepository = (MerchantRepository)SpringDomainRegistry.getBean("merchantRepository");
        AgentRepository agentRepository = SpringDomainRegistry.getBean(AgentRepository.class);
        AliPayServiceProviderRepository aliPayServiceProviderRepository = (AliPayServiceProviderRepository)SpringDomainRegistry.getBean("aliPayServiceProviderRepository");
        OrderExceptionRepository orderExceptionRepository = (OrderExceptionRepository)SpringDomainRegistry.getBean("orderExceptionRepository");

        PayOrder payOrder = payOrderRepository.fromId(this.getPayOrderId());
        Merchant merchant = merchantRepository.fromId(payOrder.getMerchantId());
        //判断当前商户状态
        try {
            if (merchant.isDisable()){
                throw new BaseException("080000", "商户已禁用支付功能，请联系上级服务商开通");
            }
        }catch (BaseException e){
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            throw e;
        }

        // The merchant's agent id is rewrapped into the promote domain's AgentId type before the
        // lookup.
        Agent agent = agentRepository.fromId(new AgentId(merchant.getAgentId().getId()));

        com.brivitra.domain.payment.service.pay.alipay.model.AliPayServiceProvider aliPayServiceProvider = aliPayServiceProviderRepository.fromMerchantId(payOrder.getMerchantId());
        String pid = aliPayServiceProvider.getPid();
        String shopId = null;

        String appAuthToken=null;
        // Starts from the merchant's own Alipay authorization. The seller lookup below may replace
        // it.
        appAuthToken = (merchant.getMerchantAliPay()!=null)? merchant.getMerchantAliPay().getAppAuthToken():null;
        String sellerId = null;
        // A merchant without Alipay settings gets -1 as the limit passed to calProrata.
        Double aliProraraLimit = (merchant.getMerchantAliPay()!=null)? merchant.getMerchantAliPay().getAliProraraLimit().doubleValue():-1;
        //查询是否存在服务商
        prorata = new Prorata().calProrata(agent.getProrataAlipay().doubleValue(),aliPayServiceProvider.getThisProrata(),aliProraraLimit );
        this.isvId = aliPayServiceProvider.getIsvId();
        AliPayMerchantSellerRepository aliPayMerchantSellerRepository = (AliPayMerchantSellerRepository)SpringDomainRegistry.getBean("aliPayMerchantSellerRepository");
        AliPayMerchantSeller aliPayMerchantSeller = aliPayMerchantSellerRepository.fromMerchantId(payOrder.getMerchantId());
        // When the merchant is registered as a seller under a parent merchant, the parent's token
        // is used and the seller's Alipay pid becomes sellerId. A parent without Alipay settings
        // leaves the token null, and the check below then fails the order.
        if (aliPayMerchantSeller!=null){
            //服务商商户查询
            Merchant parentMerchant = merchantRepository.fromId(aliPayMerchantSeller.getPMerchantId());
            appAuthToken = (parentMerchant.getMerchantAliPay()!=null)? parentMerchant.getMerchantAliPay().getAppAuthToken():null;
            sellerId = aliPayMerchantSeller.getAliPid();
        }

        try {
            // A null or empty token fails and persists the order, and throws before any Alipay
            // call. subMsg keeps the reason for callers.
            if (appAuthToken ==null || appAuthToken.isEmpty()){
                log.info("merchant_id:"+merchant.getId()+"  未授权...");
                this.subMsg="未授权";
                payOrder.failedPaid();
                payOrderRepository.update(payOrder);
                throw new AppAuthTokenNoteExistsException();
            }
        }catch (BaseException e){
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            throw e;
        }

        // A store id of 0 counts as no store, so shopId stays null and the request carries no
        // Alipay store id.
        if (payOrder.getStoreId()!=null && payOrder.getStoreId().getId()!=0){
            StoreRepository storeRepository = (StoreRepository)SpringDomainRegistry.getBean("storeRepository");
            Store store = storeRepository.fromId(payOrder.getStoreId());
            shopId = store.getShopId();
        }

        log.info("实例支付宝基本参数:Appid"+aliPayServiceProvider.getAppid());
        // Signs with the provider's private key and verifies with its public key and sign type,
        // using JSON over UTF-8.
        AlipayClient alipayClient = new DefaultAlipayClient(url, aliPayServiceProvider.getAppid(), aliPayServiceProvider.getAliKey(), "json", "UTF-8", aliPayServiceProvider.getPublicKey(), aliPayServiceProvider.getSignType());
        AlipayTradePayModel model = new AlipayTradePayModel();
        model.setAuthCode(this.getAuthCode());
        // The order number is the merchant-side trade number. Query and cancel later send it back
        // together with Alipay's tradeNo.
        model.setOutTradeNo(payOrder.getPayOrderNumber().getOrderNumber());
        // The total comes from the stored order payment, while realPayAmount below is based on
        // this transaction's own amount.
        model.setTotalAmount(String.valueOf(payOrder.getPayment().getAmount().getValue()));
        //可打折金额

        if (this.getDiscountableAmount() != null) {
            model.setDiscountableAmount(String.valueOf(this.getDiscountableAmount().getValue()));
        }

        model.setOperatorId(String.valueOf(payOrder.getMerchantUserId().getId()));
        model.setScene("bar_code");
        // bar_code is the scene for scanning the buyer's payment code, and 1m limits the trade to
        // one minute.
        model.setTimeoutExpress("1m");
        // The good's body text serves as both subject and body.
        model.setSubject(payOrder.getGood().getBody());
        model.setBody(payOrder.getGood().getBody());
        model.setAlipayStoreId(shopId);
        model.setSellerId(sellerId);
        try {
            // Goods detail is optional: a blank detail string is skipped, and any parse or build
            // exception is printed and leaves goods detail unset while payment continues.
            if (!StringUtils.isBlank(payOrder.getGood().getDetail())){
                AliGoodDetail aliGoodDetail = new AliGoodDetail();
                List<AliGoodDetail> parse = aliGoodDetail.parse(payOrder.getGood().getDetail());
                List<GoodsDetail> goodsDetail = aliGoodDetail.buildAliGoodsDetail(parse);
                model.setGoodsDetail(goodsDetail);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        //系统商编号
        ExtendParams extendParams=new ExtendParams();
        // The provider's pid goes into the extend params as the system service provider id.
        extendParams.setSysServiceProviderId(pid);
        model.setExtendParams(extendParams);
        log.info("发送支付宝支付请求...");
        try {
            // Any BaseException from paying, querying or cancelling fails and persists the order
            // before being rethrown, so the order never stays pending after a failed attempt.
            this.tradePay(new JSONWriter().write(model, true), appAuthToken, alipayClient);
        } catch (BaseException e) {
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            throw e;
        }

        // Runs only after a successful query reported a buyer pay amount. With an amount of 100
        // and fund bills worth a discount of 5, realPayAmount becomes 95 and discountAmount
        // becomes 5.
        if (this.buyerPayAmount!=null && !this.buyerPayAmount.isEmpty()){
            AliFundBill aliFundBill = new AliFundBill();

            if(this.fundBillList!=null){
                aliFundBill.fundBill(this.fundBillList);
                this.discountAmount = aliFundBill.getDiscount();
            }
            this.realPayAmount = BigDecimal.valueOf(this.getAmount().getValue().doubleValue()).subtract(aliFundBill.getDiscount());
        }

        // The receipt amount string, for example "94.50", becomes both paidInAmount and
        // settlementTotalAmount, so the two start equal.
        if (receiptAmount!=null && !receiptAmount.isEmpty()){
            this.paidInAmount = new BigDecimal(receiptAmount);
            this.settlementTotalAmount = this.paidInAmount;
        }
    }


    @Override
    public void snyc(Object transaction) {

    }


    /**
     * Three outcomes are possible. An API exception sets tradeState to FAIL and throws. A missing
     * query response or a non-success status cancels the trade, sets FAIL and throws.
     * TRADE_SUCCESS sets SUCCESS and copies every query field onto this object.
     */
    public void tradePay(String bizContent, String app_auth_token,AlipayClient alipayClient)  {
        AlipayTradePayResponse response = null;
        AlipayTradeQueryResponse alipayTradeQueryResponse = null;
        log.info("初始化支付宝支付...");
        AlipayTradePayRequest request = new AlipayTradePayRequest();
        request.setBizContent(bizContent);
        // Sending app_auth_token as an extra parameter makes the call act for the authorized
        // merchant, not for the provider's own app.
        request.putOtherTextParam("app_auth_token", app_auth_token);
        log.info("支付请求参数业务:"+bizContent);
        try {
            response = alipayClient.execute(request);
            log.info("支付返回结果:"+response.getBody());
            AlipayTradeQueryModel queryModel =new AlipayTradeQueryModel();
            queryModel.setOutTradeNo(response.getOutTradeNo());
            queryModel.setTradeNo(response.getTradeNo());

            // The query is keyed by both trade numbers returned from the pay call. The poll count
            // comes from the inherited payQueryLoopInvokedCount.
            alipayTradeQueryResponse = this.tradeQuery(payQueryLoopInvokedCount,alipayClient, new JSONWriter().write(queryModel,true), app_auth_token);
        } catch (AlipayApiException e) {
            e.printStackTrace();
            tradeState = "FAIL";
            // response is still null when the pay call itself threw, so the message falls back to
            // the exception text.
            throw new BaseException("080000", response != null ? response.getSubMsg() : e.getMessage());

        }

        if (alipayTradeQueryResponse==null){
            log.info("支付失败...  alipayTradeQueryResponse  is  null...");
            // The trade is cancelled before the exception is thrown so that a payment whose state
            // was never confirmed is withdrawn. Here subMsg comes from the pay response, because
            // no query response exists.
            this.tradeCancel(alipayClient, response, app_auth_token);
            this.subMsg = response.getSubMsg();
            tradeState = "FAIL";
            throw new BaseException("080000", response.getMsg()+response.getSubMsg());
        }
       else if (alipayTradeQueryResponse.getTradeStatus()==null || !alipayTradeQueryResponse.getTradeStatus().equals("TRADE_SUCCESS")){
            this.tradeCancel(alipayClient, response, app_auth_token);
            this.subMsg = alipayTradeQueryResponse.getSubMsg();
            tradeState = "FAIL";
            throw new BaseException("080000", response.getMsg()+response.getSubMsg());
        }else {

            // Only a confirmed TRADE_SUCCESS reaches this branch. The copied buyerPayAmount,
            // fundBillList and receiptAmount drive the amount calculations back in execute.
            tradeState = "SUCCESS";
            this.code = alipayTradeQueryResponse.getCode();
            this.msg = alipayTradeQueryResponse.getMsg();
            this.subCode = alipayTradeQueryResponse.getSubCode();
            this.subMsg = alipayTradeQueryResponse.getSubMsg();
            this.body = alipayTradeQueryResponse.getBody();
            this.alipayStoreId = alipayTradeQueryResponse.getAlipayStoreId();
            this.buyerLogonId = alipayTradeQueryResponse.getBuyerLogonId();
            this.buyerPayAmount = alipayTradeQueryResponse.getBuyerPayAmount();
            this.buyerUserId = alipayTradeQueryResponse.getBuyerUserId();
            this.discountGoodsDetail = alipayTradeQueryResponse.getDiscountGoodsDetail();
            this.fundBillList = alipayTradeQueryResponse.getFundBillList();
            this.industrySepcDetail = alipayTradeQueryResponse.getIndustrySepcDetail();
            this.invoiceAmount = alipayTradeQueryResponse.getInvoiceAmount();
            this.openId = alipayTradeQueryResponse.getOpenId();
            this.outTradeNo = alipayTradeQueryResponse.getOutTradeNo();
            this.pointAmount = alipayTradeQueryResponse.getPointAmount();
            this.receiptAmount = alipayTradeQueryResponse.getReceiptAmount();
            this.sendPayDate = alipayTradeQueryResponse.getSendPayDate();
            this.storeId = alipayTradeQueryResponse.getStoreId();
            this.storeName = alipayTradeQueryResponse.getStoreName();
            this.terminalId = alipayTradeQueryResponse.getTerminalId();
            this.totalAmount = alipayTradeQueryResponse.getTotalAmount();
            this.tradeNo = alipayTradeQueryResponse.getTradeNo();
            this.tradeStatus = alipayTradeQueryResponse.getTradeStatus();
            this.voucherDetailList = alipayTradeQueryResponse.getVoucherDetailList();
        }
    }
    /**
     * Cancels by both trade numbers from the pay response. A cancel failure is only logged, so the
     * exception the caller throws afterwards is the one that propagates.
     */
    private void tradeCancel(AlipayClient alipayClient, AlipayTradePayResponse response, String app_auth_token) {
        AlipayTradeCancelModel cancelModel = new AlipayTradeCancelModel();
        cancelModel.setOutTradeNo(response.getOutTradeNo());
        cancelModel.setTradeNo(response.getTradeNo());
        AlipayTradeCancelRequest cancelRequest = new AlipayTradeCancelRequest();
        cancelRequest.setBizContent(new JSONWriter().write(cancelModel, true));
        cancelRequest.putOtherTextParam("app_auth_token", app_auth_token);
        try {
            AlipayTradeCancelResponse cancelResponse = alipayClient.execute(cancelRequest);
            log.info("支付宝撤销返回:response="+cancelResponse.getBody());
        } catch (AlipayApiException e) {
            log.error("支付宝撤销请求异常", e);
        }
    }
    /**
     * Polls up to loopCount times, and a count of 0 still gives one attempt. TRADE_SUCCESS returns
     * at once. A null status, or any status other than WAIT_BUYER_PAY, also returns at once.
     * WAIT_BUYER_PAY sleeps and repeats. With loopCount 3 and replies WAIT, WAIT, SUCCESS, there
     * are two sleeps before the success is returned.
     */
    private AlipayTradeQueryResponse tradeQuery(int loopCount,AlipayClient alipayClient, String bizContent, String app_auth_token) throws AlipayApiException {

        AlipayTradeQueryResponse alipayTradeQueryResponse = null;
        try {

            AlipayTradeQueryRequest request = new AlipayTradeQueryRequest();
            request.setBizContent(bizContent);
            request.putOtherTextParam("app_auth_token", app_auth_token);
            // Guards against a configured count of 0, which would otherwise skip the loop and
            // return null.
            if(loopCount == 0){
                loopCount = 1;
            }
            log.info("支付宝查询请求:bizContent="+bizContent);
            for(int i = 0;i < loopCount;i++){
                alipayTradeQueryResponse = alipayClient.execute(request);
                if(alipayTradeQueryResponse != null && (alipayTradeQueryResponse.getTradeStatus() != null && alipayTradeQueryResponse.getTradeStatus().equals("TRADE_SUCCESS"))) {
                    log.info("支付宝查询返回:response="+alipayTradeQueryResponse.getBody());
                    return alipayTradeQueryResponse;
                }
                if(alipayTradeQueryResponse != null){
                    log.info("支付宝查询返回:response="+alipayTradeQueryResponse.getBody());
                }
                if(alipayTradeQueryResponse != null && (alipayTradeQueryResponse.getTradeStatus() == null || !alipayTradeQueryResponse.getTradeStatus().equals("WAIT_BUYER_PAY"))){
                    return alipayTradeQueryResponse;
                }
                // Waits the inherited WAITINGTIMEQUERYARRAY[i] before the next poll, so that array
                // needs at least loopCount entries. Otherwise the index error ends polling through
                // the catch below.
                Thread.sleep(WAITINGTIMEQUERYARRAY[i]);
            }
        }catch (Exception e){
            // Any exception ends polling and returns the last response held, which is null if the
            // first request failed. An interrupt while sleeping has its flag restored for the
            // caller.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            e.printStackTrace();
        }

        return alipayTradeQueryResponse;
    }

    public String getUrl() {
        return url;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public String getBody() {
        return body;
    }

    public String getAlipayStoreId() {
        return alipayStoreId;
    }

    public String getBuyerLogonId() {
        return buyerLogonId;
    }

    /**
     * Raw string from the query. execute only checks that it is non-empty before computing
     * realPayAmount.
     */
    public String getBuyerPayAmount() {
        return buyerPayAmount;
    }

    public String getBuyerUserId() {
        return buyerUserId;
    }

    public String getDiscountGoodsDetail() {
        return discountGoodsDetail;
    }

    /**
     * Fund channel breakdown from the query. AliFundBill sums it into the discount used by
     * execute.
     */
    public List<TradeFundBill> getFundBillList() {
        return fundBillList;
    }

    public String getIndustrySepcDetail() {
        return industrySepcDetail;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getOpenId() {
        return openId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPointAmount() {
        return pointAmount;
    }

    /**
     * Raw amount string from the query. execute parses it into paidInAmount and
     * settlementTotalAmount.
     */
    public String getReceiptAmount() {
        return receiptAmount;
    }

    public Date getSendPayDate() {
        return sendPayDate;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public List<VoucherDetail> getVoucherDetailList() {
        return voucherDetailList;
    }

    /**
     * Null unless the seven-argument constructor supplied a value.
     */
    public Money getDiscountableAmount() {
        return discountableAmount;
    }

    /**
     * Returns the id copied from the merchant's service provider during execute, or 0 before that.
     */
    public long getIsvId() {
        return isvId;
    }
}
