/*
 * Credits a member with points when an order payment finishes. The handler skips payments without
 * a member. It also returns if a CONSUMPTION score detail already exists for the pay order, so a
 * repeated event adds nothing. Otherwise it loads the merchant's PAY-type rules and passes them,
 * with pay time, total amount and remark, to a calculator built by the factory. The resulting
 * score and the operator details from the event go into a PlusScore, which MemberService applies
 * in its own new transaction. Failures are logged rather than thrown, so the event publisher never
 * receives an exception from this subscriber.
 */
package com.brivitra.domain.member.event;

import org.springframework.stereotype.Component;
import com.brivitra.dddbase.DomainEventSubscriber;
import com.brivitra.domain.member.model.MemberId;
import com.brivitra.domain.member.model.MemberScoreDetail;
import com.brivitra.domain.member.model.MemberScoreDetailRepository;
import com.brivitra.domain.member.model.OperationInfo;
import com.brivitra.domain.member.model.PlusScoreRule;
import com.brivitra.domain.member.model.PlusScoreRuleRepository;
import com.brivitra.domain.member.model.PlusScoreRuleType;
import com.brivitra.domain.member.model.plusscorerule.PlusScoreCalcFactory;
import com.brivitra.domain.member.model.plusscorerule.PlusScoreRuleCalc;
import com.brivitra.domain.member.model.plusscorerule.amountplusscore.AmountPlusScoreContext;
import com.brivitra.domain.member.model.plusscorerule.amountplusscore.PlusScoreRuleCalcException;
import com.brivitra.domain.member.service.MemberService;
import com.brivitra.domain.member.service.model.PlusScore;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.merchant.model.MerchantUserId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.merchant.model.StoreUserId;
import com.brivitra.domain.scoregift.model.ScoreType;
import com.brivitra.domain.shared.event.OperateInfo;
import com.brivitra.domain.shared.event.OrderPayFinishEvent;
import com.brivitra.domain.shared.event.OrderPayInfo;
import com.brivitra.domain.member.model.MbrSourceTerminal;

import java.math.BigDecimal;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import org.springframework.util.Assert;

/**
 * @Description 根据金额增加积分
 */
@Component
public class AmountPlusScoreEventSubscriber implements DomainEventSubscriber<OrderPayFinishEvent> {
    
    private static final Logger logger = LoggerFactory.getLogger(AmountPlusScoreEventSubscriber.class);
    
    /**
     * Builds the score calculator for a rule type; this subscriber only asks for the PAY type.
     */
    private final PlusScoreCalcFactory plusScoreCalcFactory;
    
    private final PlusScoreRuleRepository plusScoreRuleRepository;
    
    private final MemberService memberService;
    
    private final MemberScoreDetailRepository memberScoreDetailRepository;
    
    /**
     * Opens a separate REQUIRES_NEW transaction around the score write, apart from the transaction
     * the handler itself runs in.
     */
    private final DataSourceTransactionManager transactionManager;
    
    @Autowired
    public AmountPlusScoreEventSubscriber(PlusScoreCalcFactory plusScoreCalcFactory, PlusScoreRuleRepository plusScoreRuleRepository, MemberService memberService, MemberScoreDetailRepository memberScoreDetailRepository, DataSourceTransactionManager transactionManager) {
        this.plusScoreCalcFactory = plusScoreCalcFactory;
        this.plusScoreRuleRepository = plusScoreRuleRepository;
        this.memberService = memberService;
        this.memberScoreDetailRepository = memberScoreDetailRepository;
        this.transactionManager = transactionManager;
    }

