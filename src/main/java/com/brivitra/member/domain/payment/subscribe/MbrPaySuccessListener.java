/*
 * Handles pay-success messages in a fixed order: blank or null input is ignored, the message is
 * converted, the event is checked, and then it is dispatched. Consumer events go to the consumer
 * service and all others go to the recharge service. Subclasses change only convertMessage to
 * accept other message formats. Any null they return is stopped by check before dispatch.
 */
package com.brivitra.member.domain.payment.subscribe;

import com.brivitra.commons.JacksonUtils;
import com.brivitra.member.domain.member.service.MemberRedisDomainService;
import com.brivitra.member.domain.payment.service.MbrConsumerService;
import com.brivitra.member.domain.payment.service.MbrRechargeService;
import com.brivitra.member.share.event.MbrPaySuccessEvent;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.Serializable;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 接收支付成功消息，按类型交给会员消费或充值服务处理
 */
public class MbrPaySuccessListener {

    private static final Logger log = LoggerFactory.getLogger(MbrPaySuccessListener.class);

    @Autowired
    protected ObjectMapper objectMapper;
    @Autowired
    protected MemberRedisDomainService memberRedisDomainService;
    @Autowired
    protected MbrRechargeService mbrRechargeService;
    @Autowired
    protected MbrConsumerService mbrConsumerService;

    public void handleMessage(Serializable message) {
        // A null message or one whose string form is blank is dropped before any parsing.
        if (null == message || StringUtils.isBlank(message.toString())) {
            return;
        }
        MbrPaySuccessEvent event = convertMessage(message);
        if (!check(event)) {
            return;
        }
        // Any type other than CONSUMER, including a null type, falls through to the recharge
        // service.
        MbrPaySuccessEvent.Type serviceType = event.serviceType();
        if (Objects.equals(MbrPaySuccessEvent.Type.CONSUMER, serviceType)) {
            mbrConsumerService.service(event);
        } else {
            mbrRechargeService.service(event);
        }
    }

    /**
     * Default conversion reads the message's string form as JSON straight into the event type.
     */
    protected MbrPaySuccessEvent convertMessage(Serializable message) {
        return JacksonUtils.toObject(objectMapper, message.toString(), MbrPaySuccessEvent.class);
    }

    /**
     * Rejects a null event, which subclasses return to skip a message, and events whose merchant
     * has not opened the member feature according to memberRedisDomainService.
     */
    protected boolean check(MbrPaySuccessEvent event) {
        if (null == event) {
            return false;
        }
        if (!memberRedisDomainService.merchantOpenedMember(event.getMerchantId())) {
            return false;
        }
        return true;
    }
}
