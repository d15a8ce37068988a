/*
 * Applies a successful refund event to a member account. Card payments (MSCARDPAY) credit the
 * refund back to the stored balance as a REFUND stored stream, then may deduct score earned on the
 * original consumption. Other pay entries only deduct score, found through the pay order number.
 * Each path runs its duplicate check twice: once before and once after taking a Redis lock that is
 * requested for 5 minutes and deleted in a finally block. The deduction comes from
 * AmountScoreGrandTotalCalc, given the refund amount, the real paid amount and the score
 * originally earned.
 */
package com.brivitra.member.domain.payment.service;

import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.member.domain.member.model.MbrAccount;
import com.brivitra.member.domain.member.model.MbrAccountRepository;
import com.brivitra.member.domain.member.model.Member;
import com.brivitra.member.domain.member.model.MemberRepository;
import com.brivitra.member.domain.member.model.calc.AmountScoreGrandTotalCalc;
import com.brivitra.member.domain.member.msg.MemberMsgDomainService;
import com.brivitra.member.domain.member.service.MemberRedisDomainService;
import com.brivitra.member.domain.order.model.MbrOrder;
import com.brivitra.member.domain.order.model.MbrOrderRefund;
import com.brivitra.member.domain.order.model.MbrOrderRefundRepository;
import com.brivitra.member.domain.order.model.MbrOrderRepository;
import com.brivitra.member.domain.payment.MemberSupport;
import com.brivitra.member.domain.score.model.MbrScoreStream;
import com.brivitra.member.domain.score.model.MbrScoreStreamRepository;
import com.brivitra.member.domain.stored.model.MbrStoredStream;
import com.brivitra.member.domain.stored.model.MbrStoredStreamRepository;
import com.brivitra.member.share.event.MbrRefundSuccessEvent;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.member.model.OperatorInfo;
import com.brivitra.member.share.order.exception.MemberPaymentException;
import com.brivitra.member.share.order.model.MbrOrderId;
import com.brivitra.member.share.order.model.MbrOrderRefundId;
import com.brivitra.member.share.score.model.MbrScoreType;
import com.brivitra.member.share.stored.model.MbrStoredType;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 会员退款服务
 */
@Service
public class MbrRefundService {

    /**
     * Logs under the "pay" logger name, the same name the recharge service uses.
     */
    private static final Logger log = LoggerFactory.getLogger("pay");

    /**
     * Card refunds append the refund id to this prefix, and other refunds append the refund
     * number.
     */
    private static final String REFUND_LOCK_PRE = "RD_L_";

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
    private MbrOrderRefundRepository mbrOrderRefundRepository;

    /**
     * Card payments get their money back into the stored balance and lose score. Other pay entries
     * only lose score.
     */
    public void refund(MbrRefundSuccessEvent event) {
        //不是退款操作
        if (BigDecimal.ZERO.compareTo(event.getCurrentRefundAmout()) >= 0){
            // A refund amount of zero or less, such as 0.00, returns here with no change to any
            // account.
            return;
        }
        // Objects.equals is false for a null pay entry, so only MSCARDPAY takes the card path and
        // everything else, null included, goes to otherRefund.
        if (Objects.equals(PayEntry.MSCARDPAY,event.getPayEntry())){
            //会员卡退款
            this.mbrCardRefund(event);
        }else {
            //正扫、被扫退款
            this.otherRefund(event);
        }
    }

