/*
 * Turns a member payment-success event into member-side effects. service() first drops duplicate
 * or ineligible events and takes a Redis lock keyed by order. It then sends member-card payments
 * to memberCardConsumer (balance deduction, stored-value stream, points, coupon confirmation) and
 * other payments to otherConsumer (coupon order completion or openid-based member lookup, then
 * points). Both branches change one loaded MbrAccount through the record methods and persist it
 * with a single update at the end, so that update must stay after grandScore. Everything runs in
 * one transaction that rolls back on any Exception, checked ones included.
 */
package com.brivitra.member.domain.payment.service;

import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.member.domain.coupon.model.MbrHasCoupon;
import com.brivitra.member.domain.coupon.model.MbrHasCouponRepository;
import com.brivitra.member.domain.coupon.service.CouponDomainService;
import com.brivitra.member.domain.member.model.MbrAccount;
import com.brivitra.member.domain.member.model.MbrAccountRepository;
import com.brivitra.member.domain.member.model.Member;
import com.brivitra.member.domain.member.model.MemberRepository;
import com.brivitra.member.domain.member.model.OperationInfo;
import com.brivitra.member.domain.member.msg.MemberMsgDomainService;
import com.brivitra.member.domain.member.service.MemberDomainService;
import com.brivitra.member.domain.member.service.MemberRedisDomainService;
import com.brivitra.member.domain.order.model.MbrOrder;
import com.brivitra.member.domain.order.model.MbrOrderRepository;
import com.brivitra.member.domain.payment.MemberSupport;
import com.brivitra.member.domain.score.model.MbrScoreGrandTotalRule;
import com.brivitra.member.domain.score.model.MbrScoreGrandTotalRuleRepository;
import com.brivitra.member.domain.score.model.MbrScoreStream;
import com.brivitra.member.domain.score.model.MbrScoreStreamRepository;
import com.brivitra.member.domain.stored.model.MbrConfig;
import com.brivitra.member.domain.stored.model.MbrConfigRepository;
import com.brivitra.member.domain.stored.model.MbrStoredStream;
import com.brivitra.member.domain.stored.model.MbrStoredStreamRepository;
import com.brivitra.member.share.coupon.model.MbrHasCouponId;
import com.brivitra.member.share.event.MbrPaySuccessEvent;
import com.brivitra.member.share.member.model.MbrSourceTerminal;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.member.model.OperatorInfo;
import com.brivitra.member.share.merchant.MerchantId;
import com.brivitra.member.share.merchant.MerchantUserId;
import com.brivitra.member.share.merchant.StoreId;
import com.brivitra.member.share.merchant.StoreUserId;
import com.brivitra.member.share.order.model.MbrOrderId;
import com.brivitra.member.share.score.model.MbrScoreType;
import com.brivitra.member.share.stored.model.MbrStoredType;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 会员计算 积分，储值 等 给用户
 */
@Service
public class MbrConsumerService {
    /**
     * Same "pay" logger name as the payment and refund base classes.
     */
    private static final Logger log = LoggerFactory.getLogger("pay");

    /**
     * Prefix of every consumption lock key built in lock().
     */
    private static final String CONSUMER_LOCK_PRE = "C_L_";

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
    private MemberDomainService memberDomainService;
    @Autowired
    private MbrScoreGrandTotalRuleRepository mbrScoreGrandTotalRuleRepository;
    @Autowired
    private CouponDomainService couponDomainService;
    @Autowired
    private MbrHasCouponRepository mbrHasCouponRepository;
    @Autowired
    private MbrConfigRepository mbrConfigRepository;

