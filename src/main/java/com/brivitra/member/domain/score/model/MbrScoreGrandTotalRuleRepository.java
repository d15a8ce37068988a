/*
 * Finds the enabled score accumulation rule for a merchant and turns the first matching row into a
 * domain rule. The rule carries its id, amount and score. The merchant id and enable flag are the
 * only filters.
 */
package com.brivitra.member.domain.score.model;

import com.brivitra.domain.shared.model.Enable;
import com.brivitra.member.dao.mapper.InMbrScoreGrandTotalRuleMapper;
import com.brivitra.member.dao.mapper.model.InMbrScoreGrandTotalRule;
import com.brivitra.member.dao.mapper.model.InMbrScoreGrandTotalRuleExample;
import com.brivitra.member.share.member.model.MbrScoreGrandTotalRuleId;
import com.brivitra.member.share.merchant.MerchantId;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 积分累计规则仓库
 */
@Component
public class MbrScoreGrandTotalRuleRepository {

    @Autowired
    private InMbrScoreGrandTotalRuleMapper inMbrScoreGrandTotalRuleMapper;

    /**
     * 商户启用的积分累计规则，没有时返回null
     */
    public MbrScoreGrandTotalRule fromMerchantId(MerchantId merchantId) {
        InMbrScoreGrandTotalRuleExample example = new InMbrScoreGrandTotalRuleExample();
        // Rows are matched on merchant id and the enabled value only. If more than one rule is
        // enabled, which row comes first depends on the mapper's result order.
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andEnableEqualTo(Enable.ENABLE.value);
        List<InMbrScoreGrandTotalRule> list = inMbrScoreGrandTotalRuleMapper.selectByExample(example);
        if (list.isEmpty()) {
            return null;
        }
        InMbrScoreGrandTotalRule in = list.get(0);
        // The id is wrapped into its typed id class, and amount and score are copied from the row
        // unchanged.
        return new MbrScoreGrandTotalRule(new MbrScoreGrandTotalRuleId(in.getId()), in.getAmount(), in.getScore());
    }
}
