/*
 * Handles a refund-finished event for a member. check() first refuses a refund already recorded as
 * a REFUND score stream, or one whose Redis key is already claimed through
 * MemberRedisDomainService. memberRefund then returns the amount to the card balance for
 * member-card payments and takes back a proportional share of the score the payment earned,
 * through refundSubtractionScore. It also saves a CONSUME_REFUND stored stream, sends member
 * messages and finally updates the account. Everything after check runs in refund's transaction,
 * while the Redis key lives outside it.
 */
package com.brivitra.domain.member.service;

import com.brivitra.domain.member.model.MbrAccount;
import com.brivitra.domain.member.model.MbrAccountRepository;
import com.brivitra.domain.member.model.MbrScoreStream;
import com.brivitra.domain.member.model.MbrScoreStreamRepository;
import com.brivitra.domain.member.model.MbrStoredStream;
import com.brivitra.domain.member.model.MbrStoredStreamRepository;
import com.brivitra.domain.member.model.MemberId;
import com.brivitra.domain.member.msg.MemberMsgDomainService;
import com.brivitra.domain.merchant.model.MerchantUserId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.merchant.model.StoreUserId;
import com.brivitra.domain.rechargerule.model.MbrStoredType;
import com.brivitra.domain.scoregift.model.MbrScoreType;
import com.brivitra.domain.shared.event.OperateInfo;
import com.brivitra.domain.shared.event.OrderPayInfo;
import com.brivitra.domain.shared.event.OrderRefundFinishEvent;
import com.brivitra.domain.shared.event.OrderRefundInfo;
import com.brivitra.domain.shared.model.PayEntry;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 会员退款
 */
@Service
public class MemberRefundDomainService {

    private static final Logger log = LoggerFactory.getLogger(MemberRefundDomainService.class);

    private static final Logger logger = LoggerFactory.getLogger(MemberRefundDomainService.class);

    /**
     * Prefix of the Redis key that check() claims for each refund: "RK_", then the refund order
     * number, then the string form of MbrScoreType.REFUND.
     */
    private static final String REFUND_LOCK_PREFIX = "RK_";

    @Autowired
    private MbrStoredStreamRepository mbrStoredStreamRepository;
    @Autowired
    private MbrScoreStreamRepository mbrScoreStreamRepository;
    @Autowired
    private MemberRedisDomainService memberRedisDomainService;
    @Autowired
    private MemberMsgDomainService memberMsgDomainService;
    @Autowired
    private MbrAccountRepository mbrAccountRepository;
    
    /**
     * Everything runs in one REPEATABLE_READ transaction that rolls back on any exception. The
     * Redis key and any messages already sent are not rolled back.
     */
    @Transactional(rollbackFor = Exception.class , isolation = Isolation.REPEATABLE_READ)
    public void refund(OrderRefundFinishEvent event) {
        OrderPayInfo orderPayInfo = event.getOrderPayInfo();
        String payOrderNumber = orderPayInfo.getPayOrderNumber();

        OrderRefundInfo orderRefundInfo = event.getOrderRefundInfo();
        // Both duplicates and refunds already being processed end here silently, with no error
        // raised to the caller.
        if(!check(payOrderNumber, orderRefundInfo.getRefundOrderNumber())){
            return;
        }
        // The account is loaded only after check() has claimed the key. If this or any later step
        // throws, the database work rolls back but the key stays, so a retry of the same refund is
        // refused until the key expires.
        MbrAccount mbrAccount = mbrAccountRepository.fromMemberId(new MemberId(event.getMemberInfo().getMemberId()));
        memberRefund(event, mbrAccount);
    }

    /**
     * 储值卡充值退款
     */
    @Deprecated
    private void mbrCardRechargeRefund(OrderRefundFinishEvent event, MbrAccount mbrAccount) {
        throw new UnsupportedOperationException("不支持储值卡充值退款!!!");
    }

