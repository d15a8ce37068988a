/*
 * Persists MbrScoreGiftRule entities through InMbrScoreGiftRuleMapper, converting between the
 * entity and its row. fromId rebuilds an entity from a row, and save inserts a new rule and gives
 * it the generated id. update writes fields back by primary key, and countByMerchantId counts a
 * merchant's enabled rules. Scope and enable are stored as their numeric value and read back
 * through their enums' lookups.
 */
package com.brivitra.domain.scoregift.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.member.share.score.model.MbrScoreGiftRuleScope;
import com.brivitra.domain.member.model.MbrScoreGiftRuleId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.shared.model.Enable;
import com.brivitra.member.dao.mapper.InMbrScoreGiftRuleMapper;
import com.brivitra.member.dao.mapper.model.InMbrScoreGiftRule;
import com.brivitra.member.dao.mapper.model.InMbrScoreGiftRuleExample;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MbrScoreGiftRuleRepository implements Repository<MbrScoreGiftRule, MbrScoreGiftRuleId> {

    @Autowired
    private InMbrScoreGiftRuleMapper ruleMapper;

    @Override
    public MbrScoreGiftRule fromId(MbrScoreGiftRuleId mbrScoreGiftId) {
        InMbrScoreGiftRule giftRule = ruleMapper.selectByPrimaryKey(mbrScoreGiftId.getId());
        if (giftRule != null) {
            // The id is rebuilt from the argument rather than the row; it matches because the row
            // was fetched by that key. A null scope or enable column makes byteValue() throw
            // NullPointerException.
            MbrScoreGiftRule r = new MbrScoreGiftRule(new MbrScoreGiftRuleId(mbrScoreGiftId.getId()), giftRule.getName(),
                    giftRule.getScore(),
                    giftRule.getGoodsName(),
                    MbrScoreGiftRuleScope.getScoreGiftScope(giftRule.getScope().byteValue()),
                    Enable.getEnable(giftRule.getEnable().byteValue()),
                    giftRule.getCreateTime(),
                    giftRule.getUpdateTime(),
                    new MerchantId(giftRule.getMerchantId()),
                    giftRule.getImageUrl(),
                    giftRule.getCount());
            return r;
        }
        return null;
    }

    @Override
    public void update(MbrScoreGiftRule mbrScoreGift) {
        InMbrScoreGiftRule giftRule = new InMbrScoreGiftRule();
        // Merchant id is not copied, and updateByPrimaryKeySelective skips null fields, so the
        // stored merchant stays as it was. Scope and enable must be non-null here, unlike in save.
        giftRule.setId(mbrScoreGift.getId().getId());
        giftRule.setName(mbrScoreGift.getName());
        giftRule.setGoodsName(mbrScoreGift.getGoodsName());
        giftRule.setScore(mbrScoreGift.getScore());
        giftRule.setScope(mbrScoreGift.getScope().value);
        giftRule.setEnable(mbrScoreGift.getEnable().value);
        giftRule.setCreateTime(mbrScoreGift.getCreateTime());
        // The stored update time is always the moment of this call, not the entity's updateTime,
        // so the entity in memory can differ from the row.
        giftRule.setUpdateTime(new Date());
        giftRule.setImageUrl(mbrScoreGift.getImageUrl());
        giftRule.setCount(mbrScoreGift.getCount());
        ruleMapper.updateByPrimaryKeySelective(giftRule);
    }

    @Override
    public void save(MbrScoreGiftRule mbrScoreGift) {
        InMbrScoreGiftRule giftRule = new InMbrScoreGiftRule();

        giftRule.setName(mbrScoreGift.getName());
        giftRule.setGoodsName(mbrScoreGift.getGoodsName());
        giftRule.setScope((mbrScoreGift.getScope() == null ? null : mbrScoreGift.getScope().value));
        giftRule.setEnable((mbrScoreGift.getEnable() == null ? null : mbrScoreGift.getEnable().value));
        // The row's creation time is the insert time, not the entity's createTime, while the
        // update time comes from the entity.
        giftRule.setCreateTime(new Date());
        giftRule.setUpdateTime(mbrScoreGift.getUpdateTime());
        giftRule.setImageUrl(mbrScoreGift.getImageUrl());
        giftRule.setCount(mbrScoreGift.getCount());
        // A null merchant id fails here at getId(), before anything is inserted.
        giftRule.setMerchantId(mbrScoreGift.getMerchantId().getId());
        giftRule.setScore(mbrScoreGift.getScore());
        ruleMapper.insertSelective(giftRule);

        // Reads the generated key from giftRule after the insert, which relies on the mapper
        // writing it back onto the record.
        mbrScoreGift.setId(new MbrScoreGiftRuleId(giftRule.getId()));
    }

    public int countByMerchantId(MerchantId merchantId) {
        InMbrScoreGiftRuleExample example = new InMbrScoreGiftRuleExample();
        // Counts only ENABLE rules of the given merchant by loading every matching row and
        // returning the list size, so no matches give 0.
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andEnableEqualTo(Enable.ENABLE.value);
        List<InMbrScoreGiftRule> inScoreGifts = ruleMapper.selectByExample(example);
        return inScoreGifts.size();
    }
}
