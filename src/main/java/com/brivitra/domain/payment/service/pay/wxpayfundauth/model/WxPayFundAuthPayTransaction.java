/*
 * Runs a WeChat deposit micropay (押金付款码支付) and records the result as a frozen pre-authorisation on
 * a pay order. execute loads the pay order, merchant and agent from Spring-registered repositories
 * and marks the order failed when the merchant is disabled or has no sub-merchant id. Otherwise it
 * creates or updates the order's OrderAuthorizationPay record, builds a WeixinPayService from the
 * merchant's service provider and calls micropay. micropay copies the gateway response into this
 * object's fields, polling with doPayQuery and reversing with doReverse on retryable errors.
 * execute then turns the copied fen amounts into yuan amounts, so the getters are only meaningful
 * after execute returns.
 */
package com.brivitra.domain.payment.service.pay.wxpayfundauth.model;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.promote.domain.agent.model.Agent;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.agent.model.AgentRepository;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.merchant.domain.model.Store;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.merchant.domain.model.StoreRepository;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayId;
import com.brivitra.domain.payment.execption.SubMchIdNotExistsException;
import com.brivitra.domain.payment.model.Dictionary;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.Prorata;
import com.brivitra.domain.payment.service.pay.shared.model.SearchIndex;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPay;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayRepository;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractWxPayFundAuthPayTransaction;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.PayTransaction;
import com.brivitra.domain.payment.service.pay.wxpay.model.WXPayGoodsTag;
import com.brivitra.domain.payment.service.pay.wxpay.model.WXPayGoodsTagRepository;
import com.brivitra.domain.payment.service.pay.wxpay.model.WxPayServiceProvider;
import com.brivitra.domain.payment.service.pay.wxpay.model.WxPayServiceProviderRepository;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivinia.weixin.pay.WeixinPayService;
import com.brivinia.weixin.pay.common.Configuration;
import com.brivinia.weixin.pay.common.WeixinApiProxyException;
import com.brivinia.weixin.pay.protocol.MicropayReq;
import com.brivinia.weixin.pay.protocol.MicropayResp;
import com.brivinia.weixin.pay.protocol.OrderqueryReq;
import com.brivinia.weixin.pay.protocol.OrderqueryResp;
import com.brivinia.weixin.pay.protocol.ReverseReq;
import com.brivinia.weixin.pay.protocol.ReverseResp;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WxPayFundAuthPayTransaction extends AbstractWxPayFundAuthPayTransaction {

	/**
	 * All log lines from this class go to the shared "pay" logger rather than a per-class logger.
	 */
	private static final Log logger = LogFactory.getLog("pay");
	
	//授权冻结金额
	private BigDecimal freezeAmount;
	//授权冻结时间
	private Date freezeTime;
	//预授权订单ID
	private OrderAuthorizationPayId orderAuthorizationPayId;
	//预授权状态
	private OrderAuthorizationPay.Status authorizationStatus = null;
	//授权订单号
	private String outAuthOrderNumber;
	//授权操作订单号
	private String freezeOutOperationNumber;
	
	/**
	 * This field and the ones below are filled from the micropay response, or from the order-query
	 * response when the payment was confirmed by polling; the gateway's fen amount strings stay as
	 * text, but cashFee and couponFee are stored in yuan.
	 */
	private String returnCode;//返回状态码
	private String returnMsg;//返回信息
	private String appid;//应用ID
	private String subAppid;//子商户公众账号ID
	private String mchId;//商户号
	private String subMchId;//子商户号
	private String deviceInfo;//设备号
	private String nonceStr;//随机字符串
	private String sign;//签名
	private String resultCode;//业务结果
	private String errCode;//错误代码 
	private String errCodeDes;//错误描述
	private String openid;//用户标识
	private String isSubscribe;//是否关注公众账号
	private String subOpenid;//用户子标识
	private String subIsSubscribe;//是否关注子公众账号
	private String tradeType;//交易类型
	private String bankType;//付款银行
	private String feeType;//货币种类
	private String totalFee;//总金额
	private String cashFeeType;//现金支付货币类型
	private BigDecimal cashFee;//现金支付金额
	private BigDecimal couponFee;//代金券或立减优惠金额
	private String transactionId;//微信支付订单号
	private String outTradeNo;//商户订单号
	private String attach;//商家数据包
	private String timeEnd;//支付完成时间
	private String settlementTotalFee;//应结订单金额
	private String promotionDetail;//优惠详情
	
	/**
	 * Copied from the merchant's WxPayServiceProvider in execute.
	 */
	private long isvId;
	/**
	 * A value of 1 makes the micropay and order-query requests carry version "1.0"; a null
	 * provider value is stored as 0.
	 */
	private byte freeChargeCoupon; 
	
	/**
	 * Null until execute finishes normally, then FREEZE; it stays null when execute throws.
	 */
	private PayOrder.Status orderStatus=null;
	
	/**
	 * 
	 * Description: 扫码支付
	 * 
	 * @param payOrderId
	 * @param payChannelId
	 * @param payEntry
	 * @param amount
	 * @param authCode
	 */
	public  WxPayFundAuthPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money amount, String authCode) {
		// The transaction starts as INITIAL and only becomes FINISHED at the end of a successful
		// execute.
		super(payOrderId, payChannelId, payEntry, amount, authCode);
		 // Going through the value's string form gives a BigDecimal with the printed decimal
		 // digits of the amount.
		 freezeAmount = new BigDecimal(String.valueOf(amount.getValue()));
		 setStatus(PayTransaction.Status.INITIAL);
	}

	
	@Override
	public void execute() {
		// Each repository is looked up from the Spring registry on every call, by bean name or by
		// type.
		PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
		PayOrder payOrder = payOrderRepository.fromId(getPayOrderId());
		
		MerchantRepository merchantRepository = (MerchantRepository)SpringDomainRegistry.getBean("merchantRepository");
		Merchant merchant = merchantRepository.fromId(payOrder.getMerchantId());
		
		AgentRepository agentRepository = SpringDomainRegistry.getBean(AgentRepository.class);
		
		OrderAuthorizationPayRepository orderAuthorizationPayRepository = (OrderAuthorizationPayRepository)SpringDomainRegistry.getBean("orderAuthorizationPayRepository");
		
		// The agent is found through the merchant's agent id; its prorata value feeds the
		// profit-share calculation below.
		Agent agent = agentRepository.fromId(new AgentId(merchant.getAgentId().getId()));
		
		try {
			// A disabled merchant has its order marked failed and saved before the exception is
			// rethrown, so callers see the failure persisted.
			if(merchant.isDisable()) throw new BaseException("080000", "商户已禁用支付功能，请联系上级服务商开通");
		} catch (BaseException e) {
			payOrder.failedPaid();
			payOrderRepository.update(payOrder);
			throw e;
		}
		//微信子商户号
		String subMchId = null;
		
		WeixinPayService weixinPayService = null;
		// A missing, null or empty sub-merchant id stops the payment before any gateway call;
		// returnMsg is set so getReturnMsg reports the cause.
		if(merchant.getMerchantWxPay() == null || merchant.getMerchantWxPay().getSubMchId() == null|| merchant.getMerchantWxPay().getSubMchId().isEmpty()) {
			logger.info("merchant_id:"+merchant.getId()+"  "+"子商户号不存在...");
			returnMsg = "子商户号不存在";
			payOrder.failedPaid();
			payOrderRepository.update(payOrder);
			throw new SubMchIdNotExistsException();
		} else{
			
			//出预授权订单
			outAuthOrderNumber = "auth"+payOrder.getPayOrderNumber().getOrderNumber();
			
			//出授权操作订单号
			freezeOutOperationNumber = "freeze"+payOrder.getPayOrderNumber().getOrderNumber();
			
			//保存预授权订单
			OrderAuthorizationPay orderAuthorizationPay = orderAuthorizationPayRepository.infoByOrderId(getPayOrderId());
			
			// One authorisation record is kept per pay order: a repeat execute for the same order
			// reuses it, overwriting both numbers, the amount and resetting status to
			// CREATE_ORDER, instead of saving a duplicate.
			if(orderAuthorizationPay == null){
				orderAuthorizationPay = new OrderAuthorizationPay(payOrder.getId(), 
						new BigDecimal(String.valueOf(getAmount().getValue().doubleValue())), 
						OrderAuthorizationPay.Status.CREATE_ORDER,
						outAuthOrderNumber,freezeOutOperationNumber,"","");
				orderAuthorizationPayRepository.save(orderAuthorizationPay);
			}else{
				orderAuthorizationPay.setOutAuthOrderNumber(outAuthOrderNumber);
				orderAuthorizationPay.setFreezeOutOperationNumber(freezeOutOperationNumber);
				orderAuthorizationPay.setStatus(OrderAuthorizationPay.Status.CREATE_ORDER);
				orderAuthorizationPay.setFreezeAmount(new BigDecimal(String.valueOf(getAmount().getValue().doubleValue())));
				orderAuthorizationPayRepository.update(orderAuthorizationPay);
			}
			
			// The record is serialised with fastjson only for the log line.
			logger.info("初始化预授权订单:"+JSON.toJSONString(orderAuthorizationPay));
			
			// Exposed through getOrderAuthorizationPayId once execute has passed this point.
			orderAuthorizationPayId = orderAuthorizationPay.getId();
			
			//获取分润相关信息
			WxPayServiceProviderRepository wxPayServiceProviderRepository = (WxPayServiceProviderRepository)SpringDomainRegistry.getBean("wxPayServiceProviderRepository");
			WxPayServiceProvider wxPayServiceProvider = wxPayServiceProviderRepository.fromMerchantId(payOrder.getMerchantId());
			
			// Defaults to -1 and is replaced by the merchant's WxPay prorata limit when a WxPay
			// configuration exists.
			Double proraraLimit = - 1d; 
			
			if(merchant.getMerchantWxPay() != null){
				proraraLimit = merchant.getMerchantWxPay().getProraraLimit().doubleValue();
			}
			
			//分润状态
			this.prorata = new Prorata().calProrata(agent.getProrata().doubleValue(),wxPayServiceProvider.getThisProrata(),proraraLimit);
			
			this.isvId = wxPayServiceProvider.getIsvId();
			this.freeChargeCoupon = wxPayServiceProvider.getFreeChargeCoupon() != null ? wxPayServiceProvider.getFreeChargeCoupon().byteValue():(byte)0;
			
			
			// Kept in a local so the request below targets the merchant's sub-merchant rather than
			// the provider's main merchant.
			subMchId = merchant.getMerchantWxPay().getSubMchId();
			
			try {
				logger.info("初始化代理start...");
				// The service is configured with the provider's app id, merchant id, key,
				// certificate path and certificate password; any key-store or certificate error
				// fails and saves the order and is rethrown as BaseException 080000.
				Configuration Configuration = new Configuration(
						wxPayServiceProvider.getAppId(), 
						wxPayServiceProvider.getMchId(), 
						wxPayServiceProvider.getAppKey(),
						wxPayServiceProvider.getLocalPath(),
						wxPayServiceProvider.getCertPassword());
				weixinPayService = WeixinPayService.getInstance(Configuration);
			} catch (UnrecoverableKeyException | KeyManagementException | NoSuchAlgorithmException | KeyStoreException | IOException e1) {
				logger.info("初始化代理异常...");
				payOrder.failedPaid();
				payOrderRepository.update(payOrder);
				e1.printStackTrace();
				throw new BaseException("080000","初始化代理异常");
			}	
		}
	 	
		// Reached only with a configured service and a sub-merchant id, because each failing
		// branch above throws.
		MicropayReq req = new MicropayReq();
		req.setSub_mch_id(subMchId);//子商户号
		req.setAuth_code(getAuthCode());//授权码
		req.setOut_trade_no(payOrder.getPayOrderNumber().getOrderNumber());//订单编号
		// The order amount in yuan becomes whole fen, rounded half up: 12.5 becomes 1250.0 and is
		// sent as "1250".
		req.setTotal_fee(String.valueOf(new BigDecimal(payOrder.getPayment().getAmount().getValue().doubleValue() * 100).setScale(0, BigDecimal.ROUND_HALF_UP)));
		req.setBody(payOrder.getGood().getBody());
		req.setDetail(payOrder.getGood().getDetail());
		req.setNonce_str(RandomDigital.randomNumber(32));
		// deposit "Y" selects the deposit variant of micropay, the same one depositMicropay sends.
		req.setDeposit("Y");
		req.setSign_type("HMAC-SHA256");
		req.setFee_type("CNY");
		try {
			// The local host address is sent as the client ip; if it cannot be resolved the field
			// is left unset and the request is still sent.
			req.setSpbill_create_ip(InetAddress.getLocalHost().getHostAddress());//客户端ip
		} catch (UnknownHostException e1) {
			e1.printStackTrace();
		}
		// Matches the version flag doPayQuery adds, so both requests use the same API version.
		if(freeChargeCoupon == 1) req.setVersion("1.0");
		
		
		logger.info("支付请求:"+req.toString()+"...");
		// Any micropay failure, including one after a reverse, marks the order failed and saves it
		// before rethrowing.
		try {
			micropay(req,weixinPayService);
		} catch (BaseException e) {
			payOrder.failedPaid();
			payOrderRepository.update(payOrder);
			throw e;
		}
		// Only runs once micropay has filled totalFee; amounts are converted from fen to yuan, so
		// "1250" becomes 12.5.
		if(totalFee!=null && !totalFee.isEmpty()){
			this.setAmount(new Money(new BigDecimal(totalFee).divide(BigDecimal.valueOf(100)).doubleValue()));
			// When the gateway reports a settlement total, it is taken as both the settlement and
			// the paid-in amount.
			if(settlementTotalFee!=null && !settlementTotalFee.isEmpty()){
				//付款金额
				settlementTotalAmount = new BigDecimal(getSettlementTotalFee()).divide(BigDecimal.valueOf(100));
				//实际付款
				paidInAmount = settlementTotalAmount;
			}
			// Example: amount 12.50 and cash paid 10.00 give a discount of 2.50; if no non-zero
			// settlement total was given, paid-in falls back to the full 12.50.
			if(cashFee!=null){
				//现金支付金额
				realPayAmount = cashFee;
				//付款金额
				if(paidInAmount==null || paidInAmount.compareTo(BigDecimal.ZERO) == 0){
					paidInAmount = new BigDecimal(String.valueOf(getAmount().getValue().doubleValue()));
				}
				//优惠金额
				discountAmount = new BigDecimal(String.valueOf(getAmount().getValue().doubleValue())).subtract(realPayAmount);
			}
			
		}
		// Both the order status and the transaction status are set only here, after micropay
		// returns normally.
		orderStatus = PayOrder.Status.FREEZE;
		setStatus(PayTransaction.Status.FINISHED);
	}

	/**
	 * Does nothing; incoming notifications are not applied to this transaction type.
	 */
	@Override
	public void snyc(Object notification) {

	}
	/**
	 * 
	 * Description: 押金付款码支付
	 * 
	 * @param micropayReq
	 * @param weixinPayService
	 */
	private void micropay(MicropayReq micropayReq,WeixinPayService weixinPayService) throws BaseException {
		// Every exception raised in this method, including the BaseExceptions thrown inside it, is
		// caught at the end and rethrown as a new BaseException 080000 that carries the caught
		// message.
		try {
			MicropayResp result_micropay = weixinPayService.depositMicropay(micropayReq);
			
			logger.info("支付请求返回结果:"+result_micropay.toString()+"...");
			
			// A null return_code is treated as a request-level failure with no business result.
			if(result_micropay.getReturn_code()==null){
				//【支付失败】支付请求逻辑错误，请仔细检测传过去的每一个参数是否合法，或是看API能否被正常访问
				logger.info("【支付失败】支付请求逻辑错误，请仔细检测传过去的每一个参数是否合法，或是看API能否被正常访问");
				returnMsg = "【支付失败】支付请求逻辑错误";
				throw new BaseException("080000","支付失败");
			}
		    // return_code covers communication only; a SUCCESS here still needs result_code
		    // checked below.
		    if(!result_micropay.getReturn_code().equals("SUCCESS")){
		    	logger.info("【支付失败】支付API系统返回失败，请检测Post给API的数据是否规范合法");
		    	returnMsg = "【支付失败】支付API系统返回失败";
		    	throw new BaseException("080000","支付失败");
		    }
			// Direct success: every response field is copied, amounts are converted from fen to
			// yuan, and the freeze is marked with the current time.
			if(result_micropay.getResult_code().equals("SUCCESS")){
				logger.info("支付成功...");
				returnCode = result_micropay.getReturn_code();//返回状态码
				returnMsg = result_micropay.getReturn_msg();//返回信息
				appid = result_micropay.getAppid();//应用ID
				subAppid = result_micropay.getSub_appid();//子商户公众账号ID
				mchId = result_micropay.getMch_id();//商户号
				subMchId = result_micropay.getSub_mch_id();//子商户号
				deviceInfo = result_micropay.getDevice_info();//设备号
				nonceStr = result_micropay.getNonce_str();//随机字符串
				sign = result_micropay.getSign();//签名
				resultCode = result_micropay.getResult_code();//业务结果
				errCode = result_micropay.getErr_code();//错误代码 
				errCodeDes = result_micropay.getErr_code_des();//错误描述
				openid = result_micropay.getOpenid();//用户标识
				isSubscribe = result_micropay.getIs_subscribe();//是否关注公众账号
				subOpenid = result_micropay.getSub_openid();//用户子标识
				subIsSubscribe = result_micropay.getSub_is_subscribe();//是否关注子公众账号
				tradeType = result_micropay.getTrade_type();//交易类型
				bankType = result_micropay.getBank_type();//付款银行
				feeType = result_micropay.getFee_type();//货币种类
				totalFee = result_micropay.getTotal_fee();//总金额
				cashFeeType = result_micropay.getCash_fee_type();//现金支付货币类型
				if(result_micropay.getCash_fee()!=null){
					// Fen to yuan: "1000" becomes 10, and divide by 100 is always exact for whole
					// fen.
					cashFee = new BigDecimal(result_micropay.getCash_fee()).divide(new BigDecimal(100));//现金支付金额
				}
				if(result_micropay.getCoupon_fee()!=null){
					couponFee = new BigDecimal(result_micropay.getCoupon_fee()).divide(new BigDecimal(100));//代金券或立减优惠金额
				}
				transactionId = result_micropay.getTransaction_id();//微信支付订单号
				outTradeNo = result_micropay.getOut_trade_no();//商户订单号
				attach = result_micropay.getAttach();//商家数据包
				timeEnd = result_micropay.getTime_end();//支付完成时间
				settlementTotalFee = result_micropay.getSettlement_total_fee();//应结订单金额
				promotionDetail = result_micropay.getPromotion_detail();//优惠详情
				freezeTime = new Date();
				authorizationStatus=OrderAuthorizationPay.Status.FREEZE;
				// tradeState is inherited; SUCCESS is set here, while the query path uses the
				// queried trade_state.
				tradeState = "SUCCESS";
		    	return;
		    }else{
		    	//【业务支付失败】
		    	String errorCode = result_micropay.getErr_code();
		    	String errorCodeDes = result_micropay.getErr_code_des();
		    	logger.info("业务返回失败");
		    	logger.info("err_code:"+errorCode);
	        	logger.info("err_code_des:"+errorCodeDes);
	    		//调用查询支付状态接口
	    		if (errorCode.equals("USERPAYING")||errorCode.equals("SYSTEMERROR")||errorCode.equals("BANKERROR")) {
	    			// The out_trade_no sent in the micropay request identifies the order; the
	    			// transaction id is not known yet, so null is passed.
	    			OrderqueryResp result_orderquery = doPayQuery(getSearchIndex(),weixinPayService,micropayReq.getOut_trade_no(),null,micropayReq.getSub_mch_id());
	    			// A null result means every query attempt returned nothing, or no attempt was
	    			// made.
	    			if(result_orderquery==null){
	    				logger.info("支付失败查询返回结果："+result_orderquery);
	    				returnMsg = "支付异常，查询无订单";
	    				throw new BaseException("080000",returnMsg);
	    			}
	    			// The query must succeed at both the return and result level, and its
	    			// trade_state must be a key in Dictionary.TRADE_STATE and one of the final
	    			// states (CONSUMED or SUCCESS) that stop the polling loop. Otherwise the
	    			// order is reversed before throwing.
	    			if(!result_orderquery.getReturn_code().equals("SUCCESS") || !result_orderquery.getResult_code().equals("SUCCESS") || !Dictionary.TRADE_STATE.containsKey(result_orderquery.getTrade_state())
	    					|| !("CONSUMED".equals(result_orderquery.getTrade_state()) || "SUCCESS".equals(result_orderquery.getTrade_state()))){
	    				//【请立即调用被扫撤销API】
	    				logger.info("支付失败查询返回结果："+result_orderquery.getTrade_state_desc());
	    				// The micropay error description becomes the message, and the order is
	    				// reversed before tradeState is set to REVOKED and the exception is
	    				// thrown.
	    				returnMsg = errorCodeDes;
	    				doReverse(weixinPayService,micropayReq.getOut_trade_no(),null,micropayReq.getSub_mch_id());
	    				tradeState = "REVOKED";
	    				throw new BaseException("080000",returnMsg);
	    			}else{
	    				logger.info("支付失败查询返回结果："+result_orderquery.getReturn_msg());
	    				// Confirmed by query: returnCode is forced to SUCCESS and returnMsg comes
	    				// from the micropay response, while all other fields come from the query
	    				// response.
	    				returnCode = "SUCCESS";
	    				returnMsg = result_micropay.getReturn_msg();//返回信息
	    				tradeState = result_orderquery.getTrade_state();
	    				appid = result_orderquery.getAppid();//应用ID
	    				subAppid = result_orderquery.getSub_appid();//子商户公众账号ID
	    				mchId = result_orderquery.getMch_id();//商户号
	    				subMchId = result_orderquery.getSub_mch_id();//子商户号
	    				deviceInfo = result_orderquery.getDevice_info();//设备号
	    				nonceStr = result_orderquery.getNonce_str();//随机字符串
	    				sign = result_orderquery.getSign();//签名
	    				resultCode = result_orderquery.getResult_code();//业务结果
	    				errCode = result_orderquery.getErr_code();//错误代码 
	    				errCodeDes = result_orderquery.getErr_code_des();//错误描述
	    				openid = result_orderquery.getOpenid();//用户标识
	    				isSubscribe = result_orderquery.getIs_subscribe();//是否关注公众账号
	    				subOpenid = result_orderquery.getSub_openid();//用户子标识
	    				subIsSubscribe = result_orderquery.getSub_is_subscribe();//是否关注子公众账号
	    				tradeType = result_orderquery.getTrade_type();//交易类型
	    				bankType = result_orderquery.getBank_type();//付款银行
	    				feeType = result_orderquery.getFee_type();//货币种类
	    				totalFee = result_orderquery.getTotal_fee();//总金额
	    				cashFeeType = result_orderquery.getCash_fee_type();//现金支付货币类型
	    				if(result_orderquery.getCash_fee()!=null){
	    					cashFee = new BigDecimal(result_orderquery.getCash_fee()).divide(new BigDecimal(100));//现金支付金额
	    				}
	    				if(result_orderquery.getCoupon_fee()!=null){
	    					couponFee = new BigDecimal(result_orderquery.getCoupon_fee()).divide(new BigDecimal(100));//代金券或立减优惠金额
	    				}
	    				transactionId = result_orderquery.getTransaction_id();//微信支付订单号
	    				outTradeNo = result_orderquery.getOut_trade_no();//商户订单号
	    				attach = result_orderquery.getAttach();//商家数据包
	    				timeEnd = result_orderquery.getTime_end();//支付完成时间
	    				settlementTotalFee = result_orderquery.getSettlement_total_fee();//应结订单金额
	    				promotionDetail = result_orderquery.getPromotion_detail();//优惠详情
	    				
	    				
	    				// The freeze time is when the query confirmed the payment, not the
	    				// gateway's time_end.
	    				freezeTime = new Date();
    					authorizationStatus=OrderAuthorizationPay.Status.FREEZE;;
	    				
	    				return ;
	    			}
	    		}
	    		// Non-retryable business errors end here with the gateway's err_code_des as the
	    		// message.
	    		throw new BaseException("080000",result_micropay.getErr_code_des());
		    }
		} catch (Exception e) {
			e.printStackTrace();
			throw new BaseException("080000",e.getMessage());
		}
	}
	
	/**
	 * 
	 * Description: 查询支付
	 * 
	 * @param searchIndex
	 * @param weixinPayService
	 * @param outTradeNo
	 * @param transactionId
	 * @param subMchId
	 * @return OrderqueryResp
	 */
	private OrderqueryResp doPayQuery(SearchIndex searchIndex,WeixinPayService weixinPayService,String outTradeNo,String transactionId,String subMchId) throws WeixinApiProxyException, InterruptedException{
		
		// Polls depositOrderquery until result_code is SUCCESS and trade_state is CONSUMED or
		// SUCCESS, then returns that response at once.
		OrderqueryResp result_orderquery = null;
		OrderqueryReq req = new OrderqueryReq();
		req.setTransaction_id(transactionId);
		req.setOut_trade_no(outTradeNo);
		req.setSub_mch_id(subMchId);
		req.setNonce_str(RandomDigital.randomNumber(32));
		req.setSign_type("HMAC-SHA256");
		

		if(freeChargeCoupon == 1) req.setVersion("1.0");
		int number = payQueryLoopInvokedCount;
		// A non-zero search index overrides the inherited payQueryLoopInvokedCount as the number
		// of attempts.
		if(searchIndex!=null && searchIndex.getIndex()!=null && searchIndex.getIndex().longValue()!=0){
			number = searchIndex.getIndex().intValue();
		}
		logger.info("查询订单:"+req.toString()+"...");
		// Example: 3 attempts that all return USERPAYING make three calls and wait about 15 s,
		// since the 5 s sleep also follows the last call, and the third response is returned; with
		// 0 attempts no call is made and null is returned.
		for (int i = 0; i <number; i++) {
			result_orderquery = weixinPayService.depositOrderquery(req);
			if(result_orderquery!=null){
				logger.info("查询订单返回结果:"+result_orderquery.toString()+"...");
				if("SUCCESS".equals(result_orderquery.getResult_code()) && ("CONSUMED".equals(result_orderquery.getTrade_state())||"SUCCESS".equals(result_orderquery.getTrade_state()))){
					return result_orderquery;
				}
			}else{
				logger.info("查询订单返回结果:"+result_orderquery+"...");
			}
			Thread.sleep(1000*5);
		}
		// The last response may be null or non-final; micropay checks it again before choosing
		// reverse or success.
		return result_orderquery;
	}
   /**
    * 撤销订单
    * @param weixinPayService
    * @param outTradeNo
    * @param transactionId
    * @param subMchId
    * @return
    * @throws WeixinApiProxyException
    * @throws InterruptedException
    */
	private ReverseResp doReverse(WeixinPayService weixinPayService,String outTradeNo,String transactionId,String subMchId) throws WeixinApiProxyException, InterruptedException{
		// The order is identified by out_trade_no and sub-merchant id; the caller in micropay
		// passes null for the transaction id.
		ReverseReq req = new ReverseReq();
		req.setSub_mch_id(subMchId);
		req.setTransaction_id(transactionId);
		req.setOut_trade_no(outTradeNo);
		req.setNonce_str(RandomDigital.randomNumber(32));
		req.setSign_type("HMAC-SHA256");
		req.setFee_type("CNY");

		logger.info("撤单请求:"+req.toString()+"...");
		ReverseResp result_reverse = weixinPayService.depositReverse(req);
		// The reverse is resent every 5 s until a non-null response arrives whose recall is not
		// "Y", for at most payQueryLoopInvokedCount attempts in all.
		int reverseCount = 1;
		while((result_reverse==null || "Y".equals(result_reverse.getRecall())) && reverseCount < payQueryLoopInvokedCount){
			Thread.sleep(1000*5);
			result_reverse = weixinPayService.depositReverse(req);
			reverseCount++;
		}
		
		// The returned response may still be null or ask for a recall; micropay does not inspect
		// it and throws in any case.
		logger.info("撤单请求返回结果:"+result_reverse+"...");
		return result_reverse;
	}

	/**
	 * Description: 获取商户的微信商品标记
	 * 
	 * @param merchantId
	 * @return String
	 */
	public String getWXPayGoodsTag(MerchantId merchantId) {
		// Returns null when the merchant has no goods tag record.
		WXPayGoodsTagRepository wxPayGoodsTagRepository = (WXPayGoodsTagRepository)SpringDomainRegistry.getBean("wxPayGoodsTagRepository");
		WXPayGoodsTag wxPayGoodsTag = wxPayGoodsTagRepository.fromMerchantId(merchantId);
		String goodsTag = null;
		if(wxPayGoodsTag!=null){
			goodsTag = wxPayGoodsTag.getGoodsTag();
		}
		return goodsTag;
	}
	/**
	 * Description: 获取门店编号
	 * 
	 * @param storeId
	 * @return String
	 */
	public String getStoreShopId(StoreId storeId){
		// A null store id or an id of 0 means no store, and null is returned without a repository
		// lookup.
		if(storeId!=null && storeId.getId()!=0){
			StoreRepository storeRepository = (StoreRepository)SpringDomainRegistry.getBean("storeRepository");
			Store store = storeRepository.fromId(storeId);
			return store.getShopId();	
		}
		return null;
	}


	/**
	 * Set in execute before the gateway call, so it is available even when the payment later
	 * fails.
	 */
	public OrderAuthorizationPayId getOrderAuthorizationPayId() {
		return orderAuthorizationPayId;
	}

	public OrderAuthorizationPay.Status getAuthorizationStatus() {
		return authorizationStatus;
	}

	public String getFreezeOutOperationNumber() {
		return freezeOutOperationNumber;
	}

	public String getOutAuthOrderNumber() {
		return outAuthOrderNumber;
	}


	/**
	 * Zero until execute reads the provider.
	 */
	public long getIsvId() {
		return isvId;
	}

	public byte getFreeChargeCoupon() {
		return freeChargeCoupon;
	}

	/**
	 * These response getters return null until micropay copies a response; returnMsg may instead
	 * hold a failure text set on an error path.
	 */
	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public String getAppid() {
		return appid;
	}

	public String getSubAppid() {
		return subAppid;
	}

	public String getMchId() {
		return mchId;
	}

	public String getSubMchId() {
		return subMchId;
	}

	public String getDeviceInfo() {
		return deviceInfo;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public String getSign() {
		return sign;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getErrCode() {
		return errCode;
	}

	public String getErrCodeDes() {
		return errCodeDes;
	}

	public String getOpenid() {
		return openid;
	}

	public String getIsSubscribe() {
		return isSubscribe;
	}

	public String getSubOpenid() {
		return subOpenid;
	}

	public String getSubIsSubscribe() {
		return subIsSubscribe;
	}

	public String getTradeType() {
		return tradeType;
	}

	public String getBankType() {
		return bankType;
	}

	public String getFeeType() {
		return feeType;
	}

	public String getTotalFee() {
		return totalFee;
	}

	public String getCashFeeType() {
		return cashFeeType;
	}

	/**
	 * Already in yuan, unlike the fen strings returned by getTotalFee and getSettlementTotalFee.
	 */
	public BigDecimal getCashFee() {
		return cashFee;
	}

	public BigDecimal getCouponFee() {
		return couponFee;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public String getAttach() {
		return attach;
	}

	public String getTimeEnd() {
		return timeEnd;
	}

	public String getSettlementTotalFee() {
		return settlementTotalFee;
	}

	public String getPromotionDetail() {
		return promotionDetail;
	}

	/**
	 * Null unless micropay confirmed the freeze.
	 */
	public Date getFreezeTime() {
		return freezeTime;
	}


	public BigDecimal getFreezeAmount() {
		return freezeAmount;
	}


	/**
	 * FREEZE after a successful execute, null otherwise.
	 */
	public PayOrder.Status getOrderStatus() {
		return orderStatus;
	}
}
