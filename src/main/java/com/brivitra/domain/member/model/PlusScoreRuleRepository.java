/*
 * Maps PlusScoreRule to and from InPlusScoreRule rows through the mapper injected in the
 * constructor. The reads, fromId and fromType, turn raw column values back into wrapper and enum
 * types via their lookup methods and the package-level constructor. The writes, save and update,
 * flatten those types to ids and enum values. save assigns the generated id back to the entity,
 * and update then needs that id to find the row. fromType and countByMerchantId only see rules
 * whose enable column holds the ENABLE value.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.shared.model.Enable;
import com.brivitra.member.dao.mapper.InPlusScoreRuleMapper;
import com.brivitra.member.dao.mapper.model.InPlusScoreRule;
import com.brivitra.member.dao.mapper.model.InPlusScoreRuleExample;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PlusScoreRuleRepository implements Repository<PlusScoreRule, PlusScoreRuleId>{

    private final InPlusScoreRuleMapper inPlusScoreRuleMapper;

    @Autowired
    public PlusScoreRuleRepository(InPlusScoreRuleMapper inPlusScoreRuleMapper) {
        this.inPlusScoreRuleMapper = inPlusScoreRuleMapper;
    }

    @Override
    public PlusScoreRule fromId(PlusScoreRuleId plusScoreRuleId) {
        InPlusScoreRule in = inPlusScoreRuleMapper.selectByPrimaryKey(plusScoreRuleId.getId());
        // Each column is converted back with the lookup methods of PlusScoreRuleType,
        // PlusScoreRuleScope and Enable, and the package-level constructor keeps the stored enable
        // state and timestamps as they are.
        return new PlusScoreRule(new PlusScoreRuleId(in.getId()), new MerchantId(in.getMerchantId()),in.getName(), PlusScoreRuleType.getPlusScoreRuleType(in.getType()),
                PlusScoreRuleScope.getPlusScoreRuleScope(in.getScope()), in.getAmount(),in.getScore(), Enable.getEnable(in.getEnable()), in.getCreateTime(), in.getUpdateTime());
    }

    @Override
    public void update(PlusScoreRule plusScoreRule) {
        // merchantId and createTime are not copied, and updateByPrimaryKeySelective writes only
        // the properties that are set, so those columns keep their stored values.
        InPlusScoreRule inPlusScoreRule = new InPlusScoreRule();
        // The rule must already carry an id, which it gets from save or fromId.
        inPlusScoreRule.setId(plusScoreRule.getId().getId());
        inPlusScoreRule.setName(plusScoreRule.getName());
        inPlusScoreRule.setType(plusScoreRule.getType().value);
        inPlusScoreRule.setScope(plusScoreRule.getScope().value);
        inPlusScoreRule.setAmount(plusScoreRule.getAmount());
        inPlusScoreRule.setScore(plusScoreRule.getScore());
        inPlusScoreRule.setEnable(plusScoreRule.getEnable().value);
        inPlusScoreRule.setUpdateTime(plusScoreRule.getUpdateTime());
        inPlusScoreRuleMapper.updateByPrimaryKeySelective(inPlusScoreRule);
    }

    @Override
    public void save(PlusScoreRule plusScoreRule) {
        InPlusScoreRule inPlusScoreRule = new InPlusScoreRule();
        inPlusScoreRule.setMerchantId(plusScoreRule.getMerchantId().getId());
        inPlusScoreRule.setName(plusScoreRule.getName());
        inPlusScoreRule.setType(plusScoreRule.getType().value);
        inPlusScoreRule.setScope(plusScoreRule.getScope().value);
        inPlusScoreRule.setAmount(plusScoreRule.getAmount());
        inPlusScoreRule.setScore(plusScoreRule.getScore());
        inPlusScoreRule.setEnable(plusScoreRule.getEnable().value);
        inPlusScoreRule.setCreateTime(plusScoreRule.getCreateTime());
        inPlusScoreRule.setUpdateTime(plusScoreRule.getUpdateTime());
        inPlusScoreRuleMapper.insertSelective(inPlusScoreRule);
        // The new id is read from the row after insertSelective, so the mapper must fill in the
        // generated key.
        plusScoreRule.setId(new PlusScoreRuleId(inPlusScoreRule.getId()));
    }

    public List<PlusScoreRule> fromType(MerchantId merchantId,PlusScoreRuleType type) {
        InPlusScoreRuleExample example = new InPlusScoreRuleExample();
        // The three conditions are combined with AND, namely matching type, matching merchant and
        // enabled, so disabled rules of the type are never returned.
        example.createCriteria()
                .andTypeEqualTo(type.value)
                .andMerchantIdEqualTo(merchantId.getId())
                .andEnableEqualTo(Enable.ENABLE.value);
        List<InPlusScoreRule> inPlusScoreRuleList = inPlusScoreRuleMapper.selectByExample(example);
        // Each row becomes a rule in the order the query returns them; an empty result gives an
        // empty list.
        return inPlusScoreRuleList.stream()
                .map(inPlusScoreRule -> new PlusScoreRule(
                        new PlusScoreRuleId(inPlusScoreRule.getId()),
                        new MerchantId(inPlusScoreRule.getMerchantId()),
                        inPlusScoreRule.getName(),
                        PlusScoreRuleType.getPlusScoreRuleType(inPlusScoreRule.getType()),
                        PlusScoreRuleScope.getPlusScoreRuleScope(inPlusScoreRule.getScope()),
                        inPlusScoreRule.getAmount(),
                        inPlusScoreRule.getScore(),
                        Enable.getEnable(inPlusScoreRule.getEnable()),
                        inPlusScoreRule.getCreateTime(),
                        inPlusScoreRule.getUpdateTime()
                )).collect(Collectors.toList());
    }

    public int countByMerchantId(MerchantId merchantId) {
        InPlusScoreRuleExample example = new InPlusScoreRuleExample();
        // Counts enabled rules of every type for the merchant by loading the rows and returning
        // the list size, so the result equals fromType's results summed over all types.
        example.createCriteria()
                .andEnableEqualTo(Enable.ENABLE.value)
                .andMerchantIdEqualTo(merchantId.getId());
        List<InPlusScoreRule> inPlusScoreRuleList = inPlusScoreRuleMapper.selectByExample(example);
        return inPlusScoreRuleList.size();
    }
}
