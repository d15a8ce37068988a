/*
 * Runs a WeChat payment through the MY_BANK pay channel using the customer's auth code, and
 * records the outcome on the pay order and related order tables. execute loads the order, signing
 * and fee records, rejects disabled or unsigned merchants, and then sends one pay request. An
 * immediate success writes the transaction, WeChat and bank-detail rows; any other accepted status
 * flags the order for refresh and polls through authoriseQuery. If polling never reports success,
 * aliFundAuthCancel revokes the order. The result is left in the inherited tradeState and amount
 * fields.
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
import com.brivitra.domain.payment.model.orderException.OrderException;
import com.brivitra.domain.payment.model.orderException.OrderExceptionRepository;
import com.brivitra.domain.payment.model.orderwxpay.OrderWXPay;
import com.brivitra.domain.payment.model.orderwxpay.OrderWXPayRepository;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.shared.model.SearchIndex;
import com.brivitra.domain.payment.service.config.MybankConfig;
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
 * 交易接口
 *
 * @description 交易接口封装
 */
public class MybankWxScanPayTransaction extends AbstractScanPayTransaction {

	/**
	 * Requests and responses are logged at info level, as JSON or through toString.
	 */
	private static final Logger log = Logger.getLogger(MybankWxScanPayTransaction.class.getName());
	
	/**
	 * These repositories are looked up from SpringDomainRegistry at the start of execute and stay
	 * null until then; authoriseQuery and aliFundAuthCancel do not use them.
	 */
	private PayOrderRepository payOrderRepository;

	/**
	 * Signing-record repository; the record it returns supplies the merchant number sent on every
	 * pay, query and cancel request.
	 */
	private SignMyBankMerchantRepository signLklPolyMerchantRepository;
	
	private OrderTransactionRepository orderTransactionRepository;
	
	private OrderWXPayRepository orderWXPayRepository;
	
	private OrderMybankPayRepository orderMybankPayRepository;
	
	private SignMyBankFeeRepository signMyBankFeeRepository;

	private OrderExceptionRepository orderExceptionRepository;

	/**
	 * Set once by the constructor; it supplies the client key and the app id for all three request
	 * types.
	 */
	private MybankConfig mybankConfig;

	/**
	 * Hands order, channel, entry, amount and auth code to the superclass, whose getters the
	 * request building reads back; only the config is kept here.
	 */
	public MybankWxScanPayTransaction(PayOrderId _payOrderId, PayChannelId _payChannelId,
			PayEntry _payEntry, Money _amount, SearchIndex _searchIndex, String _authCode, MybankConfig _mybankConfig) {
		super(_payOrderId, _payChannelId, _payEntry, _amount, _authCode);
		this.mybankConfig = _mybankConfig;
	}
	