    @Transactional(rollbackFor = Exception.class)
    public void service(MbrPaySuccessEvent event) {
        String lockKey = null;

        // Dedup and eligibility checks run before locking, so events already handled return
        // without touching Redis.
        if (!check(event)) {
            return;
        }

        // A null key means another handler holds the lock for this order; the event is dropped
        // without retry.
        if (null == (lockKey = lock(event))) {
            return;
        }

        try {
            final Optional<MbrPaySuccessEvent> optionalEvent = Optional.of(event);
            // Resolves lazily to the event's store address, else its merchant address, else an
            // empty string.
            Supplier<String> msgAddress = () -> optionalEvent.map(MbrPaySuccessEvent::getStoreAddress)
                .orElse(optionalEvent.map(MbrPaySuccessEvent::getMerchantAddress).orElse(""));

            // Only PayEntry.MSCARDPAY counts as a member-card payment; any other entry, including
            // null, goes to otherConsumer.
            if (!Objects.equals(PayEntry.MSCARDPAY ,event.getPayEntry())) {
                //普通消费， 构成会员消费
                otherConsumer(event);
            } else {
                // 会员消费，给会员 积分
                memberCardConsumer(event, msgAddress);
            }
        } finally {
            // Sits in finally, so the key is released even when a branch returns early or throws;
            // lock() also gave the key a five-minute expiry as a fallback.
            memberRedisDomainService.delKeyAfterTransaction(lockKey);
        }
    }

    /**
     * 普通消费
     *
     * @param event
     */
    protected void otherConsumer(MbrPaySuccessEvent event) {
        Member member;
        //优惠券支付
        if (null != event.getMbrHasCouponId()) {
            // Coupon path: the order recorded for this payment receives the payment details and
            // the coupon-used status before the coupon itself is confirmed.
            MbrHasCoupon mbrHasCoupon = mbrHasCouponRepository.fromId(new MbrHasCouponId(event.getMbrHasCouponId()));

            // A missing coupon ends processing before the order is touched, so no points are
            // granted.
            if (null == mbrHasCoupon) {
                log.warn("优惠券不存在?,event:{}", event.toString());
                return;
            }
            MbrOrder mbrOrder = mbrOrderRepository.fromId(new MbrOrderId(event.getMbrOrderId()));
            mbrOrder.setPayEntry(event.getPayEntry());
            mbrOrder.setPayType(event.getPayType());
            mbrOrder.setPayTerminal(event.getPayTerminal());
            mbrOrder.setOrderPayNumber(event.getOrderPayNumber());
            mbrOrder.couponUseSuccess();
            mbrOrderRepository.update(mbrOrder);
            //TODO 可能要检查，优惠券状态
            couponDomainService.confirmUseCoupon(mbrHasCoupon.getId());
            // The member comes from the order, not from the event's member id or openid.
            member = memberRepository.fromId(mbrOrder.getMemberId());
        } else {
            // Without a coupon the payer can only be identified by openid; a blank one ends
            // processing with no points.
            if (StringUtils.isBlank(event.getOpenId())) {
                log.warn("普通消费,没有openid!event:{}", event);
                return;
            }
            //没有优惠券的支付成为会员,根据openid获取或者生成
            member = paymentIsMember(event);
        }
        // Loaded once here; grandScore changes it in memory and the update below persists the new
        // score.
        MbrAccount mbrAccount = mbrAccountRepository.fromMemberId(member.getId());

        //执行会员积分
        grandScore(event, member, mbrAccount, null);

        mbrAccountRepository.update(mbrAccount);
    }

    /**
     * 会员消费 加积分，储值
     *
     * @param event
     */
    protected void memberCardConsumer(MbrPaySuccessEvent event, Supplier<String> msgAddress) {

        Member member = memberRepository.fromId(new MemberId(event.getMemberId()));
        MbrAccount mbrAccount = mbrAccountRepository.fromMemberId(member.getId());
        // The member order supplies the paid amount that is deducted from the balance.
        MbrOrder mbrOrder = mbrOrderRepository.fromId(new MbrOrderId(event.getMbrOrderId()));

        //消费
        MbrStoredStream mbrStoredStream = recordMbrStoredStream(member, mbrAccount, mbrOrder, event);

        //执行会员积分
        grandScore(event, member, mbrAccount, mbrStoredStream);
        //如果有优惠券，处理优惠券
        if(null != event.getMbrHasCouponId()){
            // Coupon confirmation here uses the event's coupon id directly, without first loading
            // the coupon as otherConsumer does.
            couponDomainService.confirmUseCoupon(new MbrHasCouponId(event.getMbrHasCouponId()));
        }

        // Persists both the balance deduction and any score added above in one update.
        mbrAccountRepository.update(mbrAccount);
    }