    @Override
    @Transactional
    public void handleEvent(OrderPayFinishEvent event) {
        // Payments with no member id earn no points and are ignored before any lookup.
        if (event.getMemberId() == null) {
            return;
        }

        try {
            OrderPayInfo orderPayInfo = event.getOrderPayInfo();
            OperateInfo operateInfo = event.getOperateInfo();
            String payOrderNumber = orderPayInfo.getPayOrderNumber();
            // The merchant id selects whose PAY rules apply; the same raw id is wrapped again for
            // OperationInfo below.
            MerchantId merchantId = new MerchantId(operateInfo.getMerchantId());

            // 防止重复处理。
            Assert.notNull(payOrderNumber, "订单编号不能为空");
            // A CONSUMPTION detail already stored under this pay order number counts as proof the
            // points were credited, so a redelivered event returns here without a second credit.
            MemberScoreDetail memberScoreDetail = memberScoreDetailRepository.fromPayOrderNumberAndType(payOrderNumber, ScoreType.CONSUMPTION);
            if (memberScoreDetail != null) {
                return;
            }

            PlusScoreRuleCalc plusScoreRuleCalc = plusScoreCalcFactory.buildPlusScoreRuleCalc(PlusScoreRuleType.PAY);
            List<PlusScoreRule> ruleList = plusScoreRuleRepository.fromType(merchantId, PlusScoreRuleType.PAY);
            // An empty rule list is only logged with a PlusScoreRuleCalcException, not thrown;
            // processing continues and the calculator receives the empty list.
            if (ruleList.isEmpty()) {
                logger.error("", new PlusScoreRuleCalcException("无法获取到积分累计规则！"));
            }

            AmountPlusScoreContext context = new AmountPlusScoreContext(
                    new MemberId(event.getMemberId()),
                    orderPayInfo.getPayTime(),
                    orderPayInfo.getTotalAmount(),
                    event.getPayRemark(),
                    ruleList
                    );

            // How the amount, pay time and rules turn into points is decided by the calculator;
            // the result goes into PlusScore unchanged.
            BigDecimal score = plusScoreRuleCalc.plusScoreCalc(context);
            // Each optional operator id from the event stays null when absent; otherwise its
            // numeric value is wrapped in the matching id type, and the terminal type is narrowed
            // to a byte before it is mapped.
            OperationInfo operationInfo = new OperationInfo(
                    new MerchantId(operateInfo.getMerchantId()),
                    operateInfo.getStoreId() == null ? null : new StoreId(operateInfo.getStoreId().longValue()),
                    operateInfo.getStoreUserId() == null ? null : new StoreUserId(operateInfo.getStoreUserId().longValue()),
                    operateInfo.getTerminalType() == null ? null : MbrSourceTerminal.fromSourceTerminal(operateInfo.getTerminalType().byteValue()),
                    operateInfo.getTerminalNum(),
                    operateInfo.getMerchantUserId() == null ? null : new MerchantUserId(operateInfo.getMerchantUserId().longValue())
                    );
            PlusScore plusScore = new PlusScore(
                    payOrderNumber,
                    new MemberId(event.getMemberId()),
                    score,
                    event.getPayRemark(),
                    operationInfo
                    );
            // 设置编程式事务
            DefaultTransactionDefinition def = new DefaultTransactionDefinition();
            //设置事务的传播级别
            def.setPropagationBehavior(DefaultTransactionDefinition.PROPAGATION_REQUIRES_NEW);
            //获得事务状态
            TransactionStatus transactionStatus = transactionManager.getTransaction(def);
            // REQUIRES_NEW suspends any transaction the @Transactional handler is in, so this
            // credit commits or rolls back on its own; a failure is rolled back and logged, and
            // the outer transaction is left untouched.
            try {
                this.memberService.plusScore(plusScore);
                transactionManager.commit(transactionStatus);
            } catch (Exception e) {
                logger.error("增加积分失败", e);
                transactionManager.rollback(transactionStatus);
            }
        } catch (Throwable throwable) {
            // Catching Throwable also covers the Assert failure on a null pay order number and any
            // error in the lookups or the calculation, so nothing reaches the publisher.
            logger.error("支付增加积分失败：{}", throwable);
        }
    }

    /**
     * Tells event dispatch which event class this subscriber receives.
     */
    @Override
    public Class<OrderPayFinishEvent> subscribedToEventType() {
        return OrderPayFinishEvent.class;
    }
}
