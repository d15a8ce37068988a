/*
 * Turns four kinds of installment payment callback into the matching domain models and passes each
 * one to LBFCallbackDomainService, which does the actual handling. Each method follows the same
 * three steps: create an empty domain model, copy the command's properties into it with Spring's
 * BeanUtils, then delegate. Only the create callback returns a value, the Long produced by the
 * domain service.
 */
package com.brivitra.payment.application;

import com.brivitra.domain.payment.service.pay.installment.service.LBFCallbackDomainService;
import com.brivitra.domain.payment.service.pay.installment.service.model.LBFCreateCallback;
import com.brivitra.domain.payment.service.pay.installment.service.model.LBFPayCallback;
import com.brivitra.domain.payment.service.pay.installment.service.model.LBFPayConfirmCallback;
import com.brivitra.domain.payment.service.pay.installment.service.model.LBFRefundsCallback;
import com.brivitra.payment.application.command.LBFCreateCallbackCommand;
import com.brivitra.payment.application.command.LBFPayCallbackCommand;
import com.brivitra.payment.application.command.LBFPayConfirmCallbackCommand;
import com.brivitra.payment.application.command.LBFRefundsCallbackCommand;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * LBF分期支付回调Application
 */
@Component
public class LBFCallbackApplication {

    private static final Logger log = LoggerFactory.getLogger("pay");

    /**
     * The domain service is the only collaborator; apart from the logger this class keeps no state
     * of its own.
     */
    @Autowired
    private LBFCallbackDomainService lbfCallbackDomainService;

    /**
     * 创建请求回调
     */
    public Long createCallback(LBFCreateCallbackCommand lbfCreateCallbackCommand){
        LBFCreateCallback lbfPayCallbackCommand = new LBFCreateCallback();
        // BeanUtils copies only properties whose names and types match on both sides, so a field
        // renamed in either the command or the model keeps its default value without raising any
        // error.
        BeanUtils.copyProperties(lbfCreateCallbackCommand,lbfPayCallbackCommand);
        return lbfCallbackDomainService.createCallback(lbfPayCallbackCommand);
    }

    /**
     * 支付请求回调
     */
    public void payCallback(LBFPayCallbackCommand lbfPayCallbackCommand){
        LBFPayCallback lbfPayCallback = new LBFPayCallback();
        BeanUtils.copyProperties(lbfPayCallbackCommand,lbfPayCallback);
        lbfCallbackDomainService.payCallback(lbfPayCallback);
    }

    /**
     * 支付确认请求回调
     */
    public void payConfirmCallback(LBFPayConfirmCallbackCommand lbfPayConfirmCallbackCommand){
        LBFPayConfirmCallback lbfPayConfirmCallback = new LBFPayConfirmCallback();
        BeanUtils.copyProperties(lbfPayConfirmCallbackCommand,lbfPayConfirmCallback);
        lbfCallbackDomainService.payConfirmCallback(lbfPayConfirmCallback);
    }

    /**
     * 退款请求回调
     */
    public void refundsCallback(LBFRefundsCallbackCommand lbfRefundsCallbackCommand){
        LBFRefundsCallback lbfRefundsCallback = new LBFRefundsCallback();
        BeanUtils.copyProperties(lbfRefundsCallbackCommand,lbfRefundsCallback);
        // Refund callbacks go through the same copy-then-delegate steps, and all of their handling
        // happens in the domain service.
        lbfCallbackDomainService.refundsCallback(lbfRefundsCallback);
    }
}
