/*
 * Runs a payment in which the merchant scans the payer's code against the BestPay gateway for one
 * pay order, and records the outcome on this transaction object. execute loads the order, its
 * merchant and the merchant's signing record, converts the amount to cents and fails the order if
 * the merchant is disabled or unsigned. It then hands off to mBestPayScan, which sends the pay
 * request carrying the payer's auth code. If the gateway does not report SUCCESS at once, the
 * order is flagged as an exception and authoriseQuery polls until a final state or the loop count
 * runs out. Results land in fields (tradeState, transAmt, upTranSeq, transStatus and the amount
 * fields) that callers read afterwards.
 */
package com.brivitra.domain.payment.service.pay.bestpay.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitra.bestpay.request.BestQueryRequest;
import com.brivitra.bestpay.request.MBestScanPayRequest;
import com.brivitra.bestpay.response.BestQueryResponse;
import com.brivitra.bestpay.response.MBestScanPayResponse;
import com.brivitra.bestpay.utils.BestPayClient;
import com.brivitra.bestpay.utils.BestPayModelClient;
import com.brivitra.commons.ConvertUtils;
import com.brivitra.commons.HttpService;
import com.brivinia.agent.common.Md5Tool;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.domain.payment.model.SerialNum;
import com.brivitra.domain.payment.model.orderException.OrderException;
import com.brivitra.domain.payment.model.orderException.OrderExceptionRepository;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.shared.model.SearchIndex;
import com.brivitra.domain.payment.service.config.BestPayConfig;
import com.brivitra.domain.payment.service.config.CsCssconfig;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderMBestPayRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractScanPayTransaction;
import com.brivitra.domain.shared.model.PayEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 扫码支付交易逻辑
 *
 */
public class MBestPayScanTransaction extends AbstractScanPayTransaction {

    /**
     * Output goes to the shared logger category "pay" rather than one named after this class, so
     * it appears wherever that category is routed.
     */
    private static final Logger logger = LoggerFactory.getLogger("pay");

    //订单Repository
    private OrderMBestPayRepository orderBestPayRepository;

    //订单Repository
    private PayOrderRepository payOrderRepository;

    //商户的Repository
    private MBestPayMerchantRepository bestPayMerchantRepository;

    /**
     * Supplied by the constructor; doPayQuery reads the query endpoint from it.
     */
    private BestPayConfig bestPayConfig;

    /**
     * These gateway-result fields start null; the pay and query paths here fill upTranSeq,
     * transAmt and transStatus.
     */
    private String returnCode;
    private String errorCode;
    private String errorMsg;
    private String upTranSeq;
    private String transAmt;
    private String customerId;
    private String transStatus;
    private String encodeType;
    private String sign;

    /**
     * orderReqTime is formatted yyyyMMddHHmmss and orderReqTranSeq is a fresh SerialNum value with
     * prefix "orderreq"; both go into doPayQuery's signed query.
     */
    private String orderReqTime;
    private String orderReqTranSeq;

    /**
     * The pay order's own order number, sent as outTradeNo in the pay request and as ORDERNO in
     * doPayQuery.
     */
    private String orderSeq;

    /**
     * Looked up from the Spring registry when the object is built, so that bean must exist before
     * construction; it receives the exception record when payment is not immediately successful.
     */
    private OrderExceptionRepository orderExceptionRepository
            = (OrderExceptionRepository) SpringDomainRegistry.getBean("orderExceptionRepository");

