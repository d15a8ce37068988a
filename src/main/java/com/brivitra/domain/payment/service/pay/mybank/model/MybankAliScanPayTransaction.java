/*
 * Runs a barcode payment through the bank gateway's Alipay sub-channel and records the result.
 * execute loads the pay order, signed bank merchant, fee settings and merchant from repositories
 * looked up in the Spring registry, then sends one pay request, failing the order if the merchant
 * is disabled or unsigned. A reply with status "0" is saved at once as a finished transaction plus
 * Alipay and bank records. Any other accepted reply flags the order as an exception and polls it
 * through authoriseQuery; the poll result is either saved as paid or the bank order is cancelled
 * through aliFundAuthCancel. The outcome is left in the inherited fields tradeState, paidInAmount,
 * realPayAmount, discountAmount and settlementTotalAmount.
 */
package com.brivitra.domain.payment.service.pay.mybank.model;

import com.brivitra.domain.mobilepay.signed.mybank.model.SignMyBankMerchantRepository;
import com.brivitra.domain.mobilepay.signed.mybank.model.SignMyBankMerchant;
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
import com.brivitra.domain.payment.service.config.MybankConfig;
import com.brivitra.domain.payment.service.pay.alipay.model.AliPayMerchantRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractScanPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.OrderTransactionRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.isv.model.IsvId;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.polypay.mybank.request.MybankCommonPayOrderRequest;
import com.brivitra.polypay.mybank.request.MybankOrderCancelRequest;
import com.brivitra.polypay.mybank.request.MybankOrderQueryRequest;
import com.brivitra.polypay.mybank.response.MybankCommonPayOrderResponse;
import com.brivitra.polypay.mybank.response.MybankOrderCancelResponse;
import com.brivitra.polypay.mybank.response.MybankOrderQueryResponse;
import com.brivitra.polypay.xingye.PolyClient;
import com.brivitra.polypay.xingye.PolyModelClient;
import com.brivinia.partner.platform.model.AgentOrderTransaction;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.logging.Logger;

/**
 * 网商银行支付宝条码
 */
public class MybankAliScanPayTransaction extends AbstractScanPayTransaction {

    private static final Logger log = Logger.getLogger(MybankAliScanPayTransaction.class.getName());

    /**
     * The constructor leaves the repository fields unset. execute fills them from
     * SpringDomainRegistry and fetches them again on every call, so they are null until execute
     * has run.
     */
    private PayOrderRepository payOrderRepository;
    private SignMyBankMerchantRepository signMyBankMerchantRepository;
    private OrderTransactionRepository orderTransactionRepository;
    private OrderAliPayRepository orderAliPayRepository;
    private OrderMybankPayRepository orderMybankPayRepository;
    private AliPayMerchantRepository aliPayMerchantRepository;
    private SignMyBankFeeRepository signMyBankFeeRepository;
    private OrderExceptionRepository orderExceptionRepository;
    /**
     * Set only by the constructor. It supplies the key that builds the PolyModelClient and the app
     * id placed on the pay, query and cancel requests.
     */
    private MybankConfig mybankConfig;