    /**
     * 积分操作
     *
     * @param event
     * @param member
     * @param mbrAccount
     * @param mbrStoredStream
     */
    private void grandScore(MbrPaySuccessEvent event, Member member, MbrAccount mbrAccount, MbrStoredStream mbrStoredStream) {
        boolean needGrandScore = true;
        // Only card payments consult the merchant config; every other entry goes straight on to
        // the points rule.
        if(Objects.equals(PayEntry.MSCARDPAY ,event.getPayEntry())){
            //除了会员支付，其他都直接增加
            MbrConfig config = mbrConfigRepository.findByMerchantId(member.getOperationInfo().getMerchantId());
            // A missing config keeps granting points; only an explicit value of 0 turns them off
            // for card payments.
            if(null != config && Objects.equals(config.getCardConsumerGrantScore(), 0)){
                needGrandScore = false;
            }
        }

        if(needGrandScore){
            // No grand-total rule for the merchant means no points, with no stream and no message.
            MbrScoreGrandTotalRule mbrScoreGrandTotalRule = mbrScoreGrandTotalRuleRepository.fromMerchantId(member.getOperationInfo().getMerchantId());
            if (null != mbrScoreGrandTotalRule) {
                // Points are based on the event's realPayAmount, not on the member order's paid
                // amount.
                Long score = mbrScoreGrandTotalRule.calcObtainScore(event.getRealPayAmount());
                //记录积分
                recordMbrScoreStream(event, member, mbrAccount, mbrStoredStream, score);
            }
        }

    }

    /**
     * 订单重复去重
     *
     * @param event
     * @return true 执行后续逻辑 false 直接结束
     */
    private boolean check(MbrPaySuccessEvent event) {
        // Rejects only negative amounts: for -1 the compare gives 1 and returns false, while 0
        // gives 0 and continues.
        if (BigDecimal.ZERO.compareTo(event.getRealPayAmount()) > 0) {
            return false;
        }
        if(Objects.equals(PayEntry.MSCARDPAY ,event.getPayEntry())){
            // Card payments are deduplicated by an existing CONSUMER stored-value stream for the
            // same member order id.
            MbrStoredStream from = mbrStoredStreamRepository.from(event.getMbrOrderId(), MbrStoredType.CONSUMER);
            if (null != from) {
                return false;
            }
        } else {
            //非会员卡支付
            if(null == event.getMbrHasCouponId()
                    &&
                    !MemberSupport.supportPayIsMember(event.getPayChannelId())){
                // Reached when there is no coupon and the channel cannot make the payer a member.
                return false;
            }
            // Other payments are deduplicated by an existing CONSUMER score stream for the same
            // pay order number.
            MbrScoreStream mbrScoreStream = mbrScoreStreamRepository.fromPayOrderNumberAndType(event.getOrderPayNumber(), MbrScoreType.CONSUMER);
            if (null != mbrScoreStream) {
                return false;
            }
        }
        return true;
    }

    /**
     * 加锁
     *
     * @param event
     * @return 锁的key，获取锁失败返回null
     */
    private String lock(MbrPaySuccessEvent event) {
        String lockKey;
        if(Objects.equals(PayEntry.MSCARDPAY ,event.getPayEntry())){
            // Card payments lock on the member order id and others on the pay order number, each
            // with serviceType() appended, e.g. C_L_ + order id + service type.
            lockKey = CONSUMER_LOCK_PRE + event.getMbrOrderId() + event.serviceType();
        } else {
            lockKey = CONSUMER_LOCK_PRE + event.getOrderPayNumber() + event.serviceType();
        }

        // The stored value is the current time in milliseconds; the 5-minute expiry frees the key
        // if it is never deleted.
        if (!memberRedisDomainService.lock(lockKey, String.valueOf(System.currentTimeMillis()), 5L, TimeUnit.MINUTES)) {
            log.info("处理消费业务获取锁失败:{}", event.toString());
            return null;
        }
        return lockKey;
    }

