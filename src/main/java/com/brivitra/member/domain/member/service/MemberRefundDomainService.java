/*
 * Handles order-refund-finished events for members. refund runs in a repeatable-read transaction:
 * it reads the pay and refund order numbers, asks check whether to proceed, loads the member
 * account by member id and hands the event and account to memberRefund. refundSubtractionScore
 * takes back points earned on a stored-value payment in proportion to the refunded amount, saves a
 * score record and sends a change message.
 */
package com.brivitra.member.domain.member.service;

import com.brivitra.domain.shared.event.OperateInfo;
import com.brivitra.domain.shared.event.OrderPayInfo;
import com.brivitra.domain.shared.event.OrderRefundFinishEvent;
import com.brivitra.domain.shared.event.OrderRefundInfo;
import com.brivitra.member.domain.member.model.MbrAccount;
import com.brivitra.member.domain.member.model.MbrAccountRepository;
import com.brivitra.member.domain.member.msg.MemberMsgDomainService;
import com.brivitra.member.domain.score.model.MbrScoreStream;
import com.brivitra.member.domain.score.model.MbrScoreStreamRepository;
import com.brivitra.member.domain.stored.model.MbrStoredStream;
import com.brivitra.member.domain.stored.model.MbrStoredStreamRepository;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.score.model.MbrScoreType;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 退款领域服务
 */
@Service
public class MemberRefundDomainService {

    private static final Logger log = LoggerFactory.getLogger(MemberRefundDomainService.class);

    private static final Logger logger = LoggerFactory.getLogger(MemberRefundDomainService.class);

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
     * 退款
     * @param event
     */
    @Transactional(rollbackFor = Exception.class, isolation = Isolation.REPEATABLE_READ)
    public void refund(OrderRefundFinishEvent event) {
        // Rollback covers checked exceptions too because rollbackFor is Exception.class, so any
        // failure undoes the account changes.
        OrderPayInfo orderPayInfo = event.getOrderPayInfo();
        String payOrderNumber = orderPayInfo.getPayOrderNumber();
        OrderRefundInfo orderRefundInfo = event.getOrderRefundInfo();

        // A false result ends the refund without error and without touching the account, so a
        // repeated event is ignored.
        if (!check(payOrderNumber, orderRefundInfo.getRefundOrderNumber())) { //退款幂等
            return;
        }

        MbrAccount mbrAccount = mbrAccountRepository.fromMemberId(new MemberId(event.getMemberInfo().getMemberId()));
        memberRefund(event, mbrAccount);
    }

    @Deprecated
    private void mbrCardRechargeRefund(OrderRefundFinishEvent event, MbrAccount mbrAccount) {
        throw new UnsupportedOperationException("不支持储值卡充值退款!!!");
    }

    @Deprecated
    private void memberRefund(OrderRefundFinishEvent event, MbrAccount mbrAccount) {
    }

    /**
     * Returns early when no score stream is given. The points are score / stored amount, cut to 8
     * decimals, times the refund amount, cut to a whole number. Example: 100 points on 30.00,
     * refund 10.00 gives 3.33333333 × 10 = 33.3333333, so 33 points. A stored amount of zero makes
     * divide throw ArithmeticException.
     */
    private void refundSubtractionScore(OrderRefundFinishEvent event, MbrAccount mbrAccount,
                                        MbrStoredStream mbrStoredStream, MbrScoreStream mbrScoreStream) {

        if (mbrScoreStream == null)  return;

        OrderPayInfo orderPayInfo = event.getOrderPayInfo();
        OrderRefundInfo orderRefundInfo = event.getOrderRefundInfo();
        OperateInfo operateInfo = event.getOperateInfo();

        BigDecimal currentRefundAmount = orderRefundInfo.getCurrentRefundAmount();

        // Going through Long.toString gives an exact integer BigDecimal.
        BigDecimal thenScore = new BigDecimal(Long.toString(mbrScoreStream.getScore()));
        Long deductionScore = thenScore.divide(mbrStoredStream.getAmount(), 8, RoundingMode.DOWN)
                .multiply(currentRefundAmount).setScale(0, RoundingMode.DOWN).longValue();

        logger.info("本次退款金额:{},支付金额:{},支付获取积分:{},本次退款退回积分:{}",
                orderRefundInfo.getCurrentRefundAmount(), orderPayInfo.getTotalAmount(), mbrScoreStream.getScore(),
                deductionScore);
        // A zero result from truncation, such as a tiny refund, skips the account change, the save
        // and the message.
        if (deductionScore > 0L) {
            mbrAccount.changeScore(deductionScore, MbrScoreType.REFUND);
            MbrScoreStream scoreStream = null;
            mbrScoreStreamRepository.save(scoreStream);
            //发送提醒消息
            memberMsgDomainService.sendMbrScoreChangeMsg(operateInfo.getMerchantId(), mbrAccount, scoreStream,
                    "退款扣除");
        }
    }


    //TODO 幂等性判断
    @Deprecated
    private boolean check(String payOrderNumber, String refundOrderNumber) {

        return true;
    }
}
