/*
 * Takes back points when an order refund finishes, in proportion to the refunded share of the paid
 * amount. The handler skips refunds without a member. It returns if a REFUND detail already exists
 * for this pay order and refund order pair, and also if the pay order never earned a CONSUMPTION
 * detail. The deduction comes from that earned score: 80.5 points on a 200 payment with 50
 * refunded gives 80.5 × 50 / 200 = 20.125, cut to scale 1 as 20.1. That amount, both order
 * numbers, the remark and the operator details go into a SubtractScore, which MemberService
 * applies in its own new transaction. Failures are logged, not thrown.
 */
package com.brivitra.domain.member.event;

import org.springframework.stereotype.Component;
import com.brivitra.dddbase.DomainEventSubscriber;
import com.brivitra.domain.member.model.MemberId;
import com.brivitra.domain.member.model.MemberScoreDetail;
import com.brivitra.domain.member.model.MemberScoreDetailRepository;
import com.brivitra.domain.member.model.OperationInfo;
import com.brivitra.domain.member.service.MemberService;
import com.brivitra.domain.member.service.model.SubtractScore;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.merchant.model.MerchantUserId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.merchant.model.StoreUserId;
import com.brivitra.domain.scoregift.model.ScoreType;
import com.brivitra.domain.shared.event.OperateInfo;
import com.brivitra.domain.shared.event.OrderPayInfo;
import com.brivitra.domain.shared.event.OrderRefundFinishEvent;
import com.brivitra.domain.shared.event.OrderRefundInfo;
import com.brivitra.domain.member.model.MbrSourceTerminal;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import org.springframework.util.Assert;

@Component
public class AmountSubtractScoreEventSubscriber implements DomainEventSubscriber<OrderRefundFinishEvent> {
    
    private static final Logger logger = LoggerFactory.getLogger(AmountSubtractScoreEventSubscriber.class);
    
    private final MemberService memberService;
    
    private final MemberScoreDetailRepository memberScoreDetailRepository;
    
    /**
     * Opens a REQUIRES_NEW transaction around the deduction, separate from the handler's own
     * transaction.
     */
    private final DataSourceTransactionManager transactionManager;
    
    @Autowired
    public AmountSubtractScoreEventSubscriber(MemberService memberService, MemberScoreDetailRepository memberScoreDetailRepository, DataSourceTransactionManager transactionManager) {
        this.memberService = memberService;
        this.memberScoreDetailRepository = memberScoreDetailRepository;
        this.transactionManager = transactionManager;
    }


    @Override
    @Transactional
    public void handleEvent(OrderRefundFinishEvent event) {
        // Refunds with no member id have no points to take back and are ignored.
        if (event.getMemberId() == null) {
            return;
        }
        try {
            OrderPayInfo orderPayInfo = event.getOrderPayInfo();
            OperateInfo operateInfo = event.getOperateInfo();
            OrderRefundInfo orderRefundInfo = event.getOrderRefundInfo();
            String payOrderNumber = orderPayInfo.getPayOrderNumber();

            // 防止重复处理。
            Assert.notNull(payOrderNumber, "订单编号不能为空");
            String refundOrderNum = orderRefundInfo.getRefundOrderNumber();
            Assert.notNull(refundOrderNum, "退款单编号不能为空");
            // Keyed on both order numbers, so each partial refund of one order is deducted once,
            // while a redelivered event for the same refund returns here.
            MemberScoreDetail memberScoreDetail1 = memberScoreDetailRepository.fromPayOrderNumberAndRefundOrderNumberAndType(payOrderNumber, refundOrderNum, ScoreType.REFUND);
            if (memberScoreDetail1 != null) {
                return;
            }

            // The deduction is based on the score credited at payment; an order that earned no
            // points has nothing to subtract.
            MemberScoreDetail memberScoreDetail = memberScoreDetailRepository.fromPayOrderNumberAndType(payOrderNumber, ScoreType.CONSUMPTION);
            // 未从该订单获取到积分。
            if (memberScoreDetail == null) {
                return;
            }

            // 按金额比例扣除
            BigDecimal score = memberScoreDetail.getScore();
            // The points are multiplied by the refund amount before dividing by the total, and the
            // result is rounded down, so several partial refunds never take back more than was
            // earned: 150 points refunded in thirds gives 50.00 each.
            BigDecimal refundScore = score.multiply(orderRefundInfo.getCurrentRefundAmount()).divide(orderPayInfo.getTotalAmount(), score.scale(), RoundingMode.DOWN);
            // A zero total amount makes the division above throw ArithmeticException, which the
            // outer catch logs, so no deduction is recorded in that case.
            OperationInfo operationInfo = new OperationInfo(
                    new MerchantId(operateInfo.getMerchantId()),
                    operateInfo.getStoreId() == null ? null : new StoreId(operateInfo.getStoreId().longValue()),
                    operateInfo.getStoreUserId() == null ? null : new StoreUserId(operateInfo.getStoreUserId().longValue()),
                    operateInfo.getTerminalType() == null ? null : MbrSourceTerminal.fromSourceTerminal(operateInfo.getTerminalType().byteValue()),
                    operateInfo.getTerminalNum(),
                    operateInfo.getMerchantUserId() == null ? null : new MerchantUserId(operateInfo.getMerchantUserId().longValue())
            );
            SubtractScore subtractScore = new SubtractScore(
                    payOrderNumber,
                    refundOrderNum,
                    new MemberId(event.getMemberId()),
                    refundScore,
                    event.getRefundRemark(),
                    operationInfo
            );
            // 设置编程式事务
            DefaultTransactionDefinition def = new DefaultTransactionDefinition();
            //设置事务的传播级别
            def.setPropagationBehavior(DefaultTransactionDefinition.PROPAGATION_REQUIRES_NEW);
            //获得事务状态
            TransactionStatus transactionStatus = transactionManager.getTransaction(def);
            // Under REQUIRES_NEW the deduction commits or rolls back by itself; a failure is
            // rolled back and only logged, leaving the outer transaction unaffected.
            try {
                this.memberService.subtractScore(subtractScore);
                transactionManager.commit(transactionStatus);
            } catch (Exception e) {
                logger.error("扣除积分失败", e);
                transactionManager.rollback(transactionStatus);
            }
        } catch (Throwable throwable) {
            // Catching Throwable also covers the Assert failures on null order numbers, so no
            // error reaches the event publisher.
            logger.error("退款扣除会员积分失败：{}", throwable);
        }
    }

    /**
     * Tells event dispatch which event class this subscriber receives.
     */
    @Override
    public Class<OrderRefundFinishEvent> subscribedToEventType() {
        return OrderRefundFinishEvent.class;
    }
}
