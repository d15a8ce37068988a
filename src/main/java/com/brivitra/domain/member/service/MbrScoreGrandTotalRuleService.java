/*
 * Keeps one score accumulation rule (amount and score) per merchant in a main table and copies
 * every state of it into a history table. Creation is refused when the merchant already has any
 * rule; otherwise the rule is saved and a history row copying it is written. Modification loads
 * the rule by merchant and rule id, writes the old values to history, then applies the new amount
 * and score and updates the main row. Both paths write through the two repositories handed in by
 * the constructor.
 */
package com.brivitra.domain.member.service;

import com.brivitra.domain.member.model.CreateScoreGrandTotalRule;
import com.brivitra.domain.member.model.MbrScoreGrandTotalRule;
import com.brivitra.domain.member.model.MbrScoreGrandTotalRuleHis;
import com.brivitra.domain.member.model.MbrScoreGrandTotalRuleHisRepository;
import com.brivitra.domain.member.model.MbrScoreGrandTotalRuleId;
import com.brivitra.domain.member.model.MbrScoreGrandTotalRuleRepository;
import com.brivitra.domain.member.model.ModifyScoreGrandTotalRule;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 积分累计规则域服务
 */
@Service
public class MbrScoreGrandTotalRuleService {

    private final MbrScoreGrandTotalRuleRepository mbrScoreGrandTotalRuleRepository;
    /**
     * Each create and modify writes one row here, stamped with the time of the call, so history
     * grows by exactly one row per successful call.
     */
    private final MbrScoreGrandTotalRuleHisRepository mbrScoreGrandTotalRuleHisRepository;

    @Autowired
    public MbrScoreGrandTotalRuleService(MbrScoreGrandTotalRuleRepository mbrScoreGrandTotalRuleRepository, MbrScoreGrandTotalRuleHisRepository mbrScoreGrandTotalRuleHisRepository) {
        this.mbrScoreGrandTotalRuleRepository = mbrScoreGrandTotalRuleRepository;
        this.mbrScoreGrandTotalRuleHisRepository = mbrScoreGrandTotalRuleHisRepository;
    }

    /**
     * 商户分别设置一条规则，设置之后可修改不可重复设置
     *
     * @param createScoreGrandTotalRule
     */
    public void createScoreGrandTotalRule(CreateScoreGrandTotalRule createScoreGrandTotalRule) throws Exception {
        // Any non-empty result blocks creation: a merchant with one stored rule gets size 1 and
        // falls to the exception below, which is why changes must go through modify.
        List<MbrScoreGrandTotalRule> counts = mbrScoreGrandTotalRuleRepository.getRuleByMerchantId(new MerchantId(createScoreGrandTotalRule.getMerchantId()));
        if (counts.size() == 0) {
            MbrScoreGrandTotalRule mbrScoreGrandTotalRule = new MbrScoreGrandTotalRule(
                    new MerchantId(createScoreGrandTotalRule.getMerchantId().longValue()),
                    createScoreGrandTotalRule.getAmount(), createScoreGrandTotalRule.getScore());
            //规则存入主表
            mbrScoreGrandTotalRuleRepository.save(mbrScoreGrandTotalRule);
            //历史表存入历史规则
            MbrScoreGrandTotalRuleHis mbrScoreGrandTotalRuleHis = new MbrScoreGrandTotalRuleHis(
                    mbrScoreGrandTotalRule.getId(), mbrScoreGrandTotalRule.getName(), mbrScoreGrandTotalRule.getType(),
                    mbrScoreGrandTotalRule.getScope(), mbrScoreGrandTotalRule.getAmount(),
                    mbrScoreGrandTotalRule.getScore(), new Date());
            // The history row takes its id from the rule after the main save, so the save has to
            // run first for the copy to carry the stored rule's id.
            mbrScoreGrandTotalRuleHisRepository.save(mbrScoreGrandTotalRuleHis);
        } else {
            // Thrown as a plain Exception with a message telling the caller this merchant has
            // already set a rule.
            throw new Exception("当前商户已经设置过积分累计规则！");
        }
    }

    /**
     * 修改积分累计规则
     * @param modifyScoreGrandTotalRule
     * @throws Exception
     */
    public void modifyScoreGrandTotalRule(ModifyScoreGrandTotalRule modifyScoreGrandTotalRule) throws Exception {
        //首先查出该商户的该条规则之前的信息，包括规则
        MbrScoreGrandTotalRule mbrScoreGrandTotalRule = mbrScoreGrandTotalRuleRepository.
                getRuleByMerchantIdAndId(new MerchantId(modifyScoreGrandTotalRule.getMerchantId()),
                        new MbrScoreGrandTotalRuleId(modifyScoreGrandTotalRule.getId()));
        // The lookup needs both merchant and rule id to match; a null result is rejected with an
        // exception whose message asks the user to log in again and retry.
        if (mbrScoreGrandTotalRule != null) {
            //将原来的存入历史表,并修改存入最新的规则
            //存入之前规则
            MbrScoreGrandTotalRuleHis mbrScoreGrandTotalRuleHis = new MbrScoreGrandTotalRuleHis(
                    new MbrScoreGrandTotalRuleId(modifyScoreGrandTotalRule.getId().longValue()),
                    mbrScoreGrandTotalRule.getName(), mbrScoreGrandTotalRule.getType(),
                    mbrScoreGrandTotalRule.getScope(), mbrScoreGrandTotalRule.getAmount(),
                    mbrScoreGrandTotalRule.getScore(), new Date());
            // History is written before update, so it holds the previous values: changing a rule
            // from amount 100/score 1 to 50/1 stores 100/1 here while the main table ends at 50/1.
            mbrScoreGrandTotalRuleHisRepository.save(mbrScoreGrandTotalRuleHis);
            //接收最新的规则
            mbrScoreGrandTotalRule.update(new MbrScoreGrandTotalRuleId(modifyScoreGrandTotalRule.getId()),
                    modifyScoreGrandTotalRule.getAmount(), modifyScoreGrandTotalRule.getScore());
            //持久化最新的规则信息
            mbrScoreGrandTotalRuleRepository.update(mbrScoreGrandTotalRule);
        } else {
            throw new Exception("请重新登录系统进行修改请求！");
        }
    }

}
