/*
 * Processes a payment-success event for a member recharge order inside one transaction. It takes a
 * Redis lock keyed by the pay number and service type, and skips orders already marked PAID. It
 * then checks that the order's paid amount matches the event amount and marks the order recharged.
 * The paid amount is credited to the member account with a stored-value stream, and a gift is
 * granted according to the order's recharge rule (score, extra balance or coupon). Finally the
 * order and account are written back together, so every earlier step only changes in-memory
 * objects apart from the stream and coupon records.
 */
package com.brivitra.member.domain.payment.service;

import com.brivitra.member.domain.coupon.model.MbrHasCoupon;
import com.brivitra.member.domain.coupon.service.CouponDomainService;
import com.brivitra.member.domain.member.model.MbrAccount;
import com.brivitra.member.domain.member.model.MbrAccountRepository;
import com.brivitra.member.domain.member.model.Member;
import com.brivitra.member.domain.member.model.MemberRepository;
import com.brivitra.member.domain.member.msg.MemberMsgDomainService;
import com.brivitra.member.domain.member.service.MemberRedisDomainService;
import com.brivitra.member.domain.order.model.MbrOrder;
import com.brivitra.member.domain.order.model.MbrOrderRepository;
import com.brivitra.member.domain.score.model.MbrScoreStream;
import com.brivitra.member.domain.score.model.MbrScoreStreamRepository;
import com.brivitra.member.domain.stored.model.MbrRechargeRule;
import com.brivitra.member.domain.stored.model.MbrStoredStream;
import com.brivitra.member.domain.stored.model.MbrStoredStreamRepository;
import com.brivitra.member.domain.stored.model.RechargeRuleRepository;
import com.brivitra.member.share.event.MbrPaySuccessEvent;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.member.model.OperatorInfo;
import com.brivitra.member.share.order.exception.MemberPaymentException;
import com.brivitra.member.share.order.model.MbrOrderId;
import com.brivitra.member.share.order.model.MbrOrderStatus;
import com.brivitra.member.share.score.model.MbrScoreType;
import com.brivitra.member.share.stored.model.MbrStoredType;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MbrRechargeService {

    private static final Logger log = LoggerFactory.getLogger("pay");

    /**
     * Prefix of the lock key, which continues with the pay number and then the service type, so
     * the same payment handled for a different service type takes a separate lock.
     */
    private static final String RECHARGE_LOCK_PRE = "R_L_";  //充值锁

    @Autowired
    private MemberRedisDomainService memberRedisDomainService;

    @Autowired
    private MbrScoreStreamRepository mbrScoreStreamRepository;

    @Autowired
    private MbrStoredStreamRepository mbrStoredStreamRepository;

    @Autowired
    private MbrAccountRepository mbrAccountRepository;

    @Autowired
    private MemberRepository memberRepository;

    @Autowired
    private MbrOrderRepository mbrOrderRepository;

    @Autowired
    private MemberMsgDomainService memberMsgDomainService;

    @Autowired
    private RechargeRuleRepository rechargeRuleRepository;

    @Autowired
    private CouponDomainService couponDomainService;

    /**
     * Rolls back on any exception, checked ones included; a null event does nothing.
     */
    @Transactional(rollbackFor = Exception.class)
    public void service(MbrPaySuccessEvent event) {
        if (null != event) {
            MbrPaySuccessEvent.Type serviceType = event.serviceType();
            String lockKey = RECHARGE_LOCK_PRE  + event.getOrderPayNumber() + serviceType ;
            // Expires after 5 minutes; when the lock cannot be taken the event is dropped quietly
            // with only an info log, with no exception.
            if (!memberRedisDomainService
                .lock(lockKey, String.valueOf(System.currentTimeMillis()), 5L, TimeUnit.MINUTES)) {
                log.info("处理充值业务获取锁失败:{}", event.toString());
                return;
            }
            // Released once the transaction completes, so a duplicate event cannot start before the
            // data is committed.
            memberRedisDomainService.delKeyAfterTransaction(lockKey);
            // Checked under the lock, so a duplicate reads the order only after the first has
            // committed.
            if (!check(event)) {
                return;
            }
            // A missing member or account throws, rolling back the transaction; the lock key was
            // already scheduled for deletion above.
            Member member = memberRepository.fromId(new MemberId(event.getMemberId()));
            if (null == member) {
                throw new MemberPaymentException("", "会员不存在");
            }
            MbrAccount mbrAccount = mbrAccountRepository.fromMemberId(member.getId());
            if (null == mbrAccount) {
                throw new MemberPaymentException("", "会员账户不存在");
            }
            // check has already thrown if this order was missing, so it is read again here to act
            // on it.
            MbrOrder mbrOrder = mbrOrderRepository.fromId(new MbrOrderId(event.getMbrOrderId()));
            //校验充值金额
            if (mbrOrder.getPaidAmount().compareTo(event.getRealPayAmount()) != 0) {
                log.warn("会员充值金额校验不通过,充值金额:{},充值事件:{}", mbrOrder.getPaidAmount(), event.toString());
                throw new MemberPaymentException("", "会员充值金额校验不通过");
            }
            //订单还原充值成功
            mbrOrder.rechargeSuccess(event.getMerchantUserId(), event.getStoreId(), event.getStoreUserId(), event.getPayEntry(), event.getPayType(), event.getPayTerminal(), event.getOrderPayNumber());
            //账户变动
            MbrStoredStream mbrStoredStream = recordMbrStoredStream(member, mbrAccount, mbrOrder, event);
            //赠送
            try {
                // A gift failure is logged to stderr and does not stop the recharge; any change
                // made to mbrAccount or mbrOrder before the failure stays in memory and is written
                // by the updates below.
                giftService(event,member,mbrAccount,mbrOrder,mbrStoredStream);
            }catch (Exception e){
                e.printStackTrace();
            }
            //更新数据
            mbrOrderRepository.update(mbrOrder);
            mbrAccountRepository.update(mbrAccount);
        }
    }

    /**
     * 校验充值事件
     */
    private boolean check(MbrPaySuccessEvent event) {
        MbrOrder mbrOrder = mbrOrderRepository.fromId(new MbrOrderId(event.getMbrOrderId()));
        if (null == mbrOrder) {
            throw new MemberPaymentException("", "会员订单不存在");
        }
        if (Objects.equals(MbrOrderStatus.PAID, mbrOrder.getStatus())) {
            return false;
        }
        return true;
    }

    /**
     * 赠送处理
     */
    private void giftService(MbrPaySuccessEvent event,Member member,MbrAccount mbrAccount,MbrOrder mbrOrder,MbrStoredStream mbrStoredStream) {
        // A rule id of -1 on the order means no recharge rule applies, so no gift is given.
        if (-1 ==mbrOrder.getMbrRechargeRuleId().getId()){
            return;
        }
        MbrRechargeRule mbrRechargeRule = rechargeRuleRepository.fromId(mbrOrder.getMbrRechargeRuleId());
        //按照赠送类型赠送
        switch (mbrRechargeRule.getMbrGiftType()){
            case SCROE:{
                // 记录积分流水
                if (mbrRechargeRule.getGiftScore() < 1L){
                    break;
                }
                this.recordMbrScoreStream(event, member, mbrAccount, mbrStoredStream, mbrRechargeRule);
                break;
            }
            case AMOUNT:{
                //记录储值赠送流水
                if (mbrRechargeRule.getGiftAmount().compareTo(BigDecimal.ZERO) <= 0){
                    break;
                }
                this.recordMbrStoredStream(member,mbrAccount,mbrRechargeRule,mbrStoredStream,event);
                break;
            }
            case COUPON:{
                //赠送优惠券
                MbrHasCoupon mbrHasCoupon = couponDomainService.memberClaimCoupon(member.getId(), mbrRechargeRule.getCouponNumber());
                //订单记录赠送的优惠券
                mbrOrder.rechargeSuccessGiftCoupon(mbrHasCoupon.getId());
                break;
            }
        }

    }

    /**
     * 积分赠送记录
     */
    private void recordMbrScoreStream(MbrPaySuccessEvent event, Member member, MbrAccount mbrAccount, MbrStoredStream mbrStoredStream, MbrRechargeRule mbrRechargeRule) {
        Long score = mbrRechargeRule.getGiftScore();
        if (0L >= score) {
            return;
        }
        OperatorInfo operatorInfo = event.getOperatorInfo();
        // Score is added before the stream is built so the stream records the post-gift available
        // score.
        mbrAccount.changeScore(score, MbrScoreType.GIFT);
        // E.g. rule amount 100 and gift score 50 give the remark "充100元送50积分".
        String remark = "充" + mbrRechargeRule.getAmount() + "元送" + score + "积分";
        // Links the score entry to the recharge's stored-value stream id.
        MbrScoreStream mbrScoreStream = new MbrScoreStream(member.getId(), mbrRechargeRule.getGiftScore(), MbrScoreType.GIFT, mbrStoredStream.getId(), null, null, null, mbrAccount.getAvailableScore(), remark, event.getPayEntry(), operatorInfo.getMerchantUserId(), operatorInfo.getStoreUserId(), operatorInfo.getStoreId());
        mbrScoreStreamRepository.save(mbrScoreStream);

        // The message is addressed by the member's merchant id.
        memberMsgDomainService.sendMbrScoreChangeMsg(member.getOperationInfo().getMerchantId().getId(), mbrAccount, mbrScoreStream, remark);
    }

    /**
     * 记录储值流水
     */
    private MbrStoredStream recordMbrStoredStream(Member member, MbrAccount mbrAccount, MbrOrder mbrOrder, MbrPaySuccessEvent event) {
        OperatorInfo operatorInfo = event.getOperatorInfo();
        // Credits the paid amount first, so the balance stored on the stream is the one after
        // recharge, e.g. balance 20 plus paid 100 gives stream amount 100 and balance 120.
        mbrAccount.changeMoney(mbrOrder.getPaidAmount(), MbrStoredType.RECHARGE);
        MbrStoredStream mbrStoredStream = new MbrStoredStream(member.getId(), mbrOrder.getPaidAmount(), mbrAccount.getAvailableBalance(), MbrStoredType.RECHARGE, null, "充值", mbrOrder.getId(), null, operatorInfo.getMerchantUserId(), operatorInfo.getStoreUserId(), operatorInfo.getStoreId());
        mbrStoredStreamRepository.save(mbrStoredStream);
        // A zero-amount recharge still gets a stream record, but the recharge message is sent only
        // for a positive amount.
        if (mbrOrder.getPaidAmount().compareTo(BigDecimal.ZERO) > 0) {
            memberMsgDomainService.sendMbrCardRechargeMsg(member, mbrAccount, mbrStoredStream,operatorInfo::getOperatorAddress);
        }
        return mbrStoredStream;
    }

    /**
     * 记录储值赠送流水
     */
    private MbrStoredStream recordMbrStoredStream(Member member, MbrAccount mbrAccount, MbrRechargeRule rule, MbrStoredStream parent, MbrPaySuccessEvent event) {
        // Overload for the gift part; it returns null when there is no positive gift, and the
        // caller ignores the result either way.
        BigDecimal giftAmount = rule.getGiftAmount();
        if (giftAmount.compareTo(BigDecimal.ZERO) <= 0) {
            return null;
        }
        OperatorInfo operatorInfo = event.getOperatorInfo();
        // Uses RECHARGE_GIFT so the gift is credited and recorded apart from the paid recharge
        // amount.
        mbrAccount.changeMoney(giftAmount, MbrStoredType.RECHARGE_GIFT);
        // E.g. a parent stream of 100 and a gift of 20 give "充100元送20元".
        String remark = "充" + parent.getAmount() + "元送" + giftAmount + "元";
        // The parent stream id and its order id tie the gift entry to the recharge that triggered
        // it.
        MbrStoredStream mbrStoredStream = new MbrStoredStream(member.getId(), giftAmount, mbrAccount.getAvailableBalance(), MbrStoredType.RECHARGE_GIFT, parent.getId().getId(), remark, parent.getMbrOrderId(), null, operatorInfo.getMerchantUserId(), operatorInfo.getStoreUserId(), operatorInfo.getStoreId());
        mbrStoredStreamRepository.save(mbrStoredStream);

        // Unlike the paid recharge, the message here is always sent, since a non-positive gift has
        // already returned.
        memberMsgDomainService.sendMbrCardRechargeMsg(member, mbrAccount, mbrStoredStream,operatorInfo::getOperatorAddress);
        return mbrStoredStream;
    }

}
