/*
 * Reverses member effects after an order refund, using the same filters as payment handling: event
 * parts present, membership turned on for the merchant, and a supported channel. Here the channel
 * check applies to every refund, recharges included. Member card refunds need a member id already
 * on the event. WeChat refunds look up the member through the merchant's WX mapping for the openid
 * and write that id into the event before handing it to the refund service. Other pay entries are
 * ignored.
 */
package com.brivitra.domain.member.event;

import org.springframework.stereotype.Component;
import com.brivitra.dddbase.DomainEventSubscriber;
import com.brivitra.domain.member.model.MbrUserMapping;
import com.brivitra.domain.member.model.MbrUserMappingRepository;
import com.brivitra.domain.member.model.MbrUserMappingType;
import com.brivitra.domain.member.service.MemberRedisDomainService;
import com.brivitra.domain.member.service.MemberRefundDomainService;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.shared.event.MemberInfo;
import com.brivitra.domain.shared.event.OrderPayInfo;
import com.brivitra.domain.shared.event.OrderRefundFinishEvent;
import com.brivitra.domain.shared.model.PayEntry;

import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

@Component
public class MemberRefundSuccessEventSubscriber implements DomainEventSubscriber<OrderRefundFinishEvent> {

    private static final Logger log = LoggerFactory.getLogger(MemberRefundSuccessEventSubscriber.class);

    @Autowired
    private MemberRefundDomainService memberRefundDomainService;
    @Autowired
    private MbrUserMappingRepository mbrUserMappingRepository;

    @Autowired
    private MemberRedisDomainService memberRedisDomainService;

    @Override
    public void handleEvent(OrderRefundFinishEvent event) {
        // A refund needs the event, the original pay info and the refund info; if any of them is
        // missing, nothing happens.
        if (event == null || event.getOrderPayInfo() == null || event.getOrderRefundInfo() == null) {
            return;
        }
        //判断支付的商户是否开通会员
        Long merchantId = event.getOperateInfo().getMerchantId();
        boolean flag = memberRedisDomainService.merchantOpenedMember(merchantId);
        if (!flag) {
            return;
        }

        //判断支付的渠道是否支持会员
        if (!MemberSupport.supportPayChannel(event.getOrderPayInfo().getPayChannelId())) {
            // Unlike payment handling, there is no recharge exemption here, so a refund on an
            // unsupported channel is always dropped.
            return;
        }

        log.info("***会员退款成功后***{}", event);
        Optional<MemberInfo> mp = Optional.ofNullable(event.getMemberInfo());
        OrderPayInfo orderPayInfo = event.getOrderPayInfo();
        PayEntry payEntry = orderPayInfo.getPayEntry();
        // A member card refund without a member id is logged and dropped before the switch. The
        // same check inside the MSCARDPAY case repeats this condition.
        if (Objects.equals(orderPayInfo.getPayEntry(), PayEntry.MSCARDPAY) && !mp.map(m -> m.getMemberId()).isPresent()) {
            log.warn("!没有会员信息");
            return;
        }


        switch (payEntry) {
            case MSCARDPAY:
                if (!mp.map(m -> m.getMemberId()).isPresent()) {
                    log.warn("!没有会员信息");
                    return;
                }
                memberRefundDomainService.refund(event);

                break;

            case WXPAY:
                // WXPAY events without member info have no member to refund. Otherwise the
                // member is found through the WX mapping for this
                // merchant. With no mapping there is no member to refund.
                if (!mp.isPresent()) {
                    return;
                }
                MbrUserMapping mbrUserMapping = mbrUserMappingRepository.from(event.getMemberInfo().getOpenid(), new MerchantId(event.getOperateInfo().getMerchantId()), MbrUserMappingType.WX);
                if (mbrUserMapping == null) {
                    return;
                }
                // The id is written onto the event's own member info object, so the refund service
                // sees the member resolved from the mapping.
                event.getMemberInfo().setMemberId(mbrUserMapping.getMemberId().getId());
                memberRefundDomainService.refund(event);
                break;

            default:
        }


    }

    /**
     * This tells the dispatcher to route only OrderRefundFinishEvent to this subscriber.
     */
    public Class<OrderRefundFinishEvent> subscribedToEventType() {
        return OrderRefundFinishEvent.class;
    }
}
