/*
 * Turns a payment-success callback from the old order flow into a member pay-success event. It
 * overrides only the parent's conversion step, so the parent's null and merchant check and its
 * dispatch still run on the result. Payment fields are copied from the parsed TradeCallBackMbr.
 * The member order is then found through the external trade number stored for the callback's order
 * id. Recharge orders add order and member ids, and other orders add order and coupon ids.
 * Returning null makes the parent drop the message.
 */
package com.brivitra.member.domain.payment.subscribe;

import com.brivitra.commons.JacksonUtils;
import com.brivitra.member.dao.dal.MbrOrderPayDalMapper;
import com.brivitra.member.domain.order.model.MbrOrder;
import com.brivitra.member.domain.order.model.MbrOrderRepository;
import com.brivitra.member.domain.payment.MemberSupport;
import com.brivitra.member.share.event.MbrPaySuccessEvent;
import com.brivitra.member.share.order.model.MbrOrderType;
import com.brivitra.member.share.order.model.TradeCallBackMbr;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.Serializable;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class MbrOldOrderPaySuccessListener extends MbrPaySuccessListener {
    private static final Logger log = LoggerFactory.getLogger(MbrOldOrderPaySuccessListener.class);

    @Autowired
    protected MbrOrderPayDalMapper mbrOrderPayDalMapper;
    @Autowired
    private MbrOrderRepository mbrOrderRepository;
    @Autowired
    private ObjectMapper objectMapper;

    @Override
    protected MbrPaySuccessEvent convertMessage(Serializable message) {
        log.info("***接收到移动支付支付成功的订单信息:{}***", message);
        // The message's string form is read as JSON into the callback model; objectMapper is
        // inherited from the parent.
        TradeCallBackMbr callBackMbr = JacksonUtils.toObject(objectMapper, message.toString(), TradeCallBackMbr.class);
        MbrPaySuccessEvent.MbrPaySuccessEventBuild build = new MbrPaySuccessEvent.MbrPaySuccessEventBuild();
        build.setPayTerminal(callBackMbr.getPayTerminal())
                .setPayType(callBackMbr.getPayType())
                .setPayEntry(callBackMbr.getPayEntry())
                .setPayChannelId(callBackMbr.getPayChannel())
                .setOrderPayNumber(callBackMbr.getOrderNumber())
                .setAmount(callBackMbr.getAmount())
                .setRealPayAmount(callBackMbr.getRealPayAmount())
                .setMerchantId(callBackMbr.getMerchantId())
                .setMerchantUserId(callBackMbr.getMerchantUserId())
        ;
        // The stored external trade number links this payment order to a member order; a blank or
        // missing number skips the member order lookup entirely.
        String outTraceNo = mbrOrderPayDalMapper.selectOutTradeNoWithOrderId(callBackMbr.getOrderId());
        MbrOrder mbrOrder = null;
        if (StringUtils.isNotBlank(outTraceNo)) {
            mbrOrder = mbrOrderRepository.fromOrderNumber(outTraceNo);
        }
        if (null == mbrOrder) {
            // With no member order, only pay channels accepted by MemberSupport go on; a null
            // return here is rejected by the parent's check, so nothing is dispatched.
            if (!MemberSupport.supportPayIsMember(callBackMbr.getPayChannel())) {
                return null;
            }
            // For pay channel 1 only, the event also carries the openid looked up by the same
            // order id.
            if (Objects.equals(Integer.valueOf(1), callBackMbr.getPayChannel())) {
                build.setOpenId(mbrOrderPayDalMapper.selectWxOpenidWithOrderId(callBackMbr.getOrderId()));
            }
        } else {
            // A recharge order identifies the member directly, so the event gets the member id
            // rather than a coupon id.
            if (Objects.equals(MbrOrderType.RECHARGE, mbrOrder.getType())) {
                build.setMbrOrderId(mbrOrder.getId().getId());
                build.setMemberId(mbrOrder.getMemberId().getId());
            } else {
                // A non-recharge member order without a held coupon gives nothing to process, so
                // the message is dropped.
                if (null == mbrOrder.getMbrHasCouponId()) {
                    return null;
                }
                build.setMbrOrderId(mbrOrder.getId().getId());
                build.setMbrHasCouponId(mbrOrder.getMbrHasCouponId().getId());
            }
        }
        MbrPaySuccessEvent event = build.build();
        return event;
    }
}
