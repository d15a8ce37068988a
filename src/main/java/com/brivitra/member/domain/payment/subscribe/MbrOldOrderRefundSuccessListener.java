/*
 * Turns a refund-success callback from the old order flow into a member refund event by overriding
 * the parent's conversion step. The parent's null and merchant check and its hand-off to the
 * refund service then apply unchanged. Unlike the pay-success counterpart, it does no order lookup
 * and never returns null itself. Every event is built straight from the callback fields.
 */
package com.brivitra.member.domain.payment.subscribe;

import com.brivitra.commons.JacksonUtils;
import com.brivitra.member.dao.dal.MbrOrderPayDalMapper;
import com.brivitra.member.share.event.MbrRefundSuccessEvent;
import com.brivitra.member.share.order.model.TradeCallBackMbr;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class MbrOldOrderRefundSuccessListener extends MbrRefundSuccessListener {

    private static final Logger log = LoggerFactory.getLogger(MbrOldOrderRefundSuccessListener.class);

    @Autowired
    protected MbrOrderPayDalMapper mbrOrderPayDalMapper;

    @Override
    protected MbrRefundSuccessEvent convertMessage(Serializable message) {
        log.info("***接收到移动支付退款成功的信息:{}***", message);
        // Uses the ObjectMapper inherited from the parent listener to read the message's string
        // form as JSON.
        TradeCallBackMbr callBackMbr = JacksonUtils.toObject(objectMapper, message.toString(), TradeCallBackMbr.class);
        MbrRefundSuccessEvent.MbrRefundSuccessEventBuild build = new MbrRefundSuccessEvent.MbrRefundSuccessEventBuild();
        // On top of the payment fields shared with the pay-success event, the refund amount and
        // refund number from the callback identify this particular refund.
        MbrRefundSuccessEvent event = build
                .setPayTerminal(callBackMbr.getPayTerminal())
                .setPayType(callBackMbr.getPayType())
                .setPayEntry(callBackMbr.getPayEntry())
                .setPayChannelId(callBackMbr.getPayChannel())
                .setOrderPayNumber(callBackMbr.getOrderNumber())
                .setAmount(callBackMbr.getAmount())
                .setRealPayAmount(callBackMbr.getRealPayAmount())
                .setMerchantId(callBackMbr.getMerchantId())
                .setMerchantUserId(callBackMbr.getMerchantUserId())
                .setCurrentRefundAmout(callBackMbr.getRefundAmount())
                .setOrderRefundNumber(callBackMbr.getRefundNumber())
                .build();
        return event;
    }
}
