/*
 * Handles refund-success messages: null or blank input is ignored, the message is converted, and
 * the event is checked. Every event that passes goes to the refund service. Subclasses override
 * convertMessage for other message formats. A null result from them is rejected by check, so
 * nothing reaches the refund service.
 */
package com.brivitra.member.domain.payment.subscribe;

import com.brivitra.commons.JacksonUtils;
import com.brivitra.member.domain.member.service.MemberRedisDomainService;
import com.brivitra.member.domain.payment.service.MbrRefundService;
import com.brivitra.member.share.event.MbrRefundSuccessEvent;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 接收退款成功消息，交给会员退款服务处理
 */
public class MbrRefundSuccessListener  {

    private static final Logger log = LoggerFactory.getLogger(MbrRefundSuccessListener.class);

    @Autowired
    protected ObjectMapper objectMapper;
    @Autowired
    protected MemberRedisDomainService memberRedisDomainService;
    @Autowired
    protected MbrRefundService mbrRefundService;

    public void handleMessage(Serializable message) {
        // A null message or one whose string form is blank is dropped before conversion.
        if (null == message || StringUtils.isBlank(message.toString())) {
            return;
        }
        MbrRefundSuccessEvent event = convertMessage(message);
        if (!check(event)) {
            return;
        }
        mbrRefundService.refund(event);
    }

    /**
     * Default conversion reads the message's string form as JSON directly into the refund event.
     */
    protected MbrRefundSuccessEvent convertMessage(Serializable message) {
        return JacksonUtils.toObject(objectMapper, message.toString(), MbrRefundSuccessEvent.class);
    }

    /**
     * Passes only non-null events whose merchant has the member feature opened per
     * memberRedisDomainService; a false result stops the refund call.
     */
    protected boolean check(MbrRefundSuccessEvent event) {
        if (null == event) {
            return false;
        }
        if (!memberRedisDomainService.merchantOpenedMember(event.getMerchantId())) {
            return false;
        }
        return true;
    }
}
