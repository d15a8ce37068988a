/*
 * Declares the stored-value card payment contract: a PayModelRequest goes in and a
 * PayModelResponse comes out.
 */
package com.brivitra.member.domain.member.service;

import com.brivitra.member.domain.member.service.model.PayModelRequest;
import com.brivitra.member.domain.member.service.model.PayModelResponse;

public interface StoredPayClient {

	/**
	 * 储值卡支付
	 * @param memberPayParam 储值卡参数
	 */
	PayModelResponse pay(PayModelRequest memberPayParam);


}
