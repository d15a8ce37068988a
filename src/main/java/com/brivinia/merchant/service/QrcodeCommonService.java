/*
 * Declares the merchant-scoped QR code operations: VO queries, add and edit from form objects,
 * enable and disable by id, and two commit variants that turn an order number, pay time and shop
 * id into a String. Every method takes the merchant id first and declares a checked Exception.
 */
package com.brivinia.merchant.service;

import com.brivinia.merchant.FORM.AddQRCodeForm;
import com.brivinia.merchant.FORM.UpdateQRCodeForm;
import com.brivinia.merchant.VO.MerchantQrcodeCommonVO;
import com.brivinia.merchant.VO.QrcodeName;

import java.util.List;

public interface QrcodeCommonService {

	//查詢所有通用二维码
	MerchantQrcodeCommonVO search(Long merchantId , MerchantQrcodeCommonVO queryVO) throws Exception;
	
	//新增收款码
	void add(Long merchantId, AddQRCodeForm addQRCodeForm) throws Exception;

	//修改收款码
	void edit(Long merchantId, UpdateQRCodeForm updateQRCodeForm) throws Exception;
	
	//查询详情
	MerchantQrcodeCommonVO info(Long merchantId , Long qrcodeId) throws Exception;
	
	//根据order_id生成兑换码
	String commit(Long merchantId, String orderNo, String paytime, String shopId) throws Exception;
	
	/**
	 * Same parameters and String return as commit, as the Alipay counterpart.
	 */
	String commitALiPay(Long merchantId, String orderNo, String paytime, String shopId) throws Exception;


	void enable(Long merchantId, Long id) throws Exception;

	void disable(Long merchantId, Long id) throws Exception;

	MerchantQrcodeCommonVO qrcodeName(Long merchantId)throws Exception;

	MerchantQrcodeCommonVO allUsers(Long merchantId)throws Exception;

	MerchantQrcodeCommonVO managerAllUsersByUserId(Long merchantId, Long qrcodeId)throws Exception;

	/**
	 * Returns a plain list of QrcodeName for a given user id rather than the VO wrapper.
	 */
	List<QrcodeName> searchQrcodeName(Long merchantId, Long userId)throws Exception;
	

}
