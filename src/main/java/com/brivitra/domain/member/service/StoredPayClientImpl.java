/*
 * Builds a pay response straight from the request, copying its total amount, order number and
 * member id and stamping the current time.
 */
package com.brivitra.domain.member.service;

import com.brivitra.member.domain.member.service.model.PayModelRequest;
import com.brivitra.member.domain.member.service.model.PayModelResponse;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

public class StoredPayClientImpl implements StoredPayClient {


    @Autowired
    public MemberDomainService memberDomainService;


    @Override
    public PayModelResponse pay(PayModelRequest payModelRequest) {
        PayModelResponse response=new PayModelResponse();
        response.setOrderAmount(new BigDecimal(payModelRequest.getTotalAmount()));
        // The request's order number is returned as the trade number.
        response.setTradeNo(payModelRequest.getOrderNumber());
        // The member id is reported as the open id.
        response.setOpenId(payModelRequest.getMemberId());
        // The creation time is taken when pay runs, not from the request.
        response.setCreateTime(new Date());
        return response;
    }
}
