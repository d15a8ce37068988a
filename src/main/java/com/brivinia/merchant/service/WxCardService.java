/*
 * Declares card-code operations: config from merchant, store and clerk codes, looking up and
 * cancelling a code by code and card id, and paged cancellation lists at merchant, store and clerk
 * scope.
 */
package com.brivinia.merchant.service;

import com.brivitra.merchantmodule.card.query.dto.CardUseInfoDTO;
import com.brivitra.merchantmodule.card.query.dto.ConfigCardDTO;
import com.brivitra.merchant.request.Page;
import com.brivinia.merchant.VO.code.CancelListVO;

public interface WxCardService {

	/**
	 * Unlike the rest, keyed by three string codes rather than a merchant id.
	 */
	ConfigCardDTO config( String merchantCode, String storeCode, String clerkCode) throws Exception;

	CardUseInfoDTO searchCode(Long merchantId ,String code , String cardId) throws Exception;

	void cancelCode(Long merchantId ,String code , String cardId) throws Exception;

	CancelListVO cancelList(Long merchantId , Byte status , String startTime, String endTime , String cardId , Page page) throws Exception;

	CancelListVO storeCancelList(Long id, Byte status, String startTime, String endTime, String cardId, Page page) throws Exception;
	
	CancelListVO clerkCancelList(Long id, Byte status, String startTime, String endTime, String cardId, Page page) throws Exception;

	Integer check(Long merchantId, Long id) throws Exception;

}
