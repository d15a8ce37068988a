/*
 * Validates member-card recharge orders against recharge rules before any further recharge
 * handling. memberCardRechargeSuccess resolves the rule through checkMbrRechargeRule, then passes
 * the order number to the duplicate check. It returns early when either step rejects the order.
 * The rule check accepts the id -1 as a custom recharge that has no stored rule.
 */
package com.brivitra.member.domain.member.service;

import com.brivitra.domain.shared.event.OperateInfo;
import com.brivitra.domain.shared.event.OrderPayFinishEvent;
import com.brivitra.domain.shared.event.OrderPayInfo;
import com.brivitra.domain.shared.model.Enable;
import com.brivitra.member.domain.member.model.MbrAccount;
import com.brivitra.member.domain.member.model.MbrAccountRepository;
import com.brivitra.member.domain.member.model.MbrUserMappingRepository;
import com.brivitra.member.domain.member.msg.MemberMsgDomainService;
import com.brivitra.member.domain.order.model.MbrOrder;
import com.brivitra.member.domain.score.model.MbrScoreGrandTotalRule;
import com.brivitra.member.domain.score.model.MbrScoreGrandTotalRuleRepository;
import com.brivitra.member.domain.score.model.MbrScoreStreamRepository;
import com.brivitra.member.domain.stored.model.MbrRechargeRule;
import com.brivitra.member.domain.stored.model.MbrStoredStream;
import com.brivitra.member.domain.stored.model.MbrStoredStreamRepository;
import com.brivitra.member.domain.stored.model.RechargeRuleRepository;
import com.brivitra.member.share.stored.model.IsDelete;
import com.brivitra.member.share.stored.model.MbrGiftType;
import com.brivitra.member.share.stored.model.MbrRechargeRuleId;
import com.brivitra.member.share.stored.model.MbrStoredType;

import java.math.BigDecimal;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 会员支付域服务
 */
@Service
public class MemberPayDomainService {

    private static final Logger log = LoggerFactory.getLogger(MemberPayDomainService.class);

    private static final String PAY_LOCK_PREFIX = "PK_";
    @Autowired
    private MbrAccountRepository mbrAccountRepository;
    @Autowired
    private MbrScoreStreamRepository mbrScoreStreamRepository;
    @Autowired
    private RechargeRuleRepository rechargeRuleRepository;
    @Autowired
    private MemberMsgDomainService memberMsgDomainService;
    @Autowired
    private MbrScoreGrandTotalRuleRepository mbrScoreGrandTotalRuleRepository;
    @Autowired
    private MbrStoredStreamRepository mbrStoredStreamRepository;
    @Autowired
    private MemberRedisDomainService memberRedisDomainService;
    @Autowired
    private MbrUserMappingRepository mbrUserMappingRepository;
    @Autowired
    private MemberDomainService memberDomainService;


    @Transactional(rollbackFor = Exception.class, isolation = Isolation.REPEATABLE_READ)
    @Deprecated
    public void rechargeSuccess(OrderPayFinishEvent event) {
    }

    /**
     * The rule lookup comes before the duplicate check, so an order with an unknown or mismatched
     * rule returns without reaching it.
     */
    public void memberCardRechargeSuccess(MbrOrder mbrOrder, MbrAccount mbrAccount) {
        // 查看储值规则
        MbrRechargeRule mbrRechargeRule;
        // The assignment inside the condition keeps the resolved rule for later steps; a null
        // result ends processing.
        if ((mbrRechargeRule = checkMbrRechargeRule(mbrOrder.getMbrRechargeRuleId().getId(), mbrOrder.getPaidAmount())) == null) return;
        // 交易流水去重
        String orderNumber = mbrOrder.getOrderNumber();
        if (!check(orderNumber, MbrStoredType.RECHARGE)) return;

        // todo消息推送

        // todo 储值赠送积分
    }

    /**
     * Returns a rule only when the order is consistent with it and null otherwise, logging a
     * warning for each rejection.
     */
    public MbrRechargeRule checkMbrRechargeRule (Long rechargeRuleId, BigDecimal orderPaiedAmount) {
        MbrRechargeRule mbrRechargeRule;
        // The id -1 selects a custom recharge: an in-memory rule with zero amounts, the CUSTOMIZE
        // gift type and id -1. No amount comparison is made for it, so any paid amount passes.
        if (Objects.equals(rechargeRuleId, -1L)) {
            mbrRechargeRule = new MbrRechargeRule("自定义储值",BigDecimal.ZERO,0L, BigDecimal.ZERO,"","", Enable.ENABLE, IsDelete.NOTDELETE, null,null,null, MbrGiftType.CUSTOMIZE);
            mbrRechargeRule.setId(new MbrRechargeRuleId(-1L));
            mbrRechargeRule.setName("自定义储值");
        } else {
            mbrRechargeRule = rechargeRuleRepository.fromId(new MbrRechargeRuleId(rechargeRuleId));
            if (mbrRechargeRule == null) {
                log.warn("无效的储值规则id:{}", rechargeRuleId);
                return null;
            } else if (mbrRechargeRule.getAmount().compareTo(orderPaiedAmount) != 0) {
                log.warn("无效的储值卡充值订单!");
                return null;
            }
        }
        return mbrRechargeRule;
    }

    @Transactional(rollbackFor = Exception.class, isolation = Isolation.REPEATABLE_READ)
    @Deprecated
    public void consume(OrderPayFinishEvent event) throws Exception {
    }

    /**
     * 赠送积分
     */
    @Deprecated
    private void grandScore(OrderPayInfo orderPayInfo, OperateInfo operateInfo, MbrScoreGrandTotalRule mbrScoreGrandTotalRule, MbrAccount mbrAccount, MbrStoredStream mbrStoredStream) {
    }


    /**
     * Called with the order number and the RECHARGE type as the de-duplication step; a false
     * result makes memberCardRechargeSuccess return.
     */
    @Deprecated
    private boolean check(String payOrderNumber, MbrStoredType mbrStoredType) {
        return true;
    }
}