    /**
     * 普通消费退款
     * @param event
     * @param mbrAccount
     */
    private void memberRefund(OrderRefundFinishEvent event, MbrAccount mbrAccount) {
        OrderPayInfo orderPayInfo = event.getOrderPayInfo();
        String payOrderNumber = orderPayInfo.getPayOrderNumber();
        PayEntry payEntry = orderPayInfo.getPayEntry();
        OrderRefundInfo orderRefundInfo = event.getOrderRefundInfo();
        String refundOrderNumber = orderRefundInfo.getRefundOrderNumber();
        // This is the amount of this refund alone. It is credited back to the card balance and is
        // the numerator of the score share.
        BigDecimal currentRefundAmount = orderRefundInfo.getCurrentRefundAmount();
        OperateInfo operateInfo = event.getOperateInfo();
        // 检查交易类型
        MbrScoreType mbrScoreType = MbrScoreType.STORGE_CARD_CONSUMPTION;
        if(Objects.equals(payEntry, PayEntry.MSCARDPAY)){
            mbrAccount.increaseMoney(currentRefundAmount, MbrStoredType.CONSUME_REFUND);
        }else{
            mbrScoreType = MbrScoreType.OTHER_CONSUMPTION;
        }
        // 查询原支付的储值流水和积分流水
        MbrStoredStream oldMbrStoredStream = mbrStoredStreamRepository.from(payOrderNumber,MbrStoredType.STORGE_CARD_CONSUMPTION);
        MbrScoreStream oldMbrscoreStream = mbrScoreStreamRepository.fromPayOrderNumberAndType(payOrderNumber, mbrScoreType);
        // 退款扣除积分
        refundSubtractionScore(event, mbrAccount, oldMbrStoredStream, oldMbrscoreStream);
        // 添加储值流水
        MbrStoredStream mbrStoredStream = new MbrStoredStream(mbrAccount.getMemberId(), currentRefundAmount, mbrAccount.getAvailableBalance(), MbrStoredType.CONSUME_REFUND,
                orderPayInfo.getPayOrderNumber(), refundOrderNumber, null, orderPayInfo.getPayEntry(), orderPayInfo.getPayType(), orderPayInfo.getPayTerminal(), null,
                null, null,operateInfo.getStoreId(), operateInfo.getStoreUserId(), operateInfo.getMerchantUserId(), "退款退回");
        // The stream's balance is read after increaseMoney, so for card payments it shows the
        // balance including this refund. For other pay entries it is the unchanged balance.
        mbrStoredStreamRepository.save(mbrStoredStream);
        // 如果是会员卡消费, 发送余额变动通知
        if(Objects.equals(PayEntry.MSCARDPAY, payEntry)){
            memberMsgDomainService.sendMbrCardMoneyChangeSuccessMsg(orderPayInfo, operateInfo, mbrAccount, mbrStoredStream);
        }
        // The account row is written last, after the streams are saved, inside the same
        // transaction.
        mbrAccountRepository.update(mbrAccount);
    }