    /**
     * Only the config is kept on this class; the order id, channel, entry, amount and auth code go
     * to the parent and are read back through its getters when the requests are built.
     */
    public MybankAliScanPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, SearchIndex extra, String authCode,MybankConfig mybankConfig) {
        super(payOrderId, payChannelId, payEntry, amount, authCode);
        this.mybankConfig = mybankConfig;
    }

    @Override
    public void execute() {
        // The exception repository is fetched before anything else because it is later passed into
        // orderIsException when the first pay reply is not final.
        orderExceptionRepository = (OrderExceptionRepository)SpringDomainRegistry.getBean("orderExceptionRepository");

            payOrderRepository = (PayOrderRepository)SpringDomainRegistry.getBean("payOrderRepository");
            // The pay order supplies the merchant id, order number and goods body for the request.
            // It is also the object marked failed and persisted whenever a check or the first
            // gateway reply is rejected.
            PayOrder payOrder = payOrderRepository.fromId(getPayOrderId());

            signMyBankMerchantRepository = (SignMyBankMerchantRepository)SpringDomainRegistry.getBean("signMyBankMerchantRepository");
            // Looked up by the merchant's raw id value. A null result is not rejected here but
            // inside the try block below, after the disabled check.
            SignMyBankMerchant signMyBankMerchant = signMyBankMerchantRepository.fromMerchantId(payOrder.getMerchantId().getId());

            orderTransactionRepository = (OrderTransactionRepository)SpringDomainRegistry.getBean("orderTransactionRepository");
            orderAliPayRepository = (OrderAliPayRepository)SpringDomainRegistry.getBean("orderAliPayRepository");
            orderMybankPayRepository = (OrderMybankPayRepository)SpringDomainRegistry.getBean("orderMybankPayRepository");
            aliPayMerchantRepository = SpringDomainRegistry.getBean(AliPayMerchantRepository.class);
            aliPayMerchantRepository.fromMerchantId(payOrder.getMerchantId());

            signMyBankFeeRepository = (SignMyBankFeeRepository)SpringDomainRegistry.getBean("signMyBankFeeRepository");
            // May be null; only the settle-type mapping below reads it, and that mapping guards
            // against null.
            SignMyBankFee signMyBankFee = signMyBankFeeRepository.fromMerchant(payOrder.getMerchantId());

            MerchantRepository merchantRepository = (MerchantRepository)SpringDomainRegistry.getBean("merchantRepository");
            // Both checks throw BaseException, so the catch marks the order failed and saves it
            // before rethrowing the same exception. Because the disabled check comes first, a
            // merchant that is both disabled and unsigned gets the disabled message.
            try {
                Merchant merchant = merchantRepository.fromId(payOrder.getMerchantId());
                if(merchant.isDisable()){
                    throw new BaseException("080000","商户已禁用支付功能，请联系上级服务商开通");
                }
                if(signMyBankMerchant == null ){
                    throw new BaseException("080000","签约信息有误");
                }
            }catch (BaseException e){
                payOrder.failedPaid();
                payOrderRepository.update(payOrder);
                throw e;
            }



            //结算类型映射
            String feeType = null;
            // Maps the fee type code to a settlement type: "01" gives T+0 and "02" gives T+1. A
            // missing fee record or any other code leaves feeType null, and that null is sent as
            // the settle type.
            if(signMyBankFee != null && "01".equals(signMyBankFee.getFeeType())) {
                feeType = "T+0";
            }else if(signMyBankFee != null && "02".equals(signMyBankFee.getFeeType())) {
                feeType = "T+1";
            }

            String IP = null;
            try{
                // The host's own address is used as the device IP. On UnknownHostException it
                // stays null, and that null goes to both the pay request and the bank record.
                IP = "" + InetAddress.getLocalHost().getHostAddress();
            }catch (UnknownHostException e){
                e.printStackTrace();
            }

            //二维码条形码公共请求参数
            PolyClient polyClient = new PolyModelClient(mybankConfig.getCustomerKey());
            MybankCommonPayOrderRequest mybankCommonPayOrderRequest = new MybankCommonPayOrderRequest();
            mybankCommonPayOrderRequest.setAppId(mybankConfig.getCustomerAppId());
            // The nonce is 24 random digits from RandomDigital. The gateway order reference is the
            // pay order's number, and the amount is the Money value in its String.valueOf form.
            mybankCommonPayOrderRequest.setNonceStr(RandomDigital.randomNumberAll(24));
            mybankCommonPayOrderRequest.setMerchantNum(signMyBankMerchant.getMerchantNum());//商户号
            mybankCommonPayOrderRequest.setOutOrderNum(payOrder.getPayOrderNumber().getOrderNumber());//商户订单号
            mybankCommonPayOrderRequest.setTxnAmt(String.valueOf(super.getAmount().getValue()));
            mybankCommonPayOrderRequest.setAuthCode(super.getAuthCode());//付款码
            mybankCommonPayOrderRequest.setPayChannel("MY_BANK");
            mybankCommonPayOrderRequest.setSubPayChannel("ALIPAY");
            mybankCommonPayOrderRequest.setPayType("B2C");
            mybankCommonPayOrderRequest.setOrderDesc(payOrder.getGood().getBody());//订单描述
            mybankCommonPayOrderRequest.setCurrency(super.getAmount().getCurrency());
            mybankCommonPayOrderRequest.setDeviceIp(IP);
            mybankCommonPayOrderRequest.setSettleType(feeType);//结算类型
            log.info("网商银行支付宝发起支付" + JSON.toJSONString(mybankCommonPayOrderRequest)+"...");
            // This is a single synchronous call with no retry here. A null or rejected reply goes
            // straight to the failure handling below.
            MybankCommonPayOrderResponse mybankCommonPayOrderResponse = polyClient.execute(mybankCommonPayOrderRequest);
            log.info("网商银行支付宝支付返回" + JSON.toJSONString(mybankCommonPayOrderResponse)+"...");
            // A null response and an isSuccess other than "T" both fail and persist the order,
            // then rethrow. For a rejected reply, the gateway's error message becomes the
            // exception message.
            try{
                if(mybankCommonPayOrderResponse == null){
                    log.info("网商银行支付宝发起支付返回 is null ...");
                    throw new BaseException("080000","系统异常，请稍后再试");
                }

                if( !"T".equals(mybankCommonPayOrderResponse.getIsSuccess())){
                    log.info("网商银行支付宝支付错误:" + mybankCommonPayOrderResponse.getErrorMsg());
                    throw new BaseException("080000",mybankCommonPayOrderResponse.getErrorMsg());
                }

            }catch (BaseException e){
                payOrder.failedPaid();
                payOrderRepository.update(payOrder);
                throw e;
            }


            // isSuccess is always "T" at this point because the block above threw otherwise. Only
            // status "0" is treated as paid at once; every other status goes to the query path.
            if("T".equals(mybankCommonPayOrderResponse.getIsSuccess()) && "0".equals(mybankCommonPayOrderResponse.getStatus())){
                log.info("支付成功...");
                this.tradeState = "SUCCESS";
                // paidInAmount and settlementTotalAmount take receiptAmt, or 0 when it is absent.
                // When payAmt is present, realPayAmount takes it and discountAmount is the order
                // amount minus payAmt, so 10.00 ordered with 9.50 paid gives 0.50. Without payAmt,
                // realPayAmount falls back to receiptAmt and discountAmount is not set.
                this.paidInAmount = new BigDecimal(mybankCommonPayOrderResponse.getReceiptAmt() == null ? "0":mybankCommonPayOrderResponse.getReceiptAmt());
                if(mybankCommonPayOrderResponse.getPayAmt() != null){
                    this.realPayAmount = new BigDecimal(mybankCommonPayOrderResponse.getPayAmt());
                    this.discountAmount = BigDecimal.valueOf(this.getAmount().getValue().doubleValue()).subtract(new BigDecimal(mybankCommonPayOrderResponse.getPayAmt()));
                }else{
                    this.realPayAmount = new BigDecimal(mybankCommonPayOrderResponse.getReceiptAmt() == null ? "0" : mybankCommonPayOrderResponse.getReceiptAmt());
                }
                this.settlementTotalAmount = new BigDecimal(mybankCommonPayOrderResponse.getReceiptAmt() == null ? "0" : mybankCommonPayOrderResponse.getReceiptAmt());

                //保存交易
                AgentOrderTransaction storedOrderTransaction = orderTransactionRepository.findByOrder(this.getPayOrderId());
                // A new transaction object is built each time. If one already exists for the
                // order, its id is copied so update overwrites that row; otherwise createTime is
                // set and save inserts a new row. In both cases it is marked FINISHED with the end
                // and update times set to now.
                AgentOrderTransaction agentOrderTransaction = new AgentOrderTransaction();
                if(storedOrderTransaction != null){
                    agentOrderTransaction.setId(storedOrderTransaction.getId());
                }else{
                    agentOrderTransaction.setCreateTime(new Date());
                }
                agentOrderTransaction.setOrderId(this.getPayOrderId().getId());
                agentOrderTransaction.setPayChannelId(this.getPayChannelId().getId());
                agentOrderTransaction.setPayEntry(this.getPayEntry().value);
                agentOrderTransaction.setType((byte)this.getType().getCode());
                agentOrderTransaction.setStatus((byte) PayTransaction.Status.FINISHED.getCode());
                // txnAmt must be a numeric string here, since the BigDecimal constructor throws on
                // null or non-numeric text.
                agentOrderTransaction.setAmount(new BigDecimal(mybankCommonPayOrderResponse.getTxnAmt()));
                agentOrderTransaction.setEndTime(new Date());
                agentOrderTransaction.setUpdateTime(new Date());
                if(storedOrderTransaction != null){
                    orderTransactionRepository.update(agentOrderTransaction);
                }else{
                    orderTransactionRepository.save(agentOrderTransaction);
                }

                // Looks up the order's Alipay record to choose between editing and inserting it.
                // The IsvId passed is 0 in both branches.
                OrderAliPay orderAliPay = orderAliPayRepository.infoByOrder(this.getPayOrderId());
                // For an existing Alipay record, non-zero amounts are kept and only zero ones are
                // filled from the response. For example, a stored total of 0 becomes txnAmt, while
                // a stored receipt of 5.00 stays 5.00. The receipt-side amounts take receiptAmt,
                // or txnAmt when receiptAmt is missing.
                if(orderAliPay != null){
                    orderAliPay.editOrderAliPay(
                            mybankCommonPayOrderResponse.getPayOrderId(),
                            mybankCommonPayOrderResponse.getLoginId(),
                            mybankCommonPayOrderResponse.getUserId(),
                            orderAliPay.getTotalAmount().compareTo(new BigDecimal(0)) == 0 ?
                                    new BigDecimal(mybankCommonPayOrderResponse.getTxnAmt()) :
                                    orderAliPay.getTotalAmount(),
                            orderAliPay.getReceiptAmount().compareTo(new BigDecimal(0)) == 0 ?
                                    new BigDecimal(mybankCommonPayOrderResponse.getReceiptAmt() == null ? mybankCommonPayOrderResponse.getTxnAmt() : mybankCommonPayOrderResponse.getReceiptAmt()) :
                                    orderAliPay.getReceiptAmount(),
                            orderAliPay.getBuyerPayAmount().compareTo(new BigDecimal(0)) == 0 ?
                                    new BigDecimal(mybankCommonPayOrderResponse.getReceiptAmt() == null ? mybankCommonPayOrderResponse.getTxnAmt() : mybankCommonPayOrderResponse.getReceiptAmt()) :
                                    orderAliPay.getBuyerPayAmount(),
                            orderAliPay.getInvoiceAmount().compareTo(new BigDecimal(0)) == 0 ?
                                    new BigDecimal(mybankCommonPayOrderResponse.getReceiptAmt() == null ? mybankCommonPayOrderResponse.getTxnAmt() : mybankCommonPayOrderResponse.getReceiptAmt()) :
                                    orderAliPay.getInvoiceAmount(),
                            new IsvId(Long.valueOf(0))
                    );
                    orderAliPayRepository.update(orderAliPay);
                }else {
                    // A new record takes txnAmt as its total. Its receipt, buyer-pay and invoice
                    // amounts take receiptAmt, or txnAmt when receiptAmt is missing.
                    orderAliPay = new OrderAliPay(
                            this.getPayOrderId(),
                            mybankCommonPayOrderResponse.getPayOrderId(),
                            mybankCommonPayOrderResponse.getLoginId(),
                            mybankCommonPayOrderResponse.getUserId(),
                            new BigDecimal(mybankCommonPayOrderResponse.getTxnAmt()),
                            new BigDecimal(mybankCommonPayOrderResponse.getReceiptAmt() == null ? mybankCommonPayOrderResponse.getTxnAmt() : mybankCommonPayOrderResponse.getReceiptAmt()),
                            new BigDecimal(mybankCommonPayOrderResponse.getReceiptAmt() == null ? mybankCommonPayOrderResponse.getTxnAmt() : mybankCommonPayOrderResponse.getReceiptAmt()),
                            new BigDecimal(mybankCommonPayOrderResponse.getReceiptAmt() == null ? mybankCommonPayOrderResponse.getTxnAmt() : mybankCommonPayOrderResponse.getReceiptAmt()),
                            new IsvId(Long.valueOf(0))
                    );
                    orderAliPayRepository.save(orderAliPay);
                }

                //保存网商银行交易
                OrderMybankPay orderMybankPay = new OrderMybankPay(
                        payOrder.getId(),
                        mybankCommonPayOrderResponse.getOrderNum(),
                        mybankCommonPayOrderResponse.getMerOrderNo(),
                        mybankCommonPayOrderResponse.getPayChlDesc(),
                        mybankCommonPayOrderResponse.getMrkInfo(),
                        mybankCommonPayOrderResponse.getBankType(),
                        mybankCommonPayOrderResponse.getCouponFee() == null ? new BigDecimal("0") : new BigDecimal(mybankCommonPayOrderResponse.getCouponFee()),//代金券金额
                        mybankCommonPayOrderResponse.getCredit(),
                        IP
                );
                // On this path the bank record is always inserted, never updated. It holds the
                // gateway order number, merchant order number, channel description, marketing
                // info, bank type, coupon fee (0 when absent), credit value and device IP.
                orderMybankPayRepository.save(orderMybankPay);

            } else {

                //记录订单异常
                orderIsException(orderExceptionRepository, this.getPayOrderId());

                // Before polling, the order is flagged as an exception and a minimal bank record
                // holding only the gateway order number is saved. The query-success branch later
                // fills this same object and updates it, while the cancel branch leaves it as
                // saved here.
                OrderMybankPay orderMybankPay = new OrderMybankPay(
                        payOrder.getId(),
                        mybankCommonPayOrderResponse.getOrderNum()
                );
                orderMybankPayRepository.save(orderMybankPay);

                //查询
                MybankOrderQueryRequest mybankOrderQueryRequest = new MybankOrderQueryRequest();
                // The query request reuses the app id and merchant number with a fresh 24-digit
                // nonce. It identifies the payment by the gateway order number from the pay reply,
                // not by the local order number.
                mybankOrderQueryRequest.setAppId(mybankConfig.getCustomerAppId());
                mybankOrderQueryRequest.setNonceStr(RandomDigital.randomNumberAll(24));
                mybankOrderQueryRequest.setMerchantNum(signMyBankMerchant.getMerchantNum());//商户号
                mybankOrderQueryRequest.setOrderNum(mybankCommonPayOrderResponse.getOrderNum());//网商银行订单号

                // The inherited payQueryLoopInvokedCount caps the number of polls. The last reply
                // seen is returned, and it may be null, failed or still paying.
                MybankOrderQueryResponse mybankOrderQueryResponse  = authoriseQuery(payQueryLoopInvokedCount, polyClient, mybankOrderQueryRequest);


                //订单查询结果处理
                if(mybankOrderQueryResponse != null && "T".equals(mybankOrderQueryResponse.getIsSuccess()) && "succ".equals(mybankOrderQueryResponse.getStatus())){

                    // realPayAmount takes payAmt when present, and discountAmount is computed as
                    // on the immediate path. Otherwise realPayAmount, and always paidInAmount and
                    // settlementTotalAmount, keep a non-zero stored pay-order value or replace a
                    // stored 0 with the query's txnAmt; for example, a stored 0 with txnAmt 20.00
                    // gives 20.00.
                    this.tradeState = "SUCCESS";
                    if(mybankOrderQueryResponse.getPayAmt() != null){
                        this.realPayAmount = new BigDecimal(mybankOrderQueryResponse.getPayAmt());
                        this.discountAmount = BigDecimal.valueOf(this.getAmount().getValue().doubleValue()).subtract(new BigDecimal(mybankOrderQueryResponse.getPayAmt()));
                    }else{
                        // The zero test goes through doubleValue() == 0.0, so the stored value is
                        // compared as a double rather than as a BigDecimal.
                        this.realPayAmount = new BigDecimal(payOrder.getPayment().getRealPayAmount().getValue().doubleValue() == 0.0 ?
                                mybankOrderQueryResponse.getTxnAmt() : payOrder.getPayment().getRealPayAmount().getValue().toString());
                    }
                    this.paidInAmount = new BigDecimal(payOrder.getPayment().getPaidInAmount().getValue().doubleValue() == 0.0 ?
                            mybankOrderQueryResponse.getTxnAmt() : payOrder.getPayment().getPaidInAmount().getValue().toString());
                    this.settlementTotalAmount = new BigDecimal(payOrder.getPayment().getSettlementAmount().getValue().doubleValue() == 0.0 ?
                            mybankOrderQueryResponse.getTxnAmt() : payOrder.getPayment().getSettlementAmount().getValue().toString());

                    //保存交易
                    AgentOrderTransaction storedOrderTransaction = orderTransactionRepository.findByOrder(this.getPayOrderId());
                    // This is the same insert-or-update of the finished transaction as on the
                    // immediate-success path, except that the amount comes from the query's
                    // txnAmt.
                    AgentOrderTransaction agentOrderTransaction = new AgentOrderTransaction();
                    if(storedOrderTransaction != null){
                        agentOrderTransaction.setId(storedOrderTransaction.getId());
                    }else{
                        agentOrderTransaction.setCreateTime(new Date());
                    }
                    agentOrderTransaction.setOrderId(this.getPayOrderId().getId());
                    agentOrderTransaction.setPayChannelId(this.getPayChannelId().getId());
                    agentOrderTransaction.setPayEntry(this.getPayEntry().value);
                    agentOrderTransaction.setType((byte)this.getType().getCode());
                    agentOrderTransaction.setStatus((byte) PayTransaction.Status.FINISHED.getCode());
                    agentOrderTransaction.setAmount(new BigDecimal(mybankOrderQueryResponse.getTxnAmt()));
                    agentOrderTransaction.setEndTime(new Date());
                    agentOrderTransaction.setUpdateTime(new Date());
                    if(storedOrderTransaction != null){
                        orderTransactionRepository.update(agentOrderTransaction);
                    }else{
                        orderTransactionRepository.save(agentOrderTransaction);
                    }

                    // Unlike the immediate path, every amount here comes from txnAmt, whether it
                    // fills zero fields on an existing record or creates a new one, because
                    // receiptAmt is never read from the query reply.
                    OrderAliPay orderAliPay = orderAliPayRepository.infoByOrder(this.getPayOrderId());
                    if(orderAliPay != null){
                        orderAliPay.editOrderAliPay(
                                mybankOrderQueryResponse.getPayOrderId(),
                                mybankOrderQueryResponse.getLoginId(),
                                mybankOrderQueryResponse.getUserId(),
                                orderAliPay.getTotalAmount().compareTo(new BigDecimal(0)) == 0 ?
                                        new BigDecimal(mybankOrderQueryResponse.getTxnAmt()) :
                                        orderAliPay.getTotalAmount(),
                                orderAliPay.getReceiptAmount().compareTo(new BigDecimal(0)) == 0 ?
                                        new BigDecimal(mybankOrderQueryResponse.getTxnAmt()) :
                                        orderAliPay.getReceiptAmount(),
                                orderAliPay.getBuyerPayAmount().compareTo(new BigDecimal(0)) == 0 ?
                                        new BigDecimal(mybankOrderQueryResponse.getTxnAmt()) :
                                        orderAliPay.getBuyerPayAmount(),
                                orderAliPay.getInvoiceAmount().compareTo(new BigDecimal(0)) == 0 ?
                                        new BigDecimal(mybankOrderQueryResponse.getTxnAmt()) :
                                        orderAliPay.getInvoiceAmount(),
                                new IsvId(Long.valueOf(0))
                        );
                        orderAliPayRepository.update(orderAliPay);
                    }else {
                        orderAliPay = new OrderAliPay(
                                this.getPayOrderId(),
                                mybankOrderQueryResponse.getPayOrderId(),
                                mybankOrderQueryResponse.getLoginId(),
                                mybankOrderQueryResponse.getUserId(),
                                new BigDecimal(mybankOrderQueryResponse.getTxnAmt()),
                                new BigDecimal(mybankOrderQueryResponse.getTxnAmt()),
                                new BigDecimal(mybankOrderQueryResponse.getTxnAmt()),
                                new BigDecimal(mybankOrderQueryResponse.getTxnAmt()),
                                new IsvId(Long.valueOf(0))
                        );
                        orderAliPayRepository.save(orderAliPay);
                    }

                    //保存网商银行交易
                    orderMybankPay.editOrderMybankPay(
                            mybankOrderQueryResponse.getMerOrderNo(),
                            mybankOrderQueryResponse.getBankType(),
                            new BigDecimal(mybankOrderQueryResponse.getCouponFee() == null ? "0":mybankOrderQueryResponse.getCouponFee()),//代金券金额
                            mybankOrderQueryResponse.getCredit(),
                            IP
                    );
                    // Updates the bank record saved before polling. It keeps its gateway order
                    // number and gains the merchant order number, bank type, coupon fee (0 when
                    // absent), credit value and IP.
                    orderMybankPayRepository.update(orderMybankPay);

                } else {

                    //网商银行撤单
                    MybankOrderCancelRequest mybankOrderCancelRequest = new MybankOrderCancelRequest();
                    // Reached when polling ended without a "T"/"succ" reply, whether the last
                    // reply was null, failed, or still paying after all attempts. The cancel uses
                    // the gateway order number from the original pay reply.
                    mybankOrderCancelRequest.setAppId(mybankConfig.getCustomerAppId());
                    mybankOrderCancelRequest.setNonceStr(RandomDigital.randomNumberAll(24));
                    mybankOrderCancelRequest.setMerchantNum(signMyBankMerchant.getMerchantNum());//商户号
                    mybankOrderCancelRequest.setOrderNum(mybankCommonPayOrderResponse.getOrderNum());//网商银行订单号
                    MybankOrderCancelResponse mybankOrderCancelResponse = aliFundAuthCancel(polyClient,mybankOrderCancelRequest);

                    // A null cancel reply throws without marking the pay order failed, so the only
                    // record of the problem is the exception record written before polling.
                    if(mybankOrderCancelResponse == null){
                        log.info("网商银行支付宝撤销返回 is null ...");
                        throw new BaseException("080000","系统异常，请稍后再试");
                    }

                    // Only isSuccess "T" counts as a successful cancel; any other value throws
                    // with the gateway's message. tradeState becomes REVOKED only when no
                    // exception was raised.
                    if(
                            "T".equals(mybankOrderCancelResponse.getIsSuccess())
                    ){
                        //撤销成功，网商银行交易前面已经保存
                    }else{
                        throw new BaseException("080000",mybankOrderCancelResponse.getErrorMsg());
                    }
                    this.tradeState = "REVOKED";
                }
            }

    }

    /**
     * Has no effect for this transaction type: the request object is ignored and no state changes.
     */
    @Override
    public void snyc(Object req) {

    }





    // 网商银行支付宝支付轮询查询

    private MybankOrderQueryResponse authoriseQuery(int queryLoopCount,PolyClient polyClient,MybankOrderQueryRequest mybankOrderQueryRequest) {

        // Polls up to queryLoopCount times and stops at once on a "T"/"succ" reply. After a null
        // reply or a "T"/"paying" reply it sleeps for WAITINGTIMEQUERYARRAY[i] and tries again;
        // any other reply ends the loop. The last reply is returned, so the caller gets null after
        // a completed loop only when every attempt returned null.
        MybankOrderQueryResponse mybankOrderQueryResponse = null;

        try {
            // Only a count of exactly 0 is raised to 1. A negative count skips the loop and
            // returns null.
            if (queryLoopCount == 0) queryLoopCount = 1;
            log.info("网商银行支付宝支付查询请求参数："+mybankOrderQueryRequest.toString());
            for (int i = 0; i < queryLoopCount; i++) {
                mybankOrderQueryResponse = polyClient.execute(mybankOrderQueryRequest);
                if(mybankOrderQueryResponse != null  && "T".equals(mybankOrderQueryResponse.getIsSuccess()) && "succ".equals(mybankOrderQueryResponse.getStatus())){
                    log.info("网商银行支付宝支付查询返回:response="+mybankOrderQueryResponse.toString());
                    break;
                }

                if(mybankOrderQueryResponse != null ){
                    log.info("网商银行支付宝支付查询返回:response="+mybankOrderQueryResponse.toString());
                }

                // The wait after attempt i is read from the parent's array at index i, so the
                // array needs at least queryLoopCount entries. A wait also follows the final
                // attempt when that attempt is still pending.
                if (mybankOrderQueryResponse == null || ("T".equals(mybankOrderQueryResponse.getIsSuccess()) && "paying".equals(mybankOrderQueryResponse.getStatus()))) {
                    //无返回或支付中，等待后再次查询
                    Thread.sleep(WAITINGTIMEQUERYARRAY[i]);
                } else {
                    //业务错误或支付失败
                    break;
                }
            }
            return mybankOrderQueryResponse;
        }catch (Exception e){
            e.printStackTrace();
            // Any exception, whether from the gateway call or the sleep, is turned into a generic
            // BaseException. An interrupt first restores the thread's interrupted flag, so callers
            // can still detect it after the rethrow.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            throw new BaseException("080000","系统异常，请稍后再试");
        }
    }


    /**
     * Creates the order's exception record with the refresh message, or, when one already exists,
     * sets it back to EXCEPTION status with that same message and updates it.
     */
    private void orderIsException(OrderExceptionRepository orderExceptionRepository,PayOrderId payOrderId){
        OrderException orderException = orderExceptionRepository.fromOrderId(payOrderId);
        if(orderException == null){
            orderException = new OrderException(
                    payOrderId,
                    "请刷新"
            );
            orderExceptionRepository.save(orderException);
        }else{
            orderException.editOrderException(OrderException.Status.EXCEPTION,"请刷新");
            orderExceptionRepository.update(orderException);
        }
    }


    /**
     * Sends one cancel request with no retry and logs both the request and the reply as JSON. The
     * reply may be null; the caller checks it.
     */
    private MybankOrderCancelResponse aliFundAuthCancel(PolyClient polyClient, MybankOrderCancelRequest mybankOrderCancelRequest){
        log.info("网商银行支付宝支付撤单请求参数:" + JSON.toJSONString(mybankOrderCancelRequest)+"...");
        MybankOrderCancelResponse mybankOrderCancelResponse = polyClient.execute(mybankOrderCancelRequest);
        log.info("网商银行支付宝支付撤单请求返回:" + JSON.toJSONString(mybankOrderCancelResponse)+"...");
        return mybankOrderCancelResponse;
    }



}