    /**
     * 会员卡退款
     */
    public void mbrCardRefund(MbrRefundSuccessEvent event){
        // An existing REFUND stored stream for this refund id means it was already applied.
        // Returning here prevents crediting it twice.
        if (!this.mbrCardRefundCheck(event)){
            // A quick check without the lock, so an already applied refund skips the Redis call.
            return;
        }
        OperatorInfo operatorInfo = event.getOperatorInfo();
        // Keyed by the refund id, so different partial refunds of one order do not block each
        // other.
        String lockKey = REFUND_LOCK_PRE + event.getMbrOrderRefundId();
        // A caller that fails to get the lock logs and returns, so that duplicate event is dropped
        // rather than retried here.
        if (!memberRedisDomainService.lock(lockKey,String.valueOf(System.currentTimeMillis()),5L, TimeUnit.MINUTES)){
            log.info("会员卡退款业务获取锁失败:{}",event.toString());
            return;
        }
        // The finally block deletes the key as soon as this method ends, including when an
        // exception is thrown below.
        try {
            // Checked again under the lock, an overlapping duplicate may have finished meanwhile.
            if (!this.mbrCardRefundCheck(event)){
                return;
            }
            // Both the member and the account must exist, otherwise a MemberPaymentException is
            // thrown and no money is credited.
            Member member = memberRepository.fromId(new MemberId(event.getMemberId()));
            if (null == member){
                throw new MemberPaymentException("","会员不存在");
            }
            MbrAccount mbrAccount = mbrAccountRepository.fromMemberId(member.getId());
            if (null == mbrAccount){
                throw new MemberPaymentException("","会员账户不存在");
            }

            // Neither lookup is null-checked here; recordMbrStoredStream reads ids from both.
            MbrOrder order = mbrOrderRepository.fromId(new MbrOrderId(event.getMbrOrderId()));
            MbrOrderRefund refund = mbrOrderRefundRepository.fromId(new MbrOrderRefundId(event.getMbrOrderRefundId()));

            //增加储值流水
            MbrStoredStream mbrStoredStream = this.recordMbrStoredStream(event,order,member,mbrAccount,refund);

            //退款之前的消费流水
            MbrStoredStream mbrStoredStreamHis = mbrStoredStreamRepository.from(order.getId().getId(), MbrStoredType.CONSUMER);
            // With no CONSUMER stored stream for this order, only the money is returned and score
            // stays as it is.
            if (null != mbrStoredStreamHis){
                // Looks up the CONSUMER score stream tied to that consumption's stored stream id.
                MbrScoreStream mbrScoreStreamHis = mbrScoreStreamRepository
                    .fromMbrStoreStreamIdAndType(mbrStoredStreamHis.getId().getId(), MbrScoreType.CONSUMER);

                // Without a score stream from the consumption, no score is deducted.
                if (null != mbrScoreStreamHis){
                    //根据消费赠送积分算法计算扣除积分
                    Long deductionScore = new AmountScoreGrandTotalCalc()
                        .subtractScoreCalc(event.getCurrentRefundAmout(),event.getRealPayAmount(),mbrScoreStreamHis.getScore());
                    // A zero or negative result leaves score and streams untouched.
                    if (0L < deductionScore){
                        // Prints 50.00 as "50", and 100.00 as "100" rather than "1E+2".
                        String scoreRemark = "退款" + event.getCurrentRefundAmout().stripTrailingZeros().toPlainString() +"元扣除积分";
                        // The deduction is passed as a positive number together with the REFUND
                        // type.
                        mbrAccount.changeScore(deductionScore,MbrScoreType.REFUND);
                        //创建积分流水
                        MbrScoreStream mbrScoreStream = new MbrScoreStream(member.getId(), deductionScore,MbrScoreType.REFUND,
                            mbrStoredStream.getId(), null, null, null, mbrAccount.getAvailableScore(),
                            scoreRemark, null,operatorInfo.getMerchantUserId(), operatorInfo.getStoreUserId(), operatorInfo.getStoreId());
                        // The new score stream points at the REFUND stored stream just created,
                        // not at the original consumption stream.
                        mbrScoreStreamRepository.save(mbrScoreStream);
                        //推送消息
                        memberMsgDomainService.sendMbrScoreChangeMsg(member.getOperationInfo().getMerchantId().getId(),mbrAccount,mbrScoreStream,"退款扣除");
                    }
                }
            }
            //更新数据
            mbrAccountRepository.update(mbrAccount);
        } finally {
            // Deleted after the update above, so a waiting duplicate's second check sees the saved
            // REFUND stream.
            memberRedisDomainService.delKey(lockKey);
        }

    }

    /**
     * 校验会员卡退款流水
     */
    public boolean mbrCardRefundCheck(MbrRefundSuccessEvent event){
        // Finds the REFUND stored stream saved by recordMbrStoredStream for this refund id, which
        // is the record that marks a card refund as applied.
        MbrStoredStream mbrStoredStream = mbrStoredStreamRepository.fromMbrRefundId(event.getMbrOrderRefundId(), MbrStoredType.REFUND);
        if (null != mbrStoredStream){
            return false;
        }
        return true;
    }

    /**
     * 记录储值流水
     */
    private MbrStoredStream recordMbrStoredStream(MbrRefundSuccessEvent event,MbrOrder order,Member member,MbrAccount mbrAccount, MbrOrderRefund refund){
        OperatorInfo operatorInfo = event.getOperatorInfo();
        //退款金额退回账户
        mbrAccount.changeMoney(refund.getRefundAmount(),MbrStoredType.REFUND);
        // Storing the refund id on the stream is what lets mbrCardRefundCheck detect a repeat of
        // this refund.
        MbrStoredStream mbrStoredStream = new MbrStoredStream(member.getId(),refund.getRefundAmount(),mbrAccount.getAvailableBalance()
            ,MbrStoredType.REFUND,null,"退款退回",order.getId(),refund.getId(), operatorInfo.getMerchantUserId()
            ,operatorInfo.getStoreUserId(),operatorInfo.getStoreId());
        mbrStoredStreamRepository.save(mbrStoredStream);

        // The message goes out before mbrCardRefund saves the account with
        // mbrAccountRepository.update.
        memberMsgDomainService.sendMbrCardRefundMsg(member, mbrAccount, refund, mbrStoredStream);
        return mbrStoredStream;
    }

