/*
 * Settles a WeChat deposit (pre-authorization) order. A positive amount is consumed from the
 * frozen deposit; a zero or negative amount reverses the deposit so all of it is released. execute
 * loads the pay order, merchant, agent, authorization record and service provider through
 * SpringDomainRegistry, builds a WeixinPayService from the provider's credentials, then calls
 * doConsume or doReverse. doConsume falls back to the polling doPayQuery when WeChat reports a
 * settling or system error. Outcomes are left in fields (statuses, times, amounts, transaction id,
 * message) for the getters, and a thaw record is saved for the released part. Failures before the
 * WeChat call mark the pay order failed and surface as BaseException or
 * SubMchIdNotExistsException.
 */
package com.brivitra.domain.payment.service.pay.wxpayfundauth.model;

import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.promote.domain.agent.model.Agent;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.agent.model.AgentRepository;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayId;
import com.brivitra.domain.payment.execption.SubMchIdNotExistsException;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.Prorata;
import com.brivitra.domain.payment.service.pay.shared.model.SearchIndex;
import com.brivitra.domain.payment.orderpay.model.WebSocketId;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPay;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayRepository;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationThaw;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationThawRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractWxPayFundAuthPayTransaction;
import com.brivitra.domain.payment.service.pay.wxpay.model.WxPayServiceProvider;
import com.brivitra.domain.payment.service.pay.wxpay.model.WxPayServiceProviderRepository;
import com.brivitra.domain.payment.utils.CurrencyUtils;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivinia.weixin.pay.WeixinPayService;
import com.brivinia.weixin.pay.common.Configuration;
import com.brivinia.weixin.pay.common.WeixinApiProxyException;
import com.brivinia.weixin.pay.protocol.ConsumeReq;
import com.brivinia.weixin.pay.protocol.ConsumeResp;
import com.brivinia.weixin.pay.protocol.OrderqueryReq;
import com.brivinia.weixin.pay.protocol.OrderqueryResp;
import com.brivinia.weixin.pay.protocol.ReverseReq;
import com.brivinia.weixin.pay.protocol.ReverseResp;

import java.io.IOException;
import java.math.BigDecimal;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * wx预授权消费交易
 */
public class WxPayFundAuthConsumeTransaction extends AbstractWxPayFundAuthPayTransaction {
	
	/**
	 * Logs under the "pay" category name rather than under this class's name.
	 */
	private static final Log logger = LogFactory.getLog("pay");

	/**
	 * Set to the current time by execute on both the consume and reverse paths; null until then.
	 */
	private Date thawTime;
	
	private Date payTime;
	
	/**
	 * Starts as FALSE and execute never reassigns it; the saved thaw record carries its own TRUE
	 * state instead.
	 */
	private OrderAuthorizationThaw.Status thawStatus = OrderAuthorizationThaw.Status.FALSE;
	
	/**
	 * Released part of the deposit: freeze amount minus orderAmount after a consume (freeze
	 * 100.00, charge 30.00 gives 70.00), or the whole freeze amount after a reverse.
	 */
	private BigDecimal thawAmount;
	
	private OrderAuthorizationPayId orderAuthorizationPayId;
	
	/**
	 * Null until execute finishes a consume or a reverse, after which it is THAW.
	 */
	private OrderAuthorizationPay.Status payStatus = null;
	
	/**
	 * Reason for the last failure, set just before the exceptions thrown from doConsume or the
	 * missing sub-merchant branches; stays null on success.
	 */
	private String returnMsg;
	
	/**
	 * WeChat transaction id from the consume response, or from the query response when the consume
	 * reported SETTLING or SYSTEMERROR.
	 */
	private String transactionId;

	/**
	 * Starts as the pay order number in execute and is replaced by out_trade_no from a successful
	 * consume response.
	 */
	private String outTradeNo;

    protected WebSocketId webSocketId;

    /**
     * doPayQuery adds version "1.0" to its query only when this equals 1.
     */
    private byte freeChargeCoupon;
    
    /**
     * Copied from the service provider found for the merchant.
     */
    private long isvId;
    
