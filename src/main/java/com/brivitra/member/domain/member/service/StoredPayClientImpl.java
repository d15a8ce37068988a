/*
 * Implements StoredPayClient by filling a response only from request fields and the current time.
 */
package com.brivitra.member.domain.member.service;

import com.brivitra.member.domain.member.service.model.PayModelRequest;
import com.brivitra.member.domain.member.service.model.PayModelResponse;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

public class StoredPayClientImpl implements StoredPayClient{
	
	@Autowired
	public MemberDomainService memberDomainService;

	@Override
	public PayModelResponse pay(PayModelRequest memberPayParam) {
		PayModelResponse modelResponse = new PayModelResponse();
		// The request's total amount is converted with the BigDecimal constructor.
		modelResponse.setOrderAmount(new BigDecimal(memberPayParam.getTotalAmount()));
		modelResponse.setTradeNo(memberPayParam.getOrderNumber());
		// The member id is returned in the openId field.
		modelResponse.setOpenId(memberPayParam.getMemberId());
		// The creation time is taken when this method runs, not from the request.
		modelResponse.setCreateTime(new Date());
		return modelResponse;
	}

}
