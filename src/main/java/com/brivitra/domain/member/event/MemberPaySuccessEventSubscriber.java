/*
 * Handles a finished order payment for merchants that have membership turned on: it credits member
 * recharges, charges member card payments, or registers a member from a WeChat openid and then
 * records the consumption. handleEvent filters first. It drops events with no pay info, merchants
 * without membership, and non-recharge payments on channels that MemberSupport rejects. It then
 * dispatches on the pay entry. The event object itself carries the data: the auto-registration
 * path replaces the event's member info before passing the same event to consume.
 */
package com.brivitra.domain.member.event;

import org.springframework.stereotype.Component;
import com.brivitra.dddbase.DomainEventSubscriber;
import com.brivitra.domain.member.model.MbrSourceTerminal;
import com.brivitra.domain.member.model.Member;
import com.brivitra.domain.member.model.OperationInfo;
import com.brivitra.domain.member.service.MemberDomainService;
import com.brivitra.domain.member.service.MemberPayDomainService;
import com.brivitra.domain.member.service.MemberRedisDomainService;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.merchant.model.MerchantUserId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.merchant.model.StoreUserId;
import com.brivitra.domain.shared.event.MemberInfo;
import com.brivitra.domain.shared.event.OperateInfo;
import com.brivitra.domain.shared.event.OrderPayFinishEvent;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;

import java.util.Objects;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;

@Component
public class MemberPaySuccessEventSubscriber
        implements DomainEventSubscriber<OrderPayFinishEvent> {

    @Autowired
    private MemberPayDomainService memberPayDomainService;

    @Autowired
    private MemberDomainService memberDomainService;

    @Autowired
    private MemberRedisDomainService memberRedisDomainService;

    @Override
    public void handleEvent(OrderPayFinishEvent event) {
        // With no pay info there is nothing to charge or credit, so the event is ignored quietly.
        if (event == null || event.getOrderPayInfo() == null) {
            return;
        }
        //判断支付的商户是否开通会员
        Long merchantId = event.getOperateInfo().getMerchantId();
        // The membership switch is read per merchant through the Redis domain service; merchants
        // without it get no member side effects at all.
        boolean flag = memberRedisDomainService.merchantOpenedMember(merchantId);
        if (!flag) {
            return;
        }
        // The event is already known to be non-null, so Optional.of is used. The map chain treats
        // a missing stored-rules info and a missing rules id the same: neither counts as a
        // recharge.
        Optional<OrderPayFinishEvent> eventOptional = Optional.of(event);
        //是否是充值
        boolean isRecharge = eventOptional.map(o -> o.getStoredRulesInfo()).map(o -> o.getStoredRulesId()).isPresent();
        //判断支付的渠道是否支持会员
        if (!isRecharge && !MemberSupport.supportPayChannel(event.getOrderPayInfo().getPayChannelId())) {
            // Recharges skip the channel check. For example, a consumption on channel 1 or 15 goes
            // on, while a consumption on channel 2 returns here, but a recharge on channel 2 still
            // goes on.
            return;
        }

        PayEntry payEntry = event.getOrderPayInfo().getPayEntry();
        PayType payType = event.getOrderPayInfo().getPayType();
        // WXPAY and ALIPAY recharges are credited. Only WXPAY micro and scan payments that carry
        // an openid lead to registration and consumption. MSCARDPAY always consumes. Every other
        // entry does nothing.
        switch (payEntry) {
            case WXPAY:

                if (isRecharge) {//充值
                    memberPayDomainService.rechargeSuccess(event);
                } else if (Objects.equals(PayType.MICRO_PAY, payType) || Objects.equals(PayType.SCAN_PAY, payType)) {//消费时是否存在openid
                    // This is false when either the member info or its openid is null.
                    boolean existOpenid = eventOptional.map(o -> o.getMemberInfo()).map(o -> o.getOpenid()).isPresent();
                    if(existOpenid) {
                        autoRegisterMemberWithOpenid(event);
                    }
                }

                break;
            case MSCARDPAY:
                // Failures are propagated to the caller.
                try {
                    // Unlike the auto-register path, a consume failure here is rethrown unchecked,
                    // so it reaches whoever dispatched the event.
                    memberPayDomainService.consume(event);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                break;
            case ALIPAY:
                if (isRecharge) {//充值
                    memberPayDomainService.rechargeSuccess(event);
                }
                break;
            default:
        }

    }

    /**
     * 用openid注册会员并消费
     *
     * @param event
     */
    private void autoRegisterMemberWithOpenid(OrderPayFinishEvent event) {
        try {
            OperateInfo operateInfo = event.getOperateInfo();
            // Each operate-info id is wrapped only when present and otherwise left null. The
            // terminal type is narrowed to a byte before it is mapped to a source terminal.
            OperationInfo info = new OperationInfo(null == operateInfo.getMerchantId() ? null : new MerchantId(operateInfo.getMerchantId()),
                    null == operateInfo.getStoreId() ? null : new StoreId(operateInfo.getStoreId()),
                    null == operateInfo.getStoreUserId() ? null : new StoreUserId(operateInfo.getStoreUserId()),
                    null == operateInfo.getTerminalType() ? null : MbrSourceTerminal.fromSourceTerminal(operateInfo.getTerminalType().byteValue()),
                    "",
                    null == operateInfo.getMerchantUserId() ? null : new MerchantUserId(operateInfo.getMerchantUserId()));
            // The openid comes from the event's member info, which handleEvent has already checked
            // is present.
            Member member = memberDomainService.registerMemberWithOpenid(info, event.getMemberInfo().getOpenid());
            //注册后的会员信息，添加到事件中
            MemberInfo memberInfo = new MemberInfo();
            // The new member info holds only the member id, so the openid no longer sits on the
            // event after the next line.
            memberInfo.setMemberId(member.getId().getId());
            // consume reads the member from this replaced member info, so registration must come
            // before consumption.
            event.setMemberInfo(memberInfo);
            //进行消费操作
            memberPayDomainService.consume(event);
        } catch (Exception e) {
            // Any failure in registration or consumption is printed and swallowed, so the payment
            // handling still completes without member effects.
            e.printStackTrace();
        }
    }

    /**
     * This tells the dispatcher to route only OrderPayFinishEvent to this subscriber.
     */
    public Class<OrderPayFinishEvent> subscribedToEventType() {
        return OrderPayFinishEvent.class;
    }
}