    /**
     * Chooses the path in execute: greater than zero consumes this amount, zero or negative
     * reverses the deposit.
     */
    private BigDecimal orderAmount; //订单待支付金额
    
    /**
     * In yuan: the cent string WeChat returns divided by 100, so "1235" becomes 12.35; zero after
     * a reverse and null when the response has no consume_fee.
     */
    private BigDecimal totalAmount;//实际消费金额
    
    /**
     * PAID after a consume, CLOSED after a reverse, null if execute throws.
     */
    private PayOrder.Status orderStatus = null;
    
    /**
     * Set to 3 on both the consume and the reverse path.
     */
    private Byte orderTransactionStatus;
	
	/**
	 * The paid-in amount goes to the base transaction; orderAmount is kept for execute to choose
	 * between consume and reverse.
	 */
	public WxPayFundAuthConsumeTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money paidInAmount, BigDecimal orderAmount) {
		super(payOrderId, payChannelId, payEntry, paidInAmount);
		this.orderAmount = orderAmount;
	}

	/**
	 * Work runs in a fixed order: reject a disabled merchant, require a sub-merchant id, gather
	 * rates and credentials, then call WeChat. Only the disabled-merchant, credential and
	 * sub-merchant failures mark the pay order failed and save it; exceptions from the WeChat
	 * calls are rewrapped without updating the order.
	 */
	@Override
	public void execute() {

        PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");

        PayOrder payOrder = payOrderRepository.fromId(this.getPayOrderId());
        
        // The order number serves as out_trade_no for the consume, reverse and query calls;
        // doConsume may later overwrite this field.
        this.outTradeNo = payOrder.getPayOrderNumber().getOrderNumber();

        MerchantRepository merchantRepository = (MerchantRepository) SpringDomainRegistry.getBean("merchantRepository");
        Merchant merchant = merchantRepository.fromId(payOrder.getMerchantId());
        //检测商户是否禁用支付功能
        AgentRepository agentRepository= SpringDomainRegistry.getBean(AgentRepository.class);
        // The agent is loaded before the disabled check because its prorata feeds the rate
        // calculation further down.
        Agent agent = agentRepository.fromId(new AgentId(merchant.getAgentId().getId()));

        // The BaseException is caught at once so the order is marked failed and saved before the
        // same exception reaches the caller.
        try {
            if(merchant.isDisable()){
                throw new BaseException("080000","商户已禁用支付功能，请联系上级服务商开通");
            }
        } catch (BaseException e) {
            payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            throw e;
        }
        String subMchId = null;
        //判断子商户号是否存在
        WeixinPayService wxPayService = null;
        if(merchant.getMerchantWxPay() != null){
            // A null or empty sub-merchant id takes the else branch, which fails the order with
            // SubMchIdNotExistsException.
            if(merchant.getMerchantWxPay().getSubMchId() != null && !merchant.getMerchantWxPay().getSubMchId().isEmpty()){
            	OrderAuthorizationPayRepository orderAuthorizationPayRepository = (OrderAuthorizationPayRepository) SpringDomainRegistry.getBean("orderAuthorizationPayRepository");
        		// The authorization record supplies the frozen amount and order id for the thaw
        		// record; its id is kept for getOrderAuthorizationPayId.
        		OrderAuthorizationPay orderAuthPay = orderAuthorizationPayRepository.infoByOrderId(getPayOrderId());
        		OrderAuthorizationThawRepository orderAuthorizationThawRepository = (OrderAuthorizationThawRepository) SpringDomainRegistry.getBean("orderAuthorizationThawRepository");
        		this.orderAuthorizationPayId = orderAuthPay.getId();
        		WxPayServiceProviderRepository wxPayServiceProviderRepository = (WxPayServiceProviderRepository) SpringDomainRegistry.getBean("wxPayServiceProviderRepository");
                WxPayServiceProvider wxPayServiceProvider = wxPayServiceProviderRepository.fromMerchantId(payOrder.getMerchantId());
                // The wx pay config was already checked non-null above, so the merchant's limit is
                // used; -1.0 is only the other arm of the expression.
                Double proraraLimit = merchant.getMerchantWxPay() != null ? merchant.getMerchantWxPay().getProraraLimit().doubleValue() : -1.0;
                // Combines the agent rate, the provider's rate and the merchant limit into the
                // inherited prorata field.
                this.prorata = new Prorata().calProrata(agent.getProrata().doubleValue(), wxPayServiceProvider.getThisProrata(), proraraLimit);
                this.isvId = wxPayServiceProvider.getIsvId();
            	subMchId = merchant.getMerchantWxPay().getSubMchId();
                try {
                	logger.info("初始化代理start...");
                	Configuration configuration = new Configuration(
                            wxPayServiceProvider.getAppId(),
                            wxPayServiceProvider.getMchId(),
                            wxPayServiceProvider.getAppKey(),
                            wxPayServiceProvider.getLocalPath(),
                            wxPayServiceProvider.getCertPassword());
                	// Any key-store or certificate loading error here fails the order and becomes
                	// a BaseException with the original message.
                	wxPayService = WeixinPayService.getInstance(configuration);
				} catch (UnrecoverableKeyException | KeyManagementException
						| NoSuchAlgorithmException | KeyStoreException
						| IOException e) {
					logger.info("初始化代理异常...");
	                payOrder.failedPaid();
	                payOrderRepository.update(payOrder);
	                e.printStackTrace();
	                throw new BaseException("080000", e.getMessage());
				}
                try {
					// Only a positive amount is consumed; zero or a negative amount takes the
					// reverse branch and releases the whole deposit.
					if(orderAmount.compareTo(BigDecimal.ZERO)>0){
			            ConsumeReq consumeReq = new ConsumeReq();
			            consumeReq.setSub_mch_id(subMchId);
			            // total_fee is the order's payment amount in cents, computed through a
			            // double and rounded half-up: 88.88 gives 8888.
			            consumeReq.setTotal_fee(String.valueOf(new BigDecimal(payOrder.getPayment().getAmount().getValue().doubleValue() * 100).setScale(0, BigDecimal.ROUND_HALF_UP)));
			            // consume_fee is orderAmount in cents, rounded half-up: 12.345 gives
			            // 1234.5 and then 1235.
			            consumeReq.setConsume_fee(String.valueOf(CurrencyUtils.multiply(orderAmount,new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP)));
			            consumeReq.setOut_trade_no(payOrder.getPayOrderNumber().getOrderNumber());
			            consumeReq.setSign_type("HMAC-SHA256");
			            consumeReq.setFee_type("CNY");
			            consumeReq.setNonce_str(RandomDigital.randomNumber(32));
			            logger.info("微信消费请求:"+consumeReq.toString()+"...");
			            
			            // doConsume throws on any failure, so the status fields below are set only
			            // after WeChat confirms the consume.
			            doConsume(consumeReq,wxPayService);
						this.orderStatus = PayOrder.Status.PAID;
						this.orderTransactionStatus = Byte.valueOf("3");
						
						this.payStatus = OrderAuthorizationPay.Status.THAW;
						this.payTime = new Date();
						this.thawTime = new Date();
						// Remainder released to the payer: freeze 100.00 with orderAmount 30.00
						// gives 70.00.
						this.thawAmount = orderAuthPay.getFreezeAmount().subtract(orderAmount);
						// The "pay" prefix keeps this thaw operation number apart from the
						// "unfreeze" one the reverse path builds for the same order.
						String payOutOperationNumber = "pay" + payOrder.getPayOrderNumber().getOrderNumber();
						OrderAuthorizationThaw orderAuthThaw = new OrderAuthorizationThaw(orderAuthPay.getOrderId(),thawAmount,payOutOperationNumber);
						orderAuthThaw.setState(OrderAuthorizationThaw.Status.TRUE);
						orderAuthThaw.setThawTime(new Date());
						orderAuthThaw.setCreateTime(new Date());
						orderAuthThaw.setUpdateTime(new Date());
						orderAuthThaw.setThawAliOperationNumber("");
						orderAuthThaw.setThawOutOperationNumber(payOutOperationNumber);
						orderAuthorizationThawRepository.save(orderAuthThaw);
					}else{
						// Reverses by merchant order number alone; the transaction id is passed as
						// null.
						ReverseResp reverseResp = doReverse(wxPayService, payOrder.getPayOrderNumber().getOrderNumber(), null, subMchId);
						// Both return_code and result_code must be SUCCESS; anything else fails
						// the reverse.
						if (!"SUCCESS".equals(reverseResp.getReturn_code()) || !"SUCCESS".equals(reverseResp.getResult_code())) {
							throw new BaseException("080000", "撤单失败");
						}
						this.orderStatus = PayOrder.Status.CLOSED;
						// Nothing was charged, so the consumed, real pay and paid-in amounts are
						// all zeroed.
						this.totalAmount = new BigDecimal(0);
						this.realPayAmount = new BigDecimal(0);
						this.paidInAmount = new BigDecimal(0);
						this.payTime = new Date();
						this.orderTransactionStatus = Byte.valueOf("3");
						
						this.payStatus = OrderAuthorizationPay.Status.THAW;
						this.thawTime = new Date();
						// The whole frozen amount is released.
						this.thawAmount = orderAuthPay.getFreezeAmount();
						String unfreezeOutOperationNumber = "unfreeze" + payOrder.getPayOrderNumber().getOrderNumber();
						OrderAuthorizationThaw orderAuthThaw = new OrderAuthorizationThaw(orderAuthPay.getOrderId(),thawAmount, unfreezeOutOperationNumber);
						orderAuthThaw.setState(OrderAuthorizationThaw.Status.TRUE);
						orderAuthThaw.setThawTime(new Date());
						orderAuthThaw.setCreateTime(new Date());
						orderAuthThaw.setUpdateTime(new Date());
						orderAuthThaw.setThawOutOperationNumber(unfreezeOutOperationNumber);
						orderAuthorizationThawRepository.save(orderAuthThaw);
					}
				}catch (Exception e) {
					// Every exception in this block, including BaseExceptions raised here or in
					// doConsume, is rewrapped as a new BaseException with the same message; the
					// pay order is not updated on this path.
					e.printStackTrace();
					throw new BaseException("080000", e.getMessage());
				}
            }else{
            	// A wx pay config exists but carries no sub-merchant id; handled the same way as a
            	// missing config below.
            	logger.info("merchant_id:"+merchant.getId()+"  子商户号不存在...");
            	returnMsg = "子商户号不存在";
            	payOrder.failedPaid();
                payOrderRepository.update(payOrder);
                throw new SubMchIdNotExistsException();
            }
        }else{
        	logger.info("merchant_id:"+merchant.getId()+"  子商户号不存在...");
        	returnMsg = "子商户号不存在";
        	payOrder.failedPaid();
            payOrderRepository.update(payOrder);
            throw new SubMchIdNotExistsException();
        }
	}

	/**
	 * Does nothing with its argument and returns at once.
	 */
	@Override
	public void snyc(Object object) {
        return ;
	}
	
	/**
	 * 消费
	 * @param consumeReq 消费请求
	 * @param wxPayService
	 * @throws BaseException
	 */
	private void doConsume(ConsumeReq consumeReq,WeixinPayService wxPayService) throws BaseException{
		// Checks the response in order: missing return_code, non-SUCCESS return_code, SUCCESS
		// result_code, then business error codes; only the SUCCESS result path returns normally,
		// possibly after a polling query.
		try {
			//发起消费请求
			ConsumeResp consumeResp = wxPayService.depositConsume(consumeReq);
			logger.info("微信预授权消费请求返回结果:"+consumeResp.toString()+"...");
			if (consumeResp.getReturn_code() == null){
				logger.info("【支付失败】支付请求逻辑错误，请仔细检测传过去的每一个参数是否合法，或是看API能否被正常访问");
				returnMsg = "【支付失败】支付请求逻辑错误";
				throw new BaseException("080000", "支付失败");
			}else if(!consumeResp.getReturn_code().equals("SUCCESS")) {
				logger.info("【支付失败】支付API系统返回失败，请检测Post给API的数据是否规范合法");
				returnMsg = "【支付失败】支付API系统返回失败";
				throw new BaseException("080000", "支付失败");
			}else if (consumeResp.getResult_code().equals("SUCCESS")) {
				logger.info("消费成功...");
				if(consumeResp.getConsume_fee() != null){
					// Cents to yuan: "1235" becomes 12.35; an integer divided by 100 always has an
					// exact decimal result, so divide needs no rounding mode.
					this.totalAmount =new BigDecimal(consumeResp.getConsume_fee()).divide(new BigDecimal(100));
				}
				this.transactionId = consumeResp.getTransaction_id();
				this.outTradeNo = consumeResp.getOut_trade_no();
			}else{
				String errorCode = consumeResp.getErr_code();
				String errorCodeDes = consumeResp.getErr_code_des();
				logger.info("业务返回失败");
				logger.info("err_code:"+errorCode);
				logger.info("err_code_des:"+errorCodeDes);
				// Only SETTLING and SYSTEMERROR leave the outcome unknown, so only they trigger
				// polling; other codes fail at once with err_code_des.
				if (errorCode.equals("SETTLING") || errorCode.equals("SYSTEMERROR")) {
					// Polls by this.outTradeNo, which still holds the pay order number here, and
					// the sub-merchant id echoed in the consume response.
					OrderqueryResp orderqueryResp = doPayQuery(getSearchIndex(), wxPayService, this.outTradeNo, null,consumeResp.getSub_mch_id());
					// doPayQuery returns null when no query ran or every query returned null.
					if(orderqueryResp == null) {
						logger.info("支付失败查询返回结果："+orderqueryResp);
						returnMsg = "支付异常，查询无订单";
						throw new BaseException("080000", returnMsg);
					}else{
						// A successful query whose trade state is CONSUMED or SUCCESS counts as a successful
						// consume. totalAmount is taken from the query's consume_fee when one is present.
						if(orderqueryResp.getReturn_code().equals("SUCCESS") && orderqueryResp.getResult_code().equals("SUCCESS")
								&& ("CONSUMED".equals(orderqueryResp.getTrade_state()) || "SUCCESS".equals(orderqueryResp.getTrade_state()))) {
							if(orderqueryResp.getConsume_fee() != null){
								this.totalAmount =new BigDecimal(orderqueryResp.getConsume_fee()).divide(new BigDecimal(100));
							}
							this.transactionId = orderqueryResp.getTransaction_id();
						} else {
							logger.info("支付失败查询返回结果："+orderqueryResp.getTrade_state_desc());
							returnMsg = errorCodeDes;
							// Marks the inherited trade state REVOKED before failing.
							this.tradeState = "REVOKED";
							throw new BaseException("080000", returnMsg);
						}
					}
				} else {
					returnMsg = errorCodeDes;
					throw new BaseException("080000", returnMsg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Turns every failure, including the BaseExceptions thrown above, into a BaseException
			// carrying the same message, so callers see only that type.
			throw new BaseException("080000", e.getMessage());
		}
	}
	
	
	/**
	 * 根据商户订单号或微信流水号轮询查询订单
	 * @param searchIndex 查询次数
	 * @param wxPayService
	 * @param orderNumber 商户订单号
	 * @param transactionId 微信流水号
	 * @param subMchId 子商户号
	 * @return
	 * @throws WeixinApiProxyException
	 * @throws InterruptedException
	 */
	private OrderqueryResp doPayQuery(SearchIndex searchIndex,WeixinPayService wxPayService,String orderNumber, String transactionId,String subMchId)
			throws WeixinApiProxyException, InterruptedException {
		// Polls until one response has both return_code and result_code SUCCESS or the attempts
		// run out, then returns the last response, which may be null or unsuccessful; the caller
		// judges trade_state.
		OrderqueryResp orderqueryResp = null;
		OrderqueryReq orderqueryReq = new OrderqueryReq();
		orderqueryReq.setTransaction_id(transactionId);
		orderqueryReq.setOut_trade_no(orderNumber);
		orderqueryReq.setSub_mch_id(subMchId);
		orderqueryReq.setNonce_str(RandomDigital.randomNumber(32));
		orderqueryReq.setSign_type("HMAC-SHA256");
		//设置为版本1.0,可以查看是否是优惠券
        if (this.freeChargeCoupon == 1) {
            orderqueryReq.setVersion("1.0");
        }
		int loopNum = 0;
        // A non-null, non-zero search index sets the attempt count; otherwise the inherited
        // default count is used. An index of 3 means up to three queries.
        if (searchIndex != null && searchIndex.getIndex() != null && searchIndex.getIndex().longValue() != 0L) {
            loopNum = searchIndex.getIndex().intValue();
        } else {
            loopNum = this.payQueryLoopInvokedCount;
        }
        logger.info("查询订单:"+orderqueryReq.toString()+"...");
		// With a count of zero the loop never runs and null is returned.
		for (int i = 0; i < loopNum; i++) {
			orderqueryResp = wxPayService.depositOrderquery(orderqueryReq);
			if (orderqueryResp != null) {
				logger.info("查询订单返回结果:"+orderqueryResp.toString()+"...");
	            if (orderqueryResp.getReturn_code().equals("SUCCESS") && orderqueryResp.getResult_code().equals("SUCCESS")) {
	            	break;
	            }
			}else{
				logger.info("查询订单返回结果:"+orderqueryResp+"...");
			}
            // Waits five seconds after each unsuccessful attempt, the last one included, so three
            // failed attempts take about fifteen seconds.
            Thread.sleep(5000);
		}
		return orderqueryResp;
	}
	
	private ReverseResp doReverse(WeixinPayService wxPayService,String outTradeNo,String transactionId,String subMchId)
			throws WeixinApiProxyException, InterruptedException  {
            // Sends the reverse request and returns the response unchecked; execute decides
            // success from its return_code and result_code.
            ReverseReq reverseReq = new ReverseReq();
            reverseReq.setSub_mch_id(subMchId);
            reverseReq.setTransaction_id(transactionId);
            reverseReq.setOut_trade_no(outTradeNo);
            reverseReq.setNonce_str(RandomDigital.randomNumber(32));
            reverseReq.setSign_type("HMAC-SHA256");
            logger.info("撤单请求:"+reverseReq.toString()+"...");
			ReverseResp reverseResp = wxPayService.depositReverse(reverseReq);
			logger.info("撤单请求返回结果:"+reverseResp.toString()+"...");
			return reverseResp;
	}

	public Date getThawTime() {
		return thawTime;
	}

	public Date getPayTime() {
		return payTime;
	}

	/**
	 * Returns FALSE as initialized, since execute never reassigns this field.
	 */
	public OrderAuthorizationThaw.Status getThawStatus() {
		return thawStatus;
	}

	public BigDecimal getThawAmount() {
		return thawAmount;
	}

	public OrderAuthorizationPayId getOrderAuthorizationPayId() {
		// Null if execute stopped before the authorization record was loaded.
		return orderAuthorizationPayId;
	}

	public OrderAuthorizationPay.Status getPayStatus() {
		return payStatus;
	}
	public String getReturnMsg() {
		// Null after a successful execute.
		return returnMsg;
	}

	public String getTransactionId() {
		return transactionId;
	}

	/**
	 * The pay order number, or WeChat's out_trade_no after a successful consume.
	 */
	public String getOutTradeNo() {
		return outTradeNo;
	}

	public WebSocketId getWebSocketId() {
		return webSocketId;
	}

	public byte getFreeChargeCoupon() {
		return freeChargeCoupon;
	}

	public long getIsvId() {
		return isvId;
	}

	public BigDecimal getOrderAmount() {
		return orderAmount;
	}

	/**
	 * In yuan; null when neither the consume response nor the follow-up query carried consume_fee.
	 */
	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public PayOrder.Status getOrderStatus() {
		// Null until execute completes; PAID after a consume, CLOSED after a reverse.
		return orderStatus;
	}
	public Byte getOrderTransactionStatus() {
    	return orderTransactionStatus;
    }
}