    /**
     * 扫一扫退款业务
     */
    public void otherRefund(MbrRefundSuccessEvent event){
        // A quick check without the lock, which also filters out pay channels without member
        // support.
        if (!this.otherRefundCheck(event)){
            return;
        }

        // Keyed by the refund number, so duplicates of one refund are serialized.
        String lockKey = REFUND_LOCK_PRE + event.getOrderRefundNumber();
        // A caller that fails to get the lock logs and returns without applying the refund.
        if (!memberRedisDomainService.lock(lockKey,String.valueOf(System.currentTimeMillis()),5L, TimeUnit.MINUTES)){
            log.info("非会员卡支付退款业务获取锁失败:{}",event.toString());
            return;
        }

        try {
            // Checked again under the lock, an overlapping duplicate may have finished meanwhile.
            if (!this.otherRefundCheck(event)){
                return;
            }

            OperatorInfo operatorInfo = event.getOperatorInfo();

            //查询消费时的积分流水
            MbrScoreStream mbrScoreStreamHis = mbrScoreStreamRepository
                .fromPayOrderNumberAndType(event.getOrderPayNumber(), MbrScoreType.CONSUMER);
            // Without a CONSUMER score stream for this payment there is no earned score to reduce.
            if (null == mbrScoreStreamHis){
                // Returning inside the try still runs the finally, so the lock is released and the
                // account is not updated.
                return;
            }

            //会员是否存在
            Member member = memberRepository.fromId(mbrScoreStreamHis.getMemberId());
            // The member is taken from the earlier score stream, not from the event's member id.
            if (null == member){
                throw new MemberPaymentException("","会员不存在");
            }
            MbrAccount mbrAccount = mbrAccountRepository.fromMemberId(member.getId());
            if (null == mbrAccount){
                throw new MemberPaymentException("","会员账户不存在");
            }

            //金额退款、计算应该退款积分
            long deductionScore = new AmountScoreGrandTotalCalc().subtractScoreCalc(event.getCurrentRefundAmout(), event.getRealPayAmount(), mbrScoreStreamHis.getScore());
            if (0L < deductionScore){
                // stripTrailingZeros and toPlainString turn 30.50 into "30.5" in the remark.
                String scoreRemark = "退款" + event.getCurrentRefundAmout().stripTrailingZeros().toPlainString() + "元扣除积分";
                //账户积分变动
                mbrAccount.changeScore(deductionScore, MbrScoreType.REFUND);
                //创建积分流水
                MbrScoreStream mbrScoreStream = new MbrScoreStream(member.getId(), deductionScore,MbrScoreType.REFUND,
                    null, null, event.getOrderRefundNumber(), null , mbrAccount.getAvailableScore(),
                    scoreRemark, null,operatorInfo.getMerchantUserId(), operatorInfo.getStoreUserId(), operatorInfo.getStoreId());
                // The refund number saved on this stream is what otherRefundCheck finds when the
                // same refund arrives again.
                mbrScoreStreamRepository.save(mbrScoreStream);
                //推送消息
                memberMsgDomainService.sendMbrScoreChangeMsg(member.getOperationInfo().getMerchantId().getId(),mbrAccount,mbrScoreStream,"退款扣除");
            }
            //更新数据
            mbrAccountRepository.update(mbrAccount);
        } finally {
            // Released right after the work, so a later duplicate is stopped by otherRefundCheck
            // instead of the lock.
            memberRedisDomainService.delKey(lockKey);
        }
    }

    /**
     * Returns false for pay channels without member support, or when a REFUND score stream already
     * exists for this refund number.
     */
    public boolean otherRefundCheck(MbrRefundSuccessEvent event){
        //是否支持会员
        if (!MemberSupport.supportPayIsMember(event.getPayChannelId())){
            // Channels rejected by MemberSupport never touch member score.
            return false;
        }

        //校验流水
        MbrScoreStream mbrScoreStream = mbrScoreStreamRepository.fromOrderRefundNumAndType(event.getOrderRefundNumber(), MbrScoreType.REFUND);
        // A REFUND score stream already exists for this refund number, so it was handled before.
        // This holds only when a positive deduction was saved; otherwise no stream is written.
        if (null != mbrScoreStream) {
            return false;
        }
        return true;
    }

}
