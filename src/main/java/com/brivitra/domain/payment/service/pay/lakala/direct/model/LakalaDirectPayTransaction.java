/*
 * A card-terminal payment transaction that validates a pay order before payment and later records
 * the channel's reply. execute loads the order, resolves the merchant's signing record and stores
 * its mchId. It then checks that the terminal number maps to a known device owned by the order's
 * merchant, and that this merchant is not disabled; any failure throws. snyc takes a LakalaPay
 * reply, reloads the order and signing record, and sets tradeState to SUCCESS with a parsed end
 * time when rescode is "00". It also copies the reply's reference fields for the getters.
 * Repositories are fetched from SpringDomainRegistry because the factory creates instances with
 * new.
 */
package com.brivitra.domain.payment.service.pay.lakala.direct.model;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.dddbase.spring.SpringDomainRegistry;
import com.brivitra.domain.payment.lakalaploy.model.LakalaPay;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.orderpay.model.Terminal;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.domain.payment.service.pay.payment.model.transaction.AbstractPosPayTransaction;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantRepository;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.jdom.IllegalDataException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LakalaDirectPayTransaction extends AbstractPosPayTransaction {

	private static final Logger log = LoggerFactory.getLogger("pay");
	
	/**
	 * Set from the signing record in both execute and snyc.
	 */
	private String mch_id;
	/**
	 * This field and the fields below it, through orderid_scan, are copied unchanged from the
	 * reply in snyc and stay null until snyc runs.
	 */
	private String rescode;
	
	private String reason;
	
	private double totalFee;
	
	private String refernumber;
	
	private String appid;
	private String merid;
	private String termid;
	private String batchno;
	private String authcode;
    
	private String pay_tp;
	private String card_org;
	private String batchbillno;
	private String systraceno;
    private String orderid_scan;
    
	/**
	 * No lookups happen here; every repository access waits until execute or snyc.
	 */
	public LakalaDirectPayTransaction(PayOrderId payOrderId, PayChannelId payChannelId, PayEntry payEntry, Money money,
			Terminal terminal) {
		super(payOrderId, payChannelId, payEntry, money, terminal);
		
	}

	@Override
	public void execute() {
		
		/*
		 * 查询支付订单信息
		 */
    	PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
    	// The order supplies the merchant id used for both the signing lookup and the device
    	// ownership check.
    	PayOrder payOrder = payOrderRepository.fromId(this.getPayOrderId());
		
    	LakalaDirectMerchantSignRepository lakalaDirectMerchantSignRepository = (LakalaDirectMerchantSignRepository) SpringDomainRegistry.getBean("lakalaDirectMerchantSignRepository");
    	// fromMerchantId throws unless exactly one signing row exists for this merchant and
    	// channel, so the device checks below are reached only with a single signing record.
    	LakalaDirectMerchantSign lakalaDirectMerchantSign = lakalaDirectMerchantSignRepository.fromMerchantId(payOrder.getMerchantId(), this.getPayChannelId());
    	
    	MerchantRepository merchantRepository = SpringDomainRegistry.getBean(MerchantRepository.class);
    	
        mch_id = lakalaDirectMerchantSign.getMchId();
	    
	    log.info("设备码:" + this.terminal.getNumber());
	    LakalaDirectDeviceRepository lakalaDorectDeviceRepository = (LakalaDirectDeviceRepository) SpringDomainRegistry.getBean("lakalaDirectDeviceRepository");
	    // fromDeviceCode returns null for an unknown code, and the branch below turns that into an
	    // exception.
	    LakalaDirectDevice lakalaDorectDevice = lakalaDorectDeviceRepository.fromDeviceCode(this.terminal);
	    if(lakalaDorectDevice == null){
	    	log.info("设备码不存在...ERROR");
	    	throw new IllegalDataException("设备号有误");
	    }else{
		    // The device's Long merchant id is compared by equals with the order's merchant id.
		    // For example, device merchant 42 with order merchant 43 throws, so a terminal cannot
		    // pay another merchant's order.
		    if(!lakalaDorectDevice.getMerchantId().equals(payOrder.getMerchantId().getId())){
		    	log.info("设备码和商户不匹配...ERROR");
		    	throw new IllegalDataException("设备码和商户不匹配");
		    }
		    //验证商户状态是否可用
	        Merchant merchant = merchantRepository.fromId(payOrder.getMerchantId());
	        // The disabled check runs only after the device matches, and it throws BaseException
	        // rather than IllegalDataException.
	        if(merchant.isDisable()){
	            throw new BaseException("080000","商户已禁用支付功能，请联系上级服务商开通");
	        }
	    }
	    
		
	}

	@Override
	public void snyc(Object obj) {
		// obj must be a LakalaPay; any other type fails here with ClassCastException.
		LakalaPay lakalaPay = (LakalaPay)obj;
	    
		/*
		 * 查询支付订单信息
		 */
    	PayOrderRepository payOrderRepository = (PayOrderRepository) SpringDomainRegistry.getBean("payOrderRepository");
    	PayOrder payOrder = payOrderRepository.fromId(this.getPayOrderId());
		
    	LakalaDirectMerchantSignRepository lakalaDirectMerchantSignRepository = (LakalaDirectMerchantSignRepository) SpringDomainRegistry.getBean("lakalaDirectMerchantSignRepository");
    	// Resolved again here, so snyc also throws when the signing record is missing or
    	// duplicated.
    	LakalaDirectMerchantSign lakalaDirectMerchantSign = lakalaDirectMerchantSignRepository.fromMerchantId(payOrder.getMerchantId(), this.getPayChannelId());
    	
	    mch_id = lakalaDirectMerchantSign.getMchId();
		
		// Only rescode "00" sets tradeState to SUCCESS. Any other code, or null, leaves tradeState
		// and endTime as they were.
		if(lakalaPay.getRescode() != null && lakalaPay.getRescode().equals("00")){
			this.tradeState = "SUCCESS";
			
			if(lakalaPay.getEndTime() != null && !lakalaPay.getEndTime().isEmpty()){
				// The end time must follow the yyyyMMddHHmmss pattern. If it fails to parse, the
				// error is only logged, endTime stays unset and tradeState remains SUCCESS.
				SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
				try {
					this.endTime = sf.parse(lakalaPay.getEndTime());
				} catch (ParseException e) {
					log.error("出错",e);
					e.printStackTrace();
				}
			}
		}
		
		// These fields are copied whether or not the payment succeeded, so a failed reply still
		// exposes its rescode and reason.
		this.rescode = lakalaPay.getRescode();
		this.reason = lakalaPay.getReason();
		this.refernumber = lakalaPay.getRefernumber();
		this.appid = lakalaPay.getAppid();
		this.merid = lakalaPay.getMerid();
		this.termid = lakalaPay.getTermid();
		this.batchno = lakalaPay.getBatchno();
		this.authcode = lakalaPay.getAuthcode();
		this.pay_tp = lakalaPay.getPay_tp();
		this.card_org =lakalaPay.getCard_org();
		this.batchbillno = lakalaPay.getBatchbillno();
		this.systraceno = lakalaPay.getSystraceno();
		this.orderid_scan = lakalaPay.getOrderid_scan();
	}

	/**
	 * Reply fields read by these getters stay null until snyc has run; mch_id is set by either
	 * execute or snyc.
	 */
	public String getMch_id() {
		return mch_id;
	}

	public String getRescode() {
		return rescode;
	}

	public String getReason() {
		return reason;
	}

	public double getTotalFee() {
		return totalFee;
	}

	public String getRefernumber() {
		return refernumber;
	}

	public String getAppid() {
		return appid;
	}

	public String getMerid() {
		return merid;
	}

	public String getTermid() {
		return termid;
	}

	public String getBatchno() {
		return batchno;
	}

	public String getAuthcode() {
		return authcode;
	}

	public String getPay_tp() {
		return pay_tp;
	}

	public String getCard_org() {
		return card_org;
	}

	public String getBatchbillno() {
		return batchbillno;
	}

	public String getSystraceno() {
		return systraceno;
	}

	public String getOrderid_scan() {
		return orderid_scan;
	}
    
    
}
