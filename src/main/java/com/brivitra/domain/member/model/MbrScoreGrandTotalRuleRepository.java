/*
 * Bridges MbrScoreGrandTotalRule entities and the InMbrScoreGrandTotalRule rows of the generated
 * mapper. Writes go through getInMbrScoreGrandTotalRuleConversion, which copies every field except
 * the id; update sets the id first, and save reads it back after the insert. Reads go through
 * transform, which rebuilds an entity with the all-fields constructor and then attaches the id.
 * The merchant queries return only enabled rules, while fromId returns a rule whatever its enable
 * state.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.shared.model.Enable;
import com.brivitra.member.dao.mapper.InMbrScoreGrandTotalRuleMapper;
import com.brivitra.member.dao.mapper.model.InMbrScoreGrandTotalRule;
import com.brivitra.member.dao.mapper.model.InMbrScoreGrandTotalRuleExample;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("com.brivitra.domain.member.model.MbrScoreGrandTotalRuleRepository")
public class MbrScoreGrandTotalRuleRepository implements Repository<MbrScoreGrandTotalRule, MbrScoreGrandTotalRuleId> {

    @Autowired
    private InMbrScoreGrandTotalRuleMapper inMbrScoreGrandTotalRuleMapper;

    /**
     * Looks up by primary key and returns null when no row exists. The id argument must not be
     * null, since its raw value is read directly.
     */
    @Override
    public MbrScoreGrandTotalRule fromId(MbrScoreGrandTotalRuleId mbrScoreGrandTotalRuleId) {
        InMbrScoreGrandTotalRule inMbrScoreGrandTotalRule = inMbrScoreGrandTotalRuleMapper.selectByPrimaryKey(mbrScoreGrandTotalRuleId.getId());
        if (inMbrScoreGrandTotalRule == null) {
            return null;
        }
        return transform(inMbrScoreGrandTotalRule);
    }

    /**
     * The entity must already carry an id. The selective update skips null fields, so a rule built
     * with the five-argument constructor keeps its stored scope, enable state and timestamps.
     */
    @Override
    public void update(MbrScoreGrandTotalRule mbrScoreGrandTotalRule) {
        InMbrScoreGrandTotalRule inMbrScoreGrandTotalRule = new InMbrScoreGrandTotalRule();
        inMbrScoreGrandTotalRule.setId(mbrScoreGrandTotalRule.getId().getId());
        this.getInMbrScoreGrandTotalRuleConversion(mbrScoreGrandTotalRule, inMbrScoreGrandTotalRule);
        inMbrScoreGrandTotalRuleMapper.updateByPrimaryKeySelective(inMbrScoreGrandTotalRule);
    }

    /**
     * Copies entity fields onto the row, turning type, scope and enable into their stored values
     * or null. The merchant id is required, since it is unwrapped without a null check.
     */
    private void getInMbrScoreGrandTotalRuleConversion(MbrScoreGrandTotalRule mbrScoreGrandTotalRule, InMbrScoreGrandTotalRule inMbrScoreGrandTotalRule) {
        inMbrScoreGrandTotalRule.setMerchantId(mbrScoreGrandTotalRule.getMerchantId().getId());
        inMbrScoreGrandTotalRule.setName(mbrScoreGrandTotalRule.getName());
        inMbrScoreGrandTotalRule.setType(mbrScoreGrandTotalRule.getType() == null ? null : mbrScoreGrandTotalRule.getType().value);
        inMbrScoreGrandTotalRule.setScope(mbrScoreGrandTotalRule.getScope() == null ? null : mbrScoreGrandTotalRule.getScope().value);
        inMbrScoreGrandTotalRule.setAmount(mbrScoreGrandTotalRule.getAmount());
        inMbrScoreGrandTotalRule.setScore(mbrScoreGrandTotalRule.getScore());
        inMbrScoreGrandTotalRule.setEnable(mbrScoreGrandTotalRule.getEnable() == null ? null : mbrScoreGrandTotalRule.getEnable().value);
        inMbrScoreGrandTotalRule.setUpdateTime(mbrScoreGrandTotalRule.getUpdateTime());
        inMbrScoreGrandTotalRule.setCreateTime(mbrScoreGrandTotalRule.getCreateTime());
    }

    /**
     * Inserts the row built without an id, then sets the entity's id from whatever id the row
     * holds after the insert.
     */
    @Override
    public void save(MbrScoreGrandTotalRule mbrScoreGrandTotalRule) {
        InMbrScoreGrandTotalRule inMbrScoreGrandTotalRule = new InMbrScoreGrandTotalRule();
        this.getInMbrScoreGrandTotalRuleConversion(mbrScoreGrandTotalRule, inMbrScoreGrandTotalRule);
        inMbrScoreGrandTotalRuleMapper.insertSelective(inMbrScoreGrandTotalRule);
        mbrScoreGrandTotalRule.setId(new MbrScoreGrandTotalRuleId(inMbrScoreGrandTotalRule.getId()));
    }

    /**
     * Returns all enabled rules of the merchant in the order the mapper gives them, or an empty
     * list when none match.
     */
    public List<MbrScoreGrandTotalRule> getRuleByMerchantId(MerchantId merchantId) {
        InMbrScoreGrandTotalRuleExample example = new InMbrScoreGrandTotalRuleExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andEnableEqualTo(Enable.ENABLE.value);
        return this.transformList(inMbrScoreGrandTotalRuleMapper.selectByExample(example));
    }

    /**
     * Matches merchant, id and enabled state together, so a disabled rule or one owned by another
     * merchant yields null. When several rows match, only the first is used.
     */
    public MbrScoreGrandTotalRule getRuleByMerchantIdAndId(MerchantId merchantId, MbrScoreGrandTotalRuleId id) {
        InMbrScoreGrandTotalRuleExample example = new InMbrScoreGrandTotalRuleExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andIdEqualTo(id.getId()).andEnableEqualTo(Enable.ENABLE.value);
        List<InMbrScoreGrandTotalRule> list = inMbrScoreGrandTotalRuleMapper.selectByExample(example);
        if (list != null && list.size() > 0){
            return this.transform(list.get(0));
        }
        return null;
    }

    /**
     * Because names are derived from amount and score, this finds enabled rules of the merchant
     * with the same amount and score text; for example, amount 10 with score 1 always gives the
     * name 每消费10元积1分.
     */
    public List<MbrScoreGrandTotalRule> getRuleByMerchantIdAndName(MerchantId merchantId, String name) {
        InMbrScoreGrandTotalRuleExample example = new InMbrScoreGrandTotalRuleExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andNameEqualTo(name).andEnableEqualTo(Enable.ENABLE.value);
        return this.transformList(inMbrScoreGrandTotalRuleMapper.selectByExample(example));
    }

    /**
     * Converts row by row, keeping the mapper's order.
     */
    private List<MbrScoreGrandTotalRule> transformList(List<InMbrScoreGrandTotalRule> list) {
        List<MbrScoreGrandTotalRule> ruleList = new ArrayList<>();
        list.forEach(inMbrScoreGrandTotalRule -> {
            ruleList.add(this.transform(inMbrScoreGrandTotalRule));
        });
        return ruleList;
    }

    /**
     * Rebuilds through the Lombok all-fields constructor, which takes no id, so the id is set
     * afterwards. Type, scope and enable codes go through their lookup methods.
     */
    private MbrScoreGrandTotalRule transform(InMbrScoreGrandTotalRule inMbrScoreGrandTotalRule) {
        MbrScoreGrandTotalRule mbrScoreGrandTotalRule = new MbrScoreGrandTotalRule (
                new MerchantId(inMbrScoreGrandTotalRule.getMerchantId()),
                inMbrScoreGrandTotalRule.getName(),
                MbrScoreGrandTotalRuleType.getPlusScoreRuleType(inMbrScoreGrandTotalRule.getType()),
                MbrScoreGrandTotalRuleScope.getPlusScoreRuleScope(inMbrScoreGrandTotalRule.getScope()),
                inMbrScoreGrandTotalRule.getAmount(),
                inMbrScoreGrandTotalRule.getScore(),
                Enable.getEnable(inMbrScoreGrandTotalRule.getEnable()),
                inMbrScoreGrandTotalRule.getCreateTime(),
                inMbrScoreGrandTotalRule.getUpdateTime());
        mbrScoreGrandTotalRule.setId(new MbrScoreGrandTotalRuleId(inMbrScoreGrandTotalRule.getId()));
        return mbrScoreGrandTotalRule;
    }
}