	@Override
	public void execute() {
		// Repositories are resolved by bean name on each run. The pay order loaded below supplies
		// the merchant id, order number and goods description used later.
		orderExceptionRepository = (OrderExceptionRepository) SpringDomainRegistry.getBean("orderExceptionRepository");
		payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
		PayOrder payOrder = payOrderRepository.fromId(super.getPayOrderId());
		signLklPolyMerchantRepository = (SignMyBankMerchantRepository) SpringDomainRegistry.getBean("signMyBankMerchantRepository"); 
		SignMyBankMerchant signMyBankMerchant = signLklPolyMerchantRepository.fromMerchantId(payOrder.getMerchantId().getId());
		orderTransactionRepository = (OrderTransactionRepository) SpringDomainRegistry.getBean("orderTransactionRepository");
		orderMybankPayRepository = (OrderMybankPayRepository) SpringDomainRegistry.getBean("orderMybankPayRepository");
		orderWXPayRepository = (OrderWXPayRepository) SpringDomainRegistry.getBean("orderWXPayRepository");
		
		signMyBankFeeRepository = (SignMyBankFeeRepository)SpringDomainRegistry.getBean("signMyBankFeeRepository");
		// A null fee record is allowed and only leaves the settle type unset.
		SignMyBankFee signMyBankFee =  signMyBankFeeRepository.fromMerchant(payOrder.getMerchantId());

		MerchantRepository merchantRepository = (MerchantRepository) SpringDomainRegistry.getBean("merchantRepository");
		// If either check fails, the order is marked failed and persisted before the exception is
		// rethrown, so the stored order shows the rejection and no pay request is sent.
		try {
			Merchant merchantEntity = merchantRepository.fromId(payOrder.getMerchantId());
			if(merchantEntity.isDisable()) {
				throw new BaseException("080000", "商户已禁用支付功能，请联系上级服务商开通");
			}
			if (signMyBankMerchant == null) {
            	throw new BaseException("080000", "签约信息有误");
            }
		} catch (BaseException ex) {
			payOrder.failedPaid();
			payOrderRepository.update(payOrder);
			throw ex;
		}

		// Stays null when no fee record exists or its code is neither mapped value, and the
		// request then carries a null settle type.
		String feeType = null;
		//01：T+0，02：T+1
		if (signMyBankFee != null && "01".equals(signMyBankFee.getFeeType())) {
			feeType = "T+0";
		} else if (signMyBankFee != null && "02".equals(signMyBankFee.getFeeType())) {
			feeType = "T+1";
		}
		// Device IP is this host's address. On UnknownHostException it stays null and is sent as
		// null; it is also stored on the bank-detail record.
		String IP = null;
		try {
			IP = "" + InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		
		// One client, keyed by the customer key, is reused for the pay, query and cancel calls.
		PolyClient polyClient = new PolyModelClient(mybankConfig.getCustomerKey());

        MybankCommonPayOrderRequest mybankCommonPayOrderRequest = new MybankCommonPayOrderRequest();
		mybankCommonPayOrderRequest.setAppId(mybankConfig.getCustomerAppId());
		// Each request gets a fresh nonce from RandomDigital, called with 24.
		mybankCommonPayOrderRequest.setNonceStr(RandomDigital.randomNumberAll(24));
		mybankCommonPayOrderRequest.setMerchantNum(signMyBankMerchant.getMerchantNum());
		mybankCommonPayOrderRequest.setOutOrderNum(payOrder.getPayOrderNumber().getOrderNumber());
		mybankCommonPayOrderRequest.setTxnAmt(String.valueOf(super.getAmount().getValue()));
		mybankCommonPayOrderRequest.setAuthCode(super.getAuthCode());
		mybankCommonPayOrderRequest.setPayChannel("MY_BANK");
		//微信固定值
		mybankCommonPayOrderRequest.setSubPayChannel("WECHAT");
		mybankCommonPayOrderRequest.setPayType("B2C");
		mybankCommonPayOrderRequest.setOrderDesc(payOrder.getGood().getBody());
		mybankCommonPayOrderRequest.setCurrency(super.getAmount().getCurrency());
		mybankCommonPayOrderRequest.setDeviceIp(IP);
		mybankCommonPayOrderRequest.setSettleType(feeType);
		log.info("网商银行微信发起支付" + JSON.toJSONString(mybankCommonPayOrderRequest) + "...");
		// The response can be null; both null and an isSuccess other than "T" are treated as a
		// rejected payment below.
		MybankCommonPayOrderResponse mybankCommonPayOrderResponse = polyClient.execute(mybankCommonPayOrderRequest);
		log.info("网商银行微信支付返回" + JSON.toJSONString(mybankCommonPayOrderResponse) + "...");
		// A rejected request marks the order failed and persists it before rethrowing, carrying
		// the gateway's error message when one came back.
		try {
			if (mybankCommonPayOrderResponse == null) {
				log.info("网商银行微信发起支付返回 is null ...");
				throw new BaseException("080000", "系统异常，请稍后再试");
			} else if (!"T".equals(mybankCommonPayOrderResponse.getIsSuccess())) {
				log.info("网商银行微信支付错误:" + mybankCommonPayOrderResponse.getErrorMsg());
				throw new BaseException("080000", mybankCommonPayOrderResponse.getErrorMsg());
			}
		} catch (BaseException ex) {
			payOrder.failedPaid();
			payOrderRepository.update(payOrder);
			throw ex;
		}
        //网商微信支付成功
		if ("T".equals(mybankCommonPayOrderResponse.getIsSuccess()) && "0".equals(mybankCommonPayOrderResponse.getStatus())) {
			log.info("支付成功...");
			super.tradeState = "SUCCESS";
			// A null receipt amount becomes zero, here and again for the settlement total.
			super.paidInAmount = new BigDecimal(mybankCommonPayOrderResponse.getReceiptAmt() == null ? "0" : mybankCommonPayOrderResponse.getReceiptAmt());
			if (mybankCommonPayOrderResponse.getPayAmt() != null) {
				super.realPayAmount = new BigDecimal(mybankCommonPayOrderResponse.getPayAmt());
				// Discount is the order amount minus what the payer paid: an order of 10.00 with
				// payAmt 9.50 gives 0.50. Without payAmt no discount is set, and the real pay
				// amount falls back to the receipt amount.
				super.discountAmount = BigDecimal.valueOf(super.getAmount().getValue().doubleValue()).subtract(new BigDecimal(mybankCommonPayOrderResponse.getPayAmt()));
			} else {
				super.realPayAmount = new BigDecimal(mybankCommonPayOrderResponse.getReceiptAmt() == null ? "0" : mybankCommonPayOrderResponse.getReceiptAmt());
			}
			super.settlementTotalAmount = new BigDecimal(mybankCommonPayOrderResponse.getReceiptAmt() == null ? "0" : mybankCommonPayOrderResponse.getReceiptAmt());
			// Upsert by order: the new record reuses the existing row's id and goes to update;
			// otherwise it gets a create time and goes to save.
			AgentOrderTransaction agentOrderTransaction = orderTransactionRepository.findByOrder(super.getPayOrderId());
			AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
			if (agentOrderTransaction != null) {
				orderTransaction.setId(agentOrderTransaction.getId());
			} else {
				orderTransaction.setCreateTime(new Date());
			}
			orderTransaction.setOrderId(super.getPayOrderId().getId());
			orderTransaction.setPayChannelId(super.getPayChannelId().getId());
			orderTransaction.setPayEntry(super.getPayEntry().value);
			orderTransaction.setType((byte) super.getType().getCode());
			orderTransaction.setStatus((byte) PayTransaction.Status.FINISHED.getCode());
			// The recorded amount is the gateway's txnAmt, not the local order amount.
			orderTransaction.setAmount(new BigDecimal(mybankCommonPayOrderResponse.getTxnAmt()));
			orderTransaction.setEndTime(new Date());
			orderTransaction.setUpdateTime(new Date());
			if (agentOrderTransaction != null) {
				orderTransactionRepository.update(orderTransaction);
			} else {
				orderTransactionRepository.save(orderTransaction);
			}
			// The WeChat payment row is updated when one exists for the order and created
			// otherwise, using the gateway's pay order id, user id and txnAmt.
			OrderWXPay orderWXPay = orderWXPayRepository.fromOrder(super.getPayOrderId());
			if (orderWXPay != null) {
				orderWXPay.editOrderWXPay(mybankCommonPayOrderResponse.getPayOrderId(), mybankCommonPayOrderResponse.getUserId(),
						new BigDecimal(mybankCommonPayOrderResponse.getTxnAmt()), new IsvId(0L));
				orderWXPayRepository.update(orderWXPay);
			} else {
				orderWXPay = new OrderWXPay(super.getPayOrderId(), mybankCommonPayOrderResponse.getPayOrderId(), mybankCommonPayOrderResponse.getUserId(),
						new BigDecimal(mybankCommonPayOrderResponse.getTxnAmt()), new IsvId(0L));
				orderWXPayRepository.save(orderWXPay);
			}
			// Bank-specific details from the response are saved as a new row in this branch; a
			// null coupon fee is stored as zero.
			OrderMybankPay orderMybankPay = new OrderMybankPay(payOrder.getId(),
					mybankCommonPayOrderResponse.getOrderNum(), mybankCommonPayOrderResponse.getMerOrderNo(),
					mybankCommonPayOrderResponse.getPayChlDesc(), mybankCommonPayOrderResponse.getMrkInfo(),
					mybankCommonPayOrderResponse.getBankType(), new BigDecimal( mybankCommonPayOrderResponse.getCouponFee() == null? "0" : mybankCommonPayOrderResponse.getCouponFee()),
					mybankCommonPayOrderResponse.getCredit(), IP);
			orderMybankPayRepository.save(orderMybankPay);
		} else {
			// The order is flagged as an exception with a refresh prompt before polling, so the
			// flag remains even if the cancel step below throws.
			this.orderIsException(orderExceptionRepository, super.getPayOrderId());
			// Only the gateway order number is known yet; the same object is filled in by
			// editOrderMybankPay if the query reports success.
			OrderMybankPay orderMybankPay = new OrderMybankPay(payOrder.getId(),
					mybankCommonPayOrderResponse.getOrderNum());
			orderMybankPayRepository.save(orderMybankPay);
			MybankOrderQueryRequest mybankOrderQueryRequest = new MybankOrderQueryRequest();
			mybankOrderQueryRequest.setAppId(mybankConfig.getCustomerAppId());
			mybankOrderQueryRequest.setNonceStr(RandomDigital.randomNumberAll(24));
			mybankOrderQueryRequest.setMerchantNum(signMyBankMerchant.getMerchantNum());
            // The query targets the gateway's order number from the pay response, not the local
            // order number.
            mybankOrderQueryRequest.setOrderNum(mybankCommonPayOrderResponse.getOrderNum());
			// Polls up to the inherited payQueryLoopInvokedCount times; authoriseQuery decides
			// when to stop early.
			MybankOrderQueryResponse mybankOrderQueryResponse = authoriseQuery(super.payQueryLoopInvokedCount, polyClient, mybankOrderQueryRequest);
			//查询支付成功
			if(mybankOrderQueryResponse != null && "T".equals(mybankOrderQueryResponse.getIsSuccess()) && "succ".equals(mybankOrderQueryResponse.getStatus())) {
				super.tradeState = "SUCCESS";
				if (mybankOrderQueryResponse.getPayAmt() != null) {
					super.realPayAmount = new BigDecimal(mybankOrderQueryResponse.getPayAmt());
					super.discountAmount = BigDecimal.valueOf(super.getAmount().getValue().doubleValue()).subtract(new BigDecimal(mybankOrderQueryResponse.getPayAmt()));
				} else {
					// Amounts already stored on the pay order win when non-zero, and a zero stored
					// value falls back to the query's txnAmt. For example, a stored real pay
					// amount of 0 with txnAmt 12.00 gives 12.00.
					super.realPayAmount = new BigDecimal(payOrder.getPayment().getRealPayAmount().getValue().doubleValue() == 0? mybankOrderQueryResponse.getTxnAmt() : payOrder.getPayment().getRealPayAmount().getValue().toString());
				}
				super.paidInAmount = new BigDecimal(payOrder.getPayment().getPaidInAmount().getValue().doubleValue() == 0? mybankOrderQueryResponse.getTxnAmt() : payOrder.getPayment().getPaidInAmount().getValue().toString());
				super.settlementTotalAmount = new BigDecimal(payOrder.getPayment().getSettlementAmount().getValue().doubleValue() == 0? mybankOrderQueryResponse.getTxnAmt() : payOrder.getPayment().getSettlementAmount().getValue().toString());
				AgentOrderTransaction agentOrderTransaction = orderTransactionRepository.findByOrder(super.getPayOrderId());
				AgentOrderTransaction orderTransaction = new AgentOrderTransaction();
				if (agentOrderTransaction != null) {
					orderTransaction.setId(agentOrderTransaction.getId());
				} else {
					orderTransaction.setCreateTime(new Date());
				}
				orderTransaction.setOrderId(super.getPayOrderId().getId());
				orderTransaction.setPayChannelId(super.getPayChannelId().getId());
				orderTransaction.setPayEntry(super.getPayEntry().value);
				orderTransaction.setType((byte) super.getType().getCode());
				orderTransaction.setStatus((byte) PayTransaction.Status.FINISHED.getCode());
				orderTransaction.setAmount(new BigDecimal(mybankOrderQueryResponse.getTxnAmt()));
				orderTransaction.setEndTime(new Date());
				orderTransaction.setUpdateTime(new Date());
				if (agentOrderTransaction != null) {
					orderTransactionRepository.update(orderTransaction);
				} else {
					orderTransactionRepository.save(orderTransaction);
				}
				OrderWXPay orderWXPay = orderWXPayRepository.fromOrder(super.getPayOrderId());
				if (orderWXPay != null) {
					orderWXPay.editOrderWXPay(mybankOrderQueryResponse.getPayOrderId(), mybankOrderQueryResponse.getUserId(),
							orderWXPay.getCashFee().compareTo(new BigDecimal(0)) == 0 ? new BigDecimal(mybankOrderQueryResponse.getTxnAmt()) : orderWXPay.getCashFee(), new IsvId(0L));
					orderWXPayRepository.update(orderWXPay);
				} else {
					orderWXPay = new OrderWXPay(super.getPayOrderId(), mybankOrderQueryResponse.getPayOrderId(), mybankOrderQueryResponse.getUserId(),
							new BigDecimal(mybankOrderQueryResponse.getTxnAmt()), new IsvId(0L));
					orderWXPayRepository.save(orderWXPay);
				}

				// Completes the bank-detail row saved before polling, then updates it.
				orderMybankPay.editOrderMybankPay(mybankOrderQueryResponse.getMerOrderNo(),
						mybankOrderQueryResponse.getBankType(), new BigDecimal(mybankOrderQueryResponse.getCouponFee() == null? "0" : mybankOrderQueryResponse.getCouponFee()),
						mybankOrderQueryResponse.getCredit(), IP);
				orderMybankPayRepository.update(orderMybankPay);
			} else {//查询支付失败
				// Reached when the query returned null, failed, or ended in any status other than
				// "succ", including a payment still in progress after the last attempt.
				MybankOrderCancelRequest mybankOrderCancelRequest = new MybankOrderCancelRequest();
				mybankOrderCancelRequest.setAppId(mybankConfig.getCustomerAppId());
				mybankOrderCancelRequest.setNonceStr(RandomDigital.randomNumberAll(24));
				mybankOrderCancelRequest.setMerchantNum(signMyBankMerchant.getMerchantNum());
				// The cancel uses the gateway order number from the original pay response.
				mybankOrderCancelRequest.setOrderNum(mybankCommonPayOrderResponse.getOrderNum());
				MybankOrderCancelResponse mybankOrderCancelResponse = aliFundAuthCancel(polyClient, mybankOrderCancelRequest);
				// A missing or unsuccessful cancel raises BaseException without setting tradeState
				// and without marking the order failed.
				if (mybankOrderCancelResponse == null) {
					log.info("网商银行微信撤销返回 is null ...");
					throw new BaseException("080000", "系统异常，请稍后再试");
				} else if (!"T".equals(mybankOrderCancelResponse.getIsSuccess())) {
					throw new BaseException("080000", mybankOrderCancelResponse.getErrorMsg());
				}
                // REVOKED is set only after the cancel call returned isSuccess "T".
                super.tradeState = "REVOKED";
			}
		}
	}

	/**
  	 * 查询交易接口
  	 * 
  	 * @param payQueryLoopInvokedCount
  	 * @param polyClient
  	 * @param mybankOrderQueryRequest
  	 */
  	private MybankOrderQueryResponse authoriseQuery(int payQueryLoopInvokedCount, PolyClient polyClient, MybankOrderQueryRequest mybankOrderQueryRequest) {
  		// Returns as soon as a query reports "T" with "succ", or on any non-null response that is
  		// not "T" with "paying", which counts as final. A null or "paying" reply sleeps
  		// WAITINGTIMEQUERYARRAY[i] and retries. With a count of 3 and replies paying, paying,
  		// succ, it returns the third after two waits. If attempts run out, the last response is
  		// returned after a final wait; it may be null or still paying.
  		MybankOrderQueryResponse mybankOrderQueryResponse = null;
  		try {
			// A count of zero still makes one query; the change is local to this call.
			if (payQueryLoopInvokedCount == 0) {
				payQueryLoopInvokedCount = 1;
			}
			log.info("网商银行微信支付查询请求参数：" + mybankOrderQueryRequest.toString());
			for (int i = 0; i < payQueryLoopInvokedCount; i++) {
				mybankOrderQueryResponse = polyClient.execute(mybankOrderQueryRequest);
				if (mybankOrderQueryResponse != null && "T".equals(mybankOrderQueryResponse.getIsSuccess()) && "succ".equals(mybankOrderQueryResponse.getStatus())) {
					log.info("网商银行微信支付查询返回:response="+ mybankOrderQueryResponse.toString());
					return mybankOrderQueryResponse;
				} else {
					if (mybankOrderQueryResponse != null) {
						log.info("网商银行微信支付查询返回:response="+ mybankOrderQueryResponse.toString());
					}
					if (mybankOrderQueryResponse != null && (!"T".equals(mybankOrderQueryResponse.getIsSuccess()) || !"paying".equals(mybankOrderQueryResponse.getStatus()))) {//真实失败
						return mybankOrderQueryResponse;
					}
				}
				Thread.sleep(WAITINGTIMEQUERYARRAY[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mybankOrderQueryResponse;
  	}
  	
  	/**
  	 * 撤销接口
  	 * 
  	 * @param polyClient
  	 * @param mybankOrderCancelRequest
  	 */
	private MybankOrderCancelResponse aliFundAuthCancel(PolyClient polyClient, MybankOrderCancelRequest mybankOrderCancelRequest) {
		// Makes a single cancel call with no retry; the response is logged and returned as is,
		// possibly null.
		log.info("网商银行微信支付撤单请求参数:"+JSON.toJSONString(mybankOrderCancelRequest)+"...");
		MybankOrderCancelResponse mybankOrderCancelResponse = polyClient.execute(mybankOrderCancelRequest);
		log.info("网商银行微信支付撤单请求返回:"+JSON.toJSONString(mybankOrderCancelResponse)+"...");
		return mybankOrderCancelResponse;
	}

	/**
	 * Does nothing for this transaction type.
	 */
	@Override
	public void snyc(Object obj) {
		
	}

	/**
	 * Creates a new order-exception record for the order when none exists, otherwise sets the
	 * existing one to EXCEPTION; both carry the same refresh message.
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
    
}