    /**
     * Id, channel, entry, amount and auth code go to the base class; the auth code is later sent
     * as the medium number.
     */
    public MBestPayScanTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money money,
                                   SearchIndex searchIndex, String authCode, BestPayConfig bestPayConfig) {
        super(payOrderId, payChannelId, payEntry, money, authCode);
        this.bestPayConfig = bestPayConfig;
    }

    @Override
    public void execute() {
        logger.info("扫码支付开始");
        // Repositories are fetched at call time and kept in fields, so the failure handlers in
        // mBestPayScan can persist the failed order through payOrderRepository.
        payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        PayOrder payOrder = payOrderRepository.fromId(super.getPayOrderId());

        bestPayMerchantRepository = (MBestPayMerchantRepository) SpringDomainRegistry.getBean("mBestPayMerchantRepository");
        // The result may be null; the null check below sits inside the try, so a missing signing
        // record fails the order instead of letting the payment proceed.
        MBestPayMerchant bestPayMerchant = bestPayMerchantRepository.fromMerchantId(payOrder.getMerchantId());

        orderSeq = payOrder.getPayOrderNumber().getOrderNumber();
        orderReqTranSeq = SerialNum.getOrderNo("orderreq", "");
        orderReqTime = new SimpleDateFormat("yyyyMMddHHmmss").format(payOrder.getCreateTime());
        // Yuan to cents, rounded half up to a whole number: 12.34 gives a double near 1234.0,
        // which setScale(0, HALF_UP) turns into "1234", absorbing any binary fraction error.
        String orderAmt = String.valueOf(new BigDecimal(getAmount().getValue().doubleValue() * 100.0).setScale(0, BigDecimal.ROUND_HALF_UP));
        orderBestPayRepository = (OrderMBestPayRepository) SpringDomainRegistry.getBean("orderMBestPayRepository");

        MerchantRepository merchantRepository =
                (MerchantRepository) SpringDomainRegistry.getBean("merchantRepository");
        String merchantName;
        String merchantCode;
        // Any BaseException from these checks marks the order failedPaid and persists it before
        // rethrowing, so the caller gets the error and the order is not left pending.
        try {
            Merchant merchant = merchantRepository.fromId(payOrder.getMerchantId());
            if (merchant.isDisable()) {
                logger.error("080000", "商户已禁用支付功能，请联系上级服务商开通");
                throw new BaseException("080000", "商户已禁用支付功能，请联系上级服务商开通");
            }
            if (bestPayMerchant == null) {
                logger.error("080000", "签约信息有误");
                throw new BaseException("080000", "签约信息有误");
            }
            merchantName = merchant.getName();
            merchantCode = merchant.getFlagId();
        } catch (BaseException e) {
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            throw e;
        }

        // These reassign the values set above: the same orderSeq, a new orderReqTranSeq serial,
        // and an orderReqTime taken from the current time instead of the order's creation time;
        // doPayQuery signs these later values.
        orderSeq = payOrder.getPayOrderNumber().getOrderNumber();
        orderReqTranSeq = SerialNum.getOrderNo("orderreq", "");
        orderReqTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        mBestPayScan(payOrder, bestPayMerchant, orderAmt, merchantName, merchantCode);
    }

    /**
     * The mac is the uppercased MD5 hex of MERCHANTID, ORDERNO, ORDERREQNO and ORDERDATE joined in
     * that fixed order, with the merchant's dataKey appended as KEY; the key itself is not among
     * the posted parameters.
     */
    private JSONObject doPayQuery(int payQueryLoopInvokedCount, MBestPayMerchant bestPayMerchant) {
        JSONObject queryResJson = null;
        JSONObject queryData = null;
        StringBuilder sb = new StringBuilder();
        sb.append("MERCHANTID=").append(bestPayMerchant.getBestpayParentMerchantId());
        sb.append("&ORDERNO=").append(this.orderSeq);
        sb.append("&ORDERREQNO=").append(this.orderReqTranSeq);
        sb.append("&ORDERDATE=").append(this.orderReqTime);
        sb.append("&KEY=").append(bestPayMerchant.getDataKey());
        String mac = StringUtils.upperCase(Md5Tool.getMD5Hex(sb.toString()));
        Map<String, String> param = new HashMap<>();
        param.put("merchantId", bestPayMerchant.getBestpayParentMerchantId());
        param.put("orderNo", this.orderSeq);
        param.put("orderReqNo", this.orderReqTranSeq);
        param.put("orderDate", this.orderReqTime);
        param.put("mac", mac);

        logger.info("甜橙查询请求：" + param.toString());
        // A count of 0 is raised to 1 so at least one query is sent; a negative count skips the
        // loop and the method returns null.
        if (payQueryLoopInvokedCount == 0) {
            payQueryLoopInvokedCount = 1;
        }
        // Each pass posts once. A transport exception leaves queryRes null, which throws
        // BaseException, so only a non-final status is retried. Status "B" ends the loop early;
        // otherwise the thread waits 5 s, including after the last pass.
        for (int i = 0; i < payQueryLoopInvokedCount; i++) {
            String queryRes = null;
            try {
                queryRes = HttpService.sendPost(bestPayConfig.getBestpayQueryUrl(), HttpService.getUrlParamsByMap(param));
            } catch (Exception e) {
                logger.error("甜橙查询请求异常：", e);
                e.printStackTrace();
            }
            logger.info("甜橙查询响应：" + queryRes);
            if (queryRes != null) {
                queryResJson = JSONObject.parseObject(queryRes);
                if (queryResJson.getBoolean("success")) {
                    queryData = queryResJson.getJSONObject("result");
                    this.transStatus = queryData.getString("transStatus");
                    if ("B".equals(this.transStatus)) {
                        break;
                    }
                }
            } else {
                throw new BaseException("080000", "系统异常请稍后再试");
            }
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                logger.error("甜橙查询等待异常：", e);
                e.printStackTrace();
            }
        }
        // This is the "result" object of the last response whose success flag was true, or null if
        // there was none.
        return queryData;
    }

    /**
     * 发起钱到啦刷卡支付，未直接成功时轮询查询支付状态
     */
    private void mBestPayScan(PayOrder payOrder, MBestPayMerchant bestPayMerchant, String orderAmt, String merchantName, String merchantCode) {
        // The operator is the parent merchant id, and notifyUrl and remark are empty; store code
        // and name come from the Merchant's flagId and name.
        MBestScanPayRequest bestScanPayRequest = new MBestScanPayRequest();
        bestScanPayRequest.setInstitutionCode(bestPayMerchant.getInstitutionCode()); //机构编码
        bestScanPayRequest.setMerchantNo(bestPayMerchant.getBestpayParentMerchantId());   // 翼支付父商编
        bestScanPayRequest.setOutTradeNo(orderSeq);                                // 订单号
        bestScanPayRequest.setTradeAmt(orderAmt);                                //交易金额
        bestScanPayRequest.setMediumNo(super.getAuthCode());        // 付款识别码
        bestScanPayRequest.setSubject(payOrder.getGood().getBody());                                //商品描述
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        bestScanPayRequest.setRequestDate(formatter.format(new Date()));     // 请求时间
        bestScanPayRequest.setOperator(bestPayMerchant.getBestpayParentMerchantId());                                // 操作员
        bestScanPayRequest.setNotifyUrl("");                    // 异步通知地址
        bestScanPayRequest.setStoreCode(merchantCode);                                //门店编号
        bestScanPayRequest.setStoreName(merchantName);                                // 门店名称
        CsCssconfig csCssconfig = (CsCssconfig) SpringDomainRegistry.getBean("csCssconfig");
        // goodsInfo is the PRODUCT_LABEL config value followed by "-商品".
        String label = csCssconfig.getItemValuePublic("PRODUCT_LABEL");
        bestScanPayRequest.setGoodsInfo(label + "-商品");
        bestScanPayRequest.setRemark("");                // 备注

        logger.info("钱到啦刷卡支付请求:" + bestScanPayRequest.toString() + "...");
        BestPayModelClient client = null;
        try {
            // The signing client is built from the merchant's certificate file and password; a
            // missing file fails the order and throws before anything is sent.
            client = new BestPayModelClient(new FileInputStream(new File(bestPayMerchant.getCertLocalPath())), bestPayMerchant.getCertPassword());
        } catch (FileNotFoundException e) {
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            logger.error("钱到啦刷卡支付请求异常：", e);
            e.printStackTrace();
            throw new BaseException("080000", "系统异常，请稍后再试");
        }
        MBestScanPayResponse bestScanPayResponse = client.execute(bestScanPayRequest);
        // A null response and an unsuccessful one both throw inside this try. The catch turns any
        // exception into failedPaid, an update and a BaseException carrying the original message,
        // such as the gateway's errorMsg.
        try {
            if (bestScanPayResponse == null) {
                logger.info("钱到啦刷卡支付返回 is null");
                throw new BaseException("080000", "系统异常，请稍后再试");
            } else {
                logger.info("钱到啦刷卡支付返回:" + JSON.toJSONString(bestScanPayResponse) + "...");
                if (!bestScanPayResponse.isSuccess()) {
                    logger.info("钱到啦错误:" + bestScanPayResponse.getErrorMsg());
                    throw new BaseException("080000", bestScanPayResponse.getErrorMsg());
                }
            }
        } catch (Exception e) {
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            throw new BaseException("080000", e.getMessage());
        }

        // Immediate success: cent strings become yuan, so tradeAmt "1234" gives Money 12.34, and
        // dividing by 100 is always exact, so BigDecimal raises no error. With trade 1000,
        // discount 200 and pay 800, amount becomes 10.00, discount 2, and real, paid-in and
        // settlement amounts 8. Without payAmt, those three fall back to tradeAmt/100.
        if ("SUCCESS".equals(ConvertUtils.toUpperCase(bestScanPayResponse.getResult().getTradeStatus()))) {
            this.tradeState = "SUCCESS";
            this.transAmt = bestScanPayResponse.getResult().getTradeAmt();
            this.upTranSeq = bestScanPayResponse.getResult().getTradeNo();
            this.transStatus = "B";
            if (this.transAmt != null) {
                this.setAmount(new Money(
                        Double.valueOf(new BigDecimal(this.transAmt).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue())));
                if (bestScanPayResponse.getResult().getDiscountAmt() != null) {
                    this.discountAmount = new BigDecimal(bestScanPayResponse.getResult().getDiscountAmt()).divide(new BigDecimal(100));
                }
                if (bestScanPayResponse.getResult().getPayAmt() != null) {
                    this.realPayAmount = new BigDecimal(bestScanPayResponse.getResult().getPayAmt()).divide(new BigDecimal(100));
                    this.paidInAmount = this.realPayAmount;
                    this.settlementTotalAmount = this.realPayAmount;
                } else {
                    this.realPayAmount = new BigDecimal(this.transAmt).divide(new BigDecimal(100));
                    this.paidInAmount = this.realPayAmount;
                    this.settlementTotalAmount = this.realPayAmount;
                }
            }
        } else {
            // Any other status first stores an exception record with "请刷新", so the order is marked
            // for a later refresh, and then the order is polled.
            this.orderIsException(orderExceptionRepository, super.getPayOrderId());

            // 调用查询接口判断支付状态
            BestQueryRequest bestQueryRequest = new BestQueryRequest();
            bestQueryRequest.setInstitutionCode(bestPayMerchant.getInstitutionCode());
            bestQueryRequest.setInstitutionType(bestPayMerchant.getInstitutionType());
            bestQueryRequest.setMerchantNo(bestPayMerchant.getBestpayParentMerchantId());                                            // 翼支付商编
            // The query uses the outTradeNo echoed by the gateway and the order's creation time
            // formatted yyyy-MM-dd HH:mm:ss.
            bestQueryRequest.setOutTradeNo(bestScanPayResponse.getResult().getOutTradeNo());                                            // 订单号
            bestQueryRequest.setTradeDate(formatter.format(payOrder.getCreateTime()));
            // payQueryLoopInvokedCount comes from the base class and bounds how many times
            // authoriseQuery polls.
            BestQueryResponse bestQueryResponse = this.authoriseQuery(payQueryLoopInvokedCount, bestPayMerchant, bestQueryRequest);
            // Only a successful query with status SUCCESS changes state here. On this path
            // realPayAmount and paidInAmount both become tradeAmt/100, and discountAmount and
            // settlementTotalAmount are left as they were; any other outcome leaves tradeState
            // unset.
            if (bestQueryResponse != null && bestQueryResponse.isSuccess()) {
                if ("SUCCESS".equals(ConvertUtils.toUpperCase(bestQueryResponse.getResult().getTradeStatus()))) {
                    this.tradeState = "SUCCESS";
                    this.transAmt = bestQueryResponse.getResult().getTradeAmt();
                    this.upTranSeq = bestQueryResponse.getResult().getTradeNo();
                    this.transStatus = "B";
                    if (this.transAmt != null) {
                        this.setAmount(new Money(
                                Double.valueOf(new BigDecimal(this.transAmt).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue())));
                        this.realPayAmount = new BigDecimal(this.transAmt).divide(new BigDecimal(100));
                        this.paidInAmount = new BigDecimal(this.transAmt).divide(new BigDecimal(100));
                    }
                }
            }
        }
    }

    /**
     * 钱到啦查询，等待支付或无返回时按次数轮询
     */
    private BestQueryResponse authoriseQuery(int payQueryLoopInvokedCount, MBestPayMerchant bestPayMerchant, BestQueryRequest bestQueryRequest) {
        BestQueryResponse bestQueryResponse = null;
        BestPayModelClient client = null;
        try {
            // As in doPayQuery, a count of 0 becomes 1 so at least one query is sent.
            if (payQueryLoopInvokedCount == 0) {
                payQueryLoopInvokedCount = 1;
            }
            logger.info("钱到啦查询请求参数：" + bestQueryRequest.toString());
            // Returns early on SUCCESS, or on any non-null response that is unsuccessful or whose
            // status is not WAITFORPAY; only a null response or WAITFORPAY continues. It waits 1 s
            // after the first two passes and 5 s after later ones, so a count of 4 waits 1+1+5+5 =
            // 12 s, the last wait coming after the final query.
            for (int i = 0; i < payQueryLoopInvokedCount; i++) {
                try {
                    // The client is rebuilt on every pass; a missing certificate is only logged
                    // here, so the client keeps the value it held on the previous pass.
                    client = new BestPayModelClient(new FileInputStream(new File(bestPayMerchant.getCertLocalPath())), bestPayMerchant.getCertPassword());
                } catch (FileNotFoundException e) {
                    logger.error("钱到啦查询请求异常：", e);
                    e.printStackTrace();
                }
                bestQueryResponse = client.execute(bestQueryRequest);
                if (bestQueryResponse != null && bestQueryResponse.isSuccess() &&
                        "SUCCESS".equals(ConvertUtils.toUpperCase(bestQueryResponse.getResult().getTradeStatus()))) {
                    logger.info("钱到啦查询返回:response=" + bestQueryResponse.toString());
                    return bestQueryResponse;
                } else if (bestQueryResponse != null) {
                    logger.info("钱到啦返回:response=" + bestQueryResponse.toString());
                }

                if (bestQueryResponse != null && (!bestQueryResponse.isSuccess() ||
                        !"WAITFORPAY".equals(ConvertUtils.toUpperCase(bestQueryResponse.getResult().getTradeStatus())))) {
                    return bestQueryResponse;
                }
                if (i < 2) {
                    Thread.sleep(1000);
                } else {
                    Thread.sleep(5000);
                }
            }
        } catch (Exception e) {
            logger.error("钱到啦查询返回异常：", e);
            e.printStackTrace();
        }

        // Once the loop is used up, the last response is returned even if it still says
        // WAITFORPAY; mBestPayScan then leaves tradeState unset.
        return bestQueryResponse;
    }


    /**
     * The base class's sync hook does nothing in this transaction.
     */
    @Override
    public void snyc(Object o) {

    }

    /**
     * Creates a record with "请刷新" when none exists for the order. Otherwise it moves the existing
     * record to EXCEPTION with the same message, so repeated attempts on one order update a single
     * record.
     */
    private void orderIsException(OrderExceptionRepository orderExceptionRepository, PayOrderId payOrderId) {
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
     * The repository getters return null until execute has run, because execute is what assigns
     * these fields.
     */
    public OrderMBestPayRepository getOrderBestPayRepository() {
        return orderBestPayRepository;
    }

    public PayOrderRepository getPayOrderRepository() {
        return payOrderRepository;
    }

    public MBestPayMerchantRepository getBestPayMerchantRepository() {
        return bestPayMerchantRepository;
    }

    public BestPayConfig getBestPayConfig() {
        return bestPayConfig;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * The gateway trade number, set only when a SUCCESS status is seen.
     */
    public String getUpTranSeq() {
        return upTranSeq;
    }

    public String getTransAmt() {
        return transAmt;
    }

    public String getCustomerId() {
        return customerId;
    }

    /**
     * "B" is the success marker here: both success paths set it, and doPayQuery stops polling on
     * it.
     */
    public String getTransStatus() {
        return transStatus;
    }

    public String getEncodeType() {
        return encodeType;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Holds the current-time value from the second assignment in execute, not the order's creation
     * time.
     */
    public String getOrderReqTime() {
        return orderReqTime;
    }

    public String getOrderReqTranSeq() {
        return orderReqTranSeq;
    }

    public String getOrderSeq() {
        return orderSeq;
    }

    /**
     * Unlike the other repositories, this one is set at construction and is available before
     * execute.
     */
    public OrderExceptionRepository getOrderExceptionRepository() {
        return orderExceptionRepository;
    }
}