    /**
     * 通过支付成为会员，在没有优惠券的情况下
     *
     * @param event
     */
    private Member paymentIsMember(MbrPaySuccessEvent event) {
        // The merchant id is required, since longValue() on a null id throws; store, store user,
        // terminal and merchant user become null when absent.
        OperationInfo info = new OperationInfo(
            new MerchantId(event.getMerchantId().longValue()),
            null == event.getStoreId() ? null : new StoreId(event.getStoreId().longValue()),
            null == event.getStoreUserId() ? null : new StoreUserId(event.getStoreUserId().longValue()),
            null == event.getPayTerminal() ? null : MbrSourceTerminal.fromSourceTerminal(event.getPayTerminal().code),
            "",
            null == event.getMerchantUserId() ? null : new MerchantUserId(event.getMerchantUserId().longValue())
        );
        return memberDomainService.registerMemberWithOpenid(info, event.getOpenId());
    }

    /**
     * 保存会员储值流水
     *
     * @param member
     * @param mbrAccount
     * @param mbrOrder
     * @return
     */
    private MbrStoredStream recordMbrStoredStream(Member member, MbrAccount mbrAccount, MbrOrder mbrOrder, MbrPaySuccessEvent event) {
        // Operator ids on the stream come from the event, while the amount is the member order's
        // paid amount.
        OperatorInfo operatorInfo = event.getOperatorInfo();

        //处理会员账户
        mbrAccount.changeMoney(mbrOrder.getPaidAmount(), MbrStoredType.CONSUMER);
        //储值流水
        MbrStoredStream mbrStoredStream = new MbrStoredStream(
            member.getId(),
            mbrOrder.getPaidAmount(),
            mbrAccount.getAvailableBalance(),
            MbrStoredType.CONSUMER,
            null,
            "消费",
            mbrOrder.getId(),
            null,
            operatorInfo.getMerchantUserId(),
            operatorInfo.getStoreUserId(),
            operatorInfo.getStoreId()
        );
        // Saved with the balance after deduction, since changeMoney runs before the stream is
        // built.
        mbrStoredStreamRepository.save(mbrStoredStream);
        //发送消费通知
        if (mbrOrder.getPaidAmount().compareTo(BigDecimal.ZERO) > 0) {
            // The consumption message is sent only for a paid amount above zero; a zero-amount
            // order still gets a stream.
            memberMsgDomainService.sendMbrCardConsumerMsg(member, mbrAccount, mbrStoredStream, () -> operatorInfo.getOperatorAddress());
        }
        return mbrStoredStream;
    }

    /**
     * 记录积分流水
     *
     * @param member
     * @param mbrAccount
     * @param score      本次增加的积分
     * @return
     */
    private MbrScoreStream recordMbrScoreStream(MbrPaySuccessEvent event, Member member, MbrAccount mbrAccount, MbrStoredStream mbrStoredStream, Long score) {
        // Zero or negative points change nothing: there is no score change, stream or message, and
        // null is returned.
        if (0 >= score) {
            return null;
        }
        // Example: a realPayAmount of 25.00 with a score of 25 gives 消费25.00元赠送25积分.
        String remark = "消费" + event.getRealPayAmount() + "元赠送" + score + "积分";
        MbrScoreStream mbrScoreStream = null;
        OperatorInfo operatorInfo = event.getOperatorInfo();
        // Applied before the stream is built, so availableScore on the stream already includes
        // these points.
        mbrAccount.changeScore(score, MbrScoreType.CONSUMER);
        mbrScoreStream = new MbrScoreStream(
            member.getId(),
            score,
            MbrScoreType.CONSUMER,
            null == mbrStoredStream ? null : mbrStoredStream.getId(),
            null,
            null,
            event.getOrderPayNumber(),
            mbrAccount.getAvailableScore(),
            remark,
            event.getPayEntry(),
            operatorInfo.getMerchantUserId(),
            operatorInfo.getStoreUserId(),
            operatorInfo.getStoreId()
        );
        mbrScoreStreamRepository.save(mbrScoreStream);
        // The score message is keyed by the member's merchant id and reuses the remark text.
        memberMsgDomainService.sendMbrScoreChangeMsg(member.getOperationInfo().getMerchantId().getId(), mbrAccount, mbrScoreStream, remark);
        return mbrScoreStream;
    }

    private void consumerUseCoupon(MbrPaySuccessEvent event){
        if(!Objects.equals(PayEntry.MSCARDPAY ,event.getPayEntry())){

        }
    }
}