    /**
     * 退款扣除积分
     */
    private void refundSubtractionScore(OrderRefundFinishEvent event, MbrAccount mbrAccount,
                                        MbrStoredStream mbrStoredStream, MbrScoreStream mbrScoreStream){
        // If the original payment earned no score, nothing is deducted and no REFUND score stream
        // is written. A repeat of this refund is then blocked only by the Redis key in check().
        if(mbrScoreStream == null){
            return;
        }
        OrderPayInfo orderPayInfo = event.getOrderPayInfo();
        OrderRefundInfo orderRefundInfo = event.getOrderRefundInfo();
        OperateInfo operateInfo = event.getOperateInfo();
        String refundOrderNumber = orderRefundInfo.getRefundOrderNumber();
        BigDecimal currentRefundAmount = orderRefundInfo.getCurrentRefundAmount();
        // The score goes through its decimal string, so the BigDecimal holds the exact long value.
        BigDecimal thenScore = new BigDecimal(Long.toString(mbrScoreStream.getScore()));
        // Deducted score = earned score × refund / paid amount, rounded down twice. E.g. score 10,
        // paid 3, refund 1: 10/3 = 3.33333333 at 8 digits, × 1, floored to 3. A partial refund
        // never takes back more than its share.
        BigDecimal paidAmount = mbrStoredStream != null ? mbrStoredStream.getAmount()
                : orderPayInfo.getTotalAmount();
        // A zero paid amount makes divide throw ArithmeticException, which rolls the whole refund
        // back.
        Long deductionScore = thenScore.divide(paidAmount, 8, BigDecimal.ROUND_DOWN).multiply(currentRefundAmount)
                .setScale(0, BigDecimal.ROUND_DOWN).longValue();
        logger.info("本次退款金额:{},支付金额:{},支付获取积分:{},本次退款退回积分:{}", orderRefundInfo.getCurrentRefundAmount(), orderPayInfo.getTotalAmount(), mbrScoreStream.getScore(), deductionScore);
        // A zero deduction writes no stream and sends no message.
        if(deductionScore > 0L){
            // The score is decreased before the stream is built, so the stream's available score
            // is the balance after the deduction.
            mbrAccount.decreaseScore(deductionScore, MbrScoreType.REFUND);
            // The stream carries both the refund and the pay order number with type REFUND. That
            // combination is exactly what check() looks for, so once it is saved a repeat of this
            // refund is refused even after the Redis key expires. Null store, store user or
            // merchant user ids stay null instead of being wrapped.
            MbrScoreStream scoreStream = new MbrScoreStream(null, mbrAccount.getMemberId(), deductionScore, MbrScoreType.REFUND, mbrScoreStream.getMbrStoredStreamId(),
                null, refundOrderNumber, orderPayInfo.getPayOrderNumber(), mbrAccount.getAvailableScore(),operateInfo.getStoreId() == null ? null:new StoreId(operateInfo.getStoreId()),
                operateInfo.getStoreUserId() == null ? null:new StoreUserId(operateInfo.getStoreUserId()), operateInfo.getMerchantUserId() == null ? null:new MerchantUserId(operateInfo.getMerchantUserId()), "退款扣除");
            mbrScoreStreamRepository.save(scoreStream);
            memberMsgDomainService.sendMbrScoreChangeMsg(operateInfo.getMerchantId(), mbrAccount, scoreStream, "退款扣除");
        }
    }

    /**
     * Returns true only when both tests pass: no REFUND score stream exists yet for this pay and
     * refund pair, and this call newly claimed the Redis key. The database test comes first, so a
     * refund that was already recorded is refused without touching Redis.
     */
    private boolean check(String payOrderNumber, String refundOrderNumber){
        // 1.幂等
        MbrScoreStream mbrss = mbrScoreStreamRepository.fromPayOrderNumberAndRefundOrderNumberAndType(payOrderNumber, refundOrderNumber, MbrScoreType.REFUND);
        if(mbrss != null){
            log.warn("!退款单{}已处理", refundOrderNumber);
            return false;
        }
        // The key is never deleted here, so the same refund number is also refused for 10 minutes
        // after it succeeds.
        String key = REFUND_LOCK_PREFIX + refundOrderNumber + MbrScoreType.REFUND;
        // The stored value is the current time in milliseconds. Only whether the key was newly set
        // is used here.
        Boolean lock = memberRedisDomainService.setIfAbsent(key, String.valueOf(System.currentTimeMillis()));
        if(!lock){
            log.warn("!获取锁失败,退款单{}正在处理...", refundOrderNumber);
            return false;
        }
        // 退款流程10分钟不应超过
        memberRedisDomainService.expire(key, TimeUnit.MINUTES, 10L);
        return true;
    }

}
