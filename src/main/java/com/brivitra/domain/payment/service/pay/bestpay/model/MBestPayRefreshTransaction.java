/*
 * Queries a remote payment channel for a pay order's state and applies its payment callbacks,
 * copying trade status, amounts, trade serial and pay time into fields on this transaction
 * (tradeState, payTime and the amount fields are inherited). execute loads the PayOrder, the
 * channel order record and the merchant settings, then bestPayThreeRefresh sends a trade query.
 * When the remote refund flag is TRUE or SECTION it also sends a refund query, whose entries
 * update local OrderRefund records and set the refund totals and state. snyc loads the same
 * records for a BestPayCallback, and bestPayThreeCallback checks trade number, merchant and amount
 * before setting state and writing the serial and date back. Remote amounts arrive as strings
 * scaled by 100 and are divided by 100, so "1234" becomes 12.34.
 */
package com.brivitra.domain.payment.service.pay.bestpay.model;

import com.alibaba.fastjson.JSON;
import com.brivitra.bestpay.request.BestQueryRequest;
import com.brivitra.bestpay.request.BestRefundQueryRequest;
import com.brivitra.bestpay.response.BestQueryDTO;
import com.brivitra.bestpay.response.BestQueryResponse;
import com.brivitra.bestpay.response.BestRefundQueryDTO;
import com.brivitra.bestpay.response.BestRefundQueryResponse;
import com.brivitra.bestpay.utils.BestPayModelClient;
import com.brivitra.commons.BigDecimalUtils;
import com.brivitra.commons.ConvertUtils;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.BestPayCallback;
import com.brivitra.domain.payment.bestpay.model.BestPayCallbackConfirm;
import com.brivitra.domain.payment.model.Dictionary;
import com.brivitra.domain.payment.model.orderException.OrderExceptionRepository;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.OrderQueryType;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.config.BestPayConfig;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderMBestPayRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderRefund;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.OrderRefundRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractRefreshTransaction;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.partner.platform.dao.InBestpayMerchantModeConfigMapper;
import com.brivitra.partner.platform.dao.InOrderMBestpayMapper;
import com.brivitra.partner.platform.model.InOrderMBestpay;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MBestPayRefreshTransaction extends AbstractRefreshTransaction {


    /**
     * Writes to the shared logger named "pay" rather than one named after this class, so these
     * messages appear alongside the other payment logs.
     */
    private static final Logger logger = LoggerFactory.getLogger("pay");
    //当前订单是否查询到
    private boolean isSuccess;
    //返回码
    private String returnCode;
    //错误码
    private String errorCode;
    //错误描述
    private String errorMsg;
    //交易流水号
    private String upTranSeq;
    //交易金额
    private String transAmt;
    //商户号
    private String customerId;
    //编码方式
    private String encodeType;
    //买家登录账号
    private String buyerLogon;
    //商户交易流水号
    private String outTradeNo;
    //签名
    private String sign;
    //刷新类型
    private OrderQueryType executeType;
    //退款订单号
    private String refundOrderNumber;
    //翼支付基本配置
    private BestPayConfig bestPayConfig;
    //订单异常信息
    private OrderExceptionRepository orderExceptionRepository;
    //退款订单
    private MBestPayRefundRepository bestPayRefundRepository;
    //订单退款
    private OrderRefundRepository orderRefundRepository;
    //订单
    private PayOrderRepository payOrderRepository;
    //翼支付订单
    private OrderMBestPayRepository orderBestPayRepository;
    //翼支付商户
    private MBestPayMerchantRepository bestPayMerchantRepository;
    //数据库表操作
    private InOrderMBestpayMapper inOrderBestpayMapper;
    //参数配置
    private InBestpayMerchantModeConfigMapper inBestpayMerchantModeConfigMapper;

    /**
     * Fetches repositories and mappers by bean name, so each name must exist in the Spring
     * registry or the casts fail here at construction. executeType and refundOrderNumber are only
     * stored and returned by getters in this class.
     */
    public MBestPayRefreshTransaction(PayOrderId payOrderId,PayChannelId payChannelId, PayEntry payEntry, OrderQueryType executeType, String refundOrderNumber, BestPayConfig bestPayConfig) {
        super(payOrderId,payChannelId,payEntry);
        this.orderExceptionRepository = (OrderExceptionRepository) SpringDomainRegistry.getBean("orderExceptionRepository");
        this.bestPayRefundRepository = (MBestPayRefundRepository) SpringDomainRegistry.getBean("mBestPayRefundRepository");
        this.orderRefundRepository = (OrderRefundRepository) SpringDomainRegistry.getBean("orderRefundRepository");
        this.payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        this.inOrderBestpayMapper = (InOrderMBestpayMapper) SpringDomainRegistry.getBean("inOrderMBestpayMapper");
        this.inBestpayMerchantModeConfigMapper = (InBestpayMerchantModeConfigMapper) SpringDomainRegistry.getBean("inBestpayMerchantModeConfigMapper");
        this.executeType = executeType;
        this.refundOrderNumber = refundOrderNumber;
        this.bestPayConfig = bestPayConfig;
    }

    /**
     * Same lookups as the other constructor but leaves executeType and refundOrderNumber null.
     */
    public MBestPayRefreshTransaction(PayOrderId payOrderId,PayChannelId payChannelId, PayEntry payEntry, BestPayConfig bestPayConfig) {
        super(payOrderId,payChannelId,payEntry);
        this.orderExceptionRepository = (OrderExceptionRepository) SpringDomainRegistry.getBean("orderExceptionRepository");
        this.bestPayRefundRepository = (MBestPayRefundRepository) SpringDomainRegistry.getBean("mBestPayRefundRepository");
        this.orderRefundRepository = (OrderRefundRepository) SpringDomainRegistry.getBean("orderRefundRepository");
        this.payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
        this.inOrderBestpayMapper = (InOrderMBestpayMapper) SpringDomainRegistry.getBean("inOrderMBestpayMapper");
        this.inBestpayMerchantModeConfigMapper = (InBestpayMerchantModeConfigMapper) SpringDomainRegistry.getBean("inBestpayMerchantModeConfigMapper");
        this.bestPayConfig = bestPayConfig;
    }


    /**
     * Loads the pay order by this transaction's id; if fromId returns null, payOrder.getId()
     * throws a NullPointerException before any remote call is made. The order and merchant
     * repositories are looked up here, not in the constructors.
     */
    @Override
    public void execute() {

            //支付订单
            PayOrder payOrder = payOrderRepository.fromId(getPayOrderId());
            //翼支付订单仓储
            orderBestPayRepository = (OrderMBestPayRepository) SpringDomainRegistry.getBean("orderMBestPayRepository");
            //翼支付订单
            InOrderMBestpay inOrderBestpay = orderBestPayRepository.fromOrderId(payOrder.getId());

        //翼支付商户基本配置
        bestPayMerchantRepository = (MBestPayMerchantRepository) SpringDomainRegistry.getBean("mBestPayMerchantRepository");
        //翼支付商户
        MBestPayMerchant bestPayMerchant = bestPayMerchantRepository.fromMerchantId(payOrder.getMerchantId());
        // inOrderBestpay may be null; it is only used to choose the out trade number of the refund
        // query.
        bestPayThreeRefresh(payOrder,inOrderBestpay,bestPayMerchant);

    }

    /**
     * Runs the trade query and then, if needed, the refund query, filling fields for the caller to
     * read afterwards. A null response or an unsuccessful one throws BaseException "080000". A
     * successful one whose status is not SUCCESS returns without touching any field.
     */
    private void bestPayThreeRefresh(PayOrder payOrder, InOrderMBestpay orderBestPay, MBestPayMerchant bestPayMerchant) {
        BestQueryRequest bestQueryRequest = new BestQueryRequest();
        bestQueryRequest.setInstitutionCode(bestPayMerchant.getInstitutionCode());
        bestQueryRequest.setInstitutionType(bestPayMerchant.getInstitutionType());
        bestQueryRequest.setMerchantNo(bestPayMerchant.getBestpayParentMerchantId());
        // The remote side looks the trade up by our own pay order number under the parent merchant
        // number.
        bestQueryRequest.setOutTradeNo(payOrder.getPayOrderNumber().getOrderNumber());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The trade date sent is the local order's creation time, not its pay time.
        bestQueryRequest.setTradeDate(formatter.format(payOrder.getCreateTime()));

        BestPayModelClient client = null;
        try {
            // The certificate file path and password come from the merchant record; a missing file
            // stops the refresh with BaseException "080000" before anything is sent.
            client = new BestPayModelClient(new FileInputStream(new File(bestPayMerchant.getCertLocalPath())),bestPayMerchant.getCertPassword());
        } catch (FileNotFoundException e) {
            logger.error("钱到啦客户端初始化异常：",e);
            e.printStackTrace();
            throw new BaseException("080000","系统异常，请稍后再试");
        }
        logger.info("钱到啦刷新请求:reqeust="+JSON.toJSONString(bestQueryRequest));
        BestQueryResponse bestQueryResponse = client.execute(bestQueryRequest);
        logger.info("钱到啦刷新查询返回:response="+JSON.toJSONString(bestQueryResponse));

        // Null response falls to the last else and throws; a response that is not successful
        // throws with the remote error message, or "刷新失败" when that message is null.
        if (bestQueryResponse != null){
            if (bestQueryResponse.isSuccess()){
                // Status comparisons go through ConvertUtils.toUpperCase, so "success" and
                // "SUCCESS" are treated alike; every non-SUCCESS status exits here, so the state
                // is only changed for paid trades.
                if (!"SUCCESS".equals(ConvertUtils.toUpperCase(bestQueryResponse.getResult().getTradeStatus()))){
                    return;
                }

                BestQueryDTO bestQueryDTO = bestQueryResponse.getResult();
                if ("SUCCESS".equals(ConvertUtils.toUpperCase(bestQueryDTO.getTradeStatus()))){
                    // PAY_SUCCESS is set only when the refund flag is FALSE; with TRUE or SECTION
                    // the state is left for the refund logic below to decide.
                    if ("FALSE".equals(ConvertUtils.toUpperCase(bestQueryDTO.getRefundFlag()))){
                        tradeState = Dictionary.PAY_SUCCESS;
                        logger.info("钱到啦刷新 无退款...");
                    }
                }else if ("FAIL".equals(ConvertUtils.toUpperCase(bestQueryDTO.getTradeStatus()))){
                    tradeState = Dictionary.PAY_FAILD;
                }
                upTranSeq = bestQueryDTO.getTradeNo();
                outTradeNo = bestQueryDTO.getOutTradeNo();
                buyerLogon = bestQueryDTO.getBuyerLoginNo();

                // Marks that a query result was applied; otherwise returnCode stays as it was.
                returnCode = "200";
                try{
                    String orderDate = bestQueryDTO.getPayFinishedDate();
                    // Three layouts are accepted: one with a literal T between date and time, a
                    // dash-separated one with a space, and a compact 14-digit one. Any other form,
                    // or a parse error, leaves payTime at its prior value and only logs.
                    if(orderDate!= null && orderDate.indexOf("T") > -1){
                        payTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(orderDate);
                    }else if(orderDate != null && orderDate.indexOf("-") > -1){
                        payTime =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(orderDate);
                    }else if(orderDate != null && orderDate.length()==14){
                        payTime =  new SimpleDateFormat("yyyyMMddHHmmss").parse(orderDate);
                    }
                }catch (Exception e){
                    logger.error("支付日前获取失败:"+bestQueryDTO.getPayFinishedDate());
                }

                // Amounts change only when tradeAmt is present. setAmount rounds HALF_UP to two
                // places, while discount and pay amounts keep BigDecimal's exact quotient, so
                // "1050" gives 10.50 for the amount and 10.5 for the others.
                if (bestQueryDTO.getTradeAmt() != null){
                    setAmount(new Money(new BigDecimal(bestQueryDTO.getTradeAmt()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                    if (bestQueryDTO.getDiscountAmt() != null){
                        discountAmount = new BigDecimal(bestQueryDTO.getDiscountAmt()).divide(new BigDecimal(100));
                    }
                    // paidInAmount and settlementTotalAmount always mirror realPayAmount; payAmt
                    // is preferred and tradeAmt is the fallback.
                    if (bestQueryDTO.getPayAmt() != null){
                        realPayAmount = new BigDecimal(bestQueryDTO.getPayAmt()).divide(new BigDecimal(100));
                        paidInAmount = realPayAmount;
                        settlementTotalAmount = realPayAmount;
                    }else {
                        realPayAmount = new BigDecimal(bestQueryDTO.getTradeAmt()).divide(new BigDecimal(100));
                        paidInAmount = realPayAmount;
                        settlementTotalAmount = realPayAmount;
                    }
                }
                // SECTION and TRUE both trigger the refund query; the resulting state depends on
                // the summed refund total, not on which flag came back.
                if ("TRUE".equals(ConvertUtils.toUpperCase(bestQueryDTO.getRefundFlag())) || "SECTION".equals(ConvertUtils.toUpperCase(bestQueryDTO.getRefundFlag()))){
                    logger.info("钱到啦刷新退款查询 is new...");
                    BestRefundQueryRequest bestRefundQueryRequest = new BestRefundQueryRequest();
                    bestRefundQueryRequest.setInstitutionCode(bestPayMerchant.getInstitutionCode());
                    bestRefundQueryRequest.setInstitutionType(bestPayMerchant.getInstitutionType());
                    // The refund query uses the merchant's own id, while the trade query used the
                    // parent merchant id.
                    bestRefundQueryRequest.setMerchantNo(bestPayMerchant.getBestpayMerchantId());
                    // The channel record's orderSeq is preferred as the out trade number, with our
                    // pay order number as fallback when no record was found.
                    if (orderBestPay != null){
                        bestRefundQueryRequest.setOutTradeNo(orderBestPay.getOrderSeq());
                    }else {
                        bestRefundQueryRequest.setOutTradeNo(payOrder.getPayOrderNumber().getOrderNumber());
                    }
                    try {
                        // A new client is built for the refund query; if the certificate file is
                        // missing here the error is only logged and the client from the trade
                        // query is reused.
                        client = new BestPayModelClient(new FileInputStream(new File(bestPayMerchant.getCertLocalPath())),bestPayMerchant.getCertPassword());
                    } catch (FileNotFoundException e) {
                        logger.error("翼支付客户端初始化异常：",e);
                        e.printStackTrace();
                    }
                    BestRefundQueryResponse bestRefundQueryResponse = client.execute(bestRefundQueryRequest);
                    // A null or unsuccessful refund response only logs, leaving refundCount,
                    // refundAmount and tradeState as the trade query left them.
                    if (bestRefundQueryResponse != null && bestRefundQueryResponse.isSuccess()){
                        List<BestRefundQueryDTO> bestRefundQueryDTOS = bestRefundQueryResponse.getResult();
                        logger.info("钱到啦刷新退款查询："+JSON.toJSONString(bestRefundQueryDTOS));
                        int refundCount = 0;
                        double refundAmount = 0.0;
                        for (BestRefundQueryDTO refundQueryDTO : bestRefundQueryDTOS){
                            // This comparison is case-sensitive, unlike the other status checks;
                            // entries with exactly "FAIL" are excluded from both the count and the
                            // total, and every other status is counted.
                            if ("FAIL".equals(refundQueryDTO.getTradeStatus())){
                                continue;
                            }
                            // The local refund is matched by the remote out request number; both
                            // money arguments get the same remote amount. An entry with no local
                            // match is still counted and summed.
                            OrderRefund orderRefund = orderRefundRepository.fromRefundOrderNumber(refundQueryDTO.getOutRequestNo());
                            if (orderRefund != null){
                                orderRefund.updateOrderRefund(new Money(new BigDecimal(refundQueryDTO.getRefundAmt()).divide(new BigDecimal(100)).doubleValue()), new Money(new BigDecimal(refundQueryDTO.getRefundAmt()).divide(new BigDecimal(100)).doubleValue()));
                                orderRefundRepository.update(orderRefund);
                            }
                            // Summed as doubles: entries of "500" and "250" give 5.0 + 2.5 = 7.5
                            // and a count of 2.
                            refundAmount = BigDecimalUtils.add(refundAmount,new BigDecimal(refundQueryDTO.getRefundAmt()).divide(new BigDecimal(100)).doubleValue());
                            refundCount++;
                        }
                        // The local count and total replace the inherited values outright, so
                        // refunds left out by FAIL never contribute.
                        this.refundCount = refundCount;
                        this.refundAmount = BigDecimal.valueOf(refundAmount);
                        settlementRefundAmount = BigDecimal.valueOf(refundAmount);
                        // The refund state comes from the total just summed from the remote list.
                        // A nonzero total that differs from the paid amount gives PARTIAL_REFUNDED.
                        // A zero total leaves tradeState unchanged, except when the paid amount is
                        // also zero.
                        if (refundAmount != 0
                                && payOrder.getPayment().getAmount().getValue().doubleValue() != refundAmount){
                            tradeState = (byte) PayOrder.Status.PARTIAL_REFUNDED.getCode();
                        }
                        // Equal paid and refunded totals give REFUNDED. A payment of 0 with a
                        // refund of 0 also lands here, because the check above needs a nonzero
                        // refund.
                        if (payOrder.getPayment().getAmount().getValue().doubleValue() == refundAmount){
                            // Worked example: a payment of 10.0 with refunds "500" and "250" sums
                            // to 7.5 and gives PARTIAL_REFUNDED; refunds "500" and "500" sum to
                            // 10.0, skip the first check and give REFUNDED. The comparison is
                            // exact double equality.
                            tradeState = (byte) PayOrder.Status.REFUNDED.getCode();
                        }
                    }else {
                        logger.info("翼支付3.0刷新退款查询 is null");
                    }
                }
            }else {
                throw new BaseException("080000",bestQueryResponse.getErrorMsg() == null?"刷新失败":bestQueryResponse.getErrorMsg());
            }
        }else {
            logger.info("翼支付3.0刷新查询返回 is null");
            // Empty responses are treated as failures, so callers never see a half-filled result.
            throw new BaseException("080000","刷新失败");
        }
    }


    /**
     * obj must be a BestPayCallback, or the cast throws ClassCastException. The channel record and
     * pay order are both loaded by the callback's pay order id.
     */
    @Override
    public void snyc(Object obj) {
        BestPayCallback bestPayCallback = (BestPayCallback) obj;
        //翼支付订单仓储
        orderBestPayRepository = (OrderMBestPayRepository) SpringDomainRegistry.getBean("orderMBestPayRepository");
        //翼支付订单
        InOrderMBestpay inOrderBestpay = orderBestPayRepository.fromOrderId(bestPayCallback.getPayOrderId());
        //支付订单
        PayOrder payOrder = payOrderRepository.fromId(bestPayCallback.getPayOrderId());
        logger.info("钱到啦回调订单查询 ："+JSON.toJSONString(inOrderBestpay));
        bestPayThreeCallback(bestPayCallback.getBestPayCallbackConfirm(),payOrder,inOrderBestpay);
    }

    /**
     * Only REAL_TIME and REAL_TIME_PRO trade types are handled; a REFUND type (matched
     * case-sensitively) and any other type return without changing anything. All three checks
     * throw before any field is set, so a rejected callback leaves the transaction untouched.
     */
    private void bestPayThreeCallback(BestPayCallbackConfirm bestPayCallbackConfirm, PayOrder payOrder, InOrderMBestpay inOrderBestpay) {
        if ("REAL_TIME".equals(ConvertUtils.toUpperCase(bestPayCallbackConfirm.getTradeType())) || "REAL_TIME_PRO".equals(ConvertUtils.toUpperCase(bestPayCallbackConfirm.getTradeType()))){
            // The trade number check runs only when both the callback and the stored record carry
            // one; a null on either side lets the callback through.
            if (bestPayCallbackConfirm.getTradeNo() != null && inOrderBestpay != null
                && inOrderBestpay.getUpTranSeq() != null && !inOrderBestpay.getUpTranSeq().equals(bestPayCallbackConfirm.getTradeNo())) {
                throw new BaseException("080000", "钱到啦订单号不匹配");
            }
            // snyc does not set the merchant repository, so it is fetched here on first need. The
            // callback's merchant id is checked against the parent merchant id, the same id used
            // by the trade query.
            if (bestPayCallbackConfirm.getMerchantId() != null){
                if (bestPayMerchantRepository == null){
                    bestPayMerchantRepository = (MBestPayMerchantRepository) SpringDomainRegistry.getBean("mBestPayMerchantRepository");
                }
                MBestPayMerchant bestPayMerchant = bestPayMerchantRepository.fromMerchantId(payOrder.getMerchantId());
                if (bestPayMerchant != null && bestPayMerchant.getBestpayParentMerchantId() != null && !bestPayMerchant.getBestpayParentMerchantId().equals(bestPayCallbackConfirm.getMerchantId())){
                    throw new BaseException("080000","钱到啦商户号不匹配");
                }
            }
            if (bestPayCallbackConfirm.getTradeAmt() != null){
                // compareTo ignores scale, so a local amount of 12.5 matches "1250" (12.50), while
                // "1251" (12.51) throws. The local double goes through String.valueOf so its
                // decimal form, not its binary value, is compared.
                if (new BigDecimal(String.valueOf(payOrder.getPayment().getAmount().getValue())).compareTo(new BigDecimal(bestPayCallbackConfirm.getTradeAmt()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP)) != 0){
                    throw new BaseException("080000", "订单金额不一致");
                }
                // The amount fields are filled the same way as in the refresh path, with payAmt
                // preferred and tradeAmt as fallback.
                setAmount(new Money(new BigDecimal(bestPayCallbackConfirm.getTradeAmt()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                if (bestPayCallbackConfirm.getDiscountAmt() != null){
                    discountAmount = new BigDecimal(bestPayCallbackConfirm.getDiscountAmt()).divide(new BigDecimal(100));
                }
                if (bestPayCallbackConfirm.getPayAmt() != null){
                    realPayAmount = new BigDecimal(bestPayCallbackConfirm.getPayAmt()).divide(new BigDecimal(100));
                    paidInAmount = realPayAmount;
                    settlementTotalAmount = realPayAmount;
                }else {
                    realPayAmount = new BigDecimal(bestPayCallbackConfirm.getTradeAmt()).divide(new BigDecimal(100));
                    paidInAmount = realPayAmount;
                    settlementTotalAmount = realPayAmount;
                }
            }
            logger.info("钱到啦回调 金额："+getAmount()+"...."+"realPayAmount."+realPayAmount+"...."+"paidInAmount."+paidInAmount);
            // An unrecognised status leaves tradeState unchanged while the amounts above are still
            // applied.
            if ("SUCCESS".equals(ConvertUtils.toUpperCase(bestPayCallbackConfirm.getTradeStatus()))){
                tradeState = Dictionary.PAY_SUCCESS;
            }else if ("FAIL".equals(ConvertUtils.toUpperCase(bestPayCallbackConfirm.getTradeStatus()))){
                tradeState = Dictionary.PAY_FAILD;
            }else if ("WAITFORPAY".equals(ConvertUtils.toUpperCase(bestPayCallbackConfirm.getTradeStatus()))){
                tradeState = Dictionary.PAY_WAIT;
            }
            if (bestPayCallbackConfirm.getTradeFinishedDate() != null) {
                try {
                    // The finish date is expected in the English Date.toString layout, with
                    // weekday, month name and zone. A parse failure only logs and leaves payTime
                    // as it was.
                    payTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH)
                            .parse(bestPayCallbackConfirm.getTradeFinishedDate())));
                } catch (ParseException e) {
                    logger.error("时间转化异常",e);
                    e.printStackTrace();
                }
            }
            //更新订单信息
            if (payOrder != null && inOrderBestpay != null){
                // Only the id, upTranSeq and tranDate are set, so the selective update writes just
                // those columns. The id comes from the record loaded in snyc; without one there is
                // no row to update.
                InOrderMBestpay orderBestpay = new InOrderMBestpay();
                orderBestpay.setId(inOrderBestpay.getId());
                orderBestpay.setUpTranSeq(bestPayCallbackConfirm.getTradeNo());
                if (bestPayCallbackConfirm.getTradeFinishedDate() != null) {
                    try {
                        // tranDate is stored as eight digits in the JVM's default time zone; a
                        // failed parse leaves it unset, so that column is not among those written.
                        orderBestpay.setTranDate(new SimpleDateFormat("yyyyMMdd").format(new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH)
                                .parse(bestPayCallbackConfirm.getTradeFinishedDate())));
                    } catch (ParseException e) {
                        logger.error("时间转化异常：",e);
                        e.printStackTrace();
                    }
                }
                inOrderBestpayMapper.updateByPrimaryKeySelective(orderBestpay);
            }
        }else if ("REFUND".equals(bestPayCallbackConfirm.getTradeType())){

        }

    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Holds "200" only after a refresh has applied a SUCCESS query result; it stays null after
     * construction and on the callback path.
     */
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
     * upTranSeq, outTradeNo and buyerLogon are filled only by a refresh that found a SUCCESS
     * trade; snyc writes the trade number to the database record instead of to these fields.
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

    public String getEncodeType() {
        return encodeType;
    }

    public String getBuyerLogon() {
        return buyerLogon;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Null when the four-argument constructor was used.
     */
    public OrderQueryType getExecuteType() {
        return executeType;
    }

    public String getRefundOrderNumber() {
        return refundOrderNumber;
    }

    public BestPayConfig getBestPayConfig() {
        return bestPayConfig;
    }

    public OrderExceptionRepository getOrderExceptionRepository() {
        return orderExceptionRepository;
    }

    public MBestPayRefundRepository getBestPayRefundRepository() {
        return bestPayRefundRepository;
    }

    public OrderRefundRepository getOrderRefundRepository() {
        return orderRefundRepository;
    }

    public PayOrderRepository getPayOrderRepository() {
        return payOrderRepository;
    }

    /**
     * Null until execute or snyc has run, since neither constructor sets it.
     */
    public OrderMBestPayRepository getOrderBestPayRepository() {
        return orderBestPayRepository;
    }

    /**
     * Null until execute runs, or until a callback carrying a merchant id needs it.
     */
    public MBestPayMerchantRepository getBestPayMerchantRepository() {
        return bestPayMerchantRepository;
    }

    public InOrderMBestpayMapper getInOrderBestpayMapper() {
        return inOrderBestpayMapper;
    }

    public InBestpayMerchantModeConfigMapper getInBestpayMerchantModeConfigMapper() {
        return inBestpayMerchantModeConfigMapper;
    }
}
