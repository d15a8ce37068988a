/*
 * Maps recharge rules between the domain object and mapper rows, and adds merchant-scoped count
 * and lookup queries. Reads go through wrap, which turns a row into a rule with its id set, and a
 * null row into null. Writes go through unbox, which copies the business fields. save and update
 * then add the timestamps and id themselves. The service uses the counts to enforce its 10-rule
 * limit and unique names.
 */
package com.brivitra.member.domain.stored.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.domain.shared.model.Enable;
import com.brivitra.member.dao.mapper.InMbrRechargeRuleMapper;
import com.brivitra.member.dao.mapper.model.InMbrRechargeRule;
import com.brivitra.member.dao.mapper.model.InMbrRechargeRuleExample;
import com.brivitra.member.share.merchant.MerchantId;
import com.brivitra.member.share.stored.model.IsDelete;
import com.brivitra.member.share.stored.model.MbrGiftType;
import com.brivitra.member.share.stored.model.MbrRechargeRuleId;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 储值规则仓库
 */
@Component
public class RechargeRuleRepository implements Repository<MbrRechargeRule, MbrRechargeRuleId> {

    @Autowired
    private InMbrRechargeRuleMapper inMbrRechargeRuleMapper;

    @Override
    public MbrRechargeRule fromId(MbrRechargeRuleId mbrRechargeRuleId) {
        // A missing primary key yields a null row, and wrap passes that through as null.
        return wrap(inMbrRechargeRuleMapper.selectByPrimaryKey(mbrRechargeRuleId.getId()));
    }

    @Override
    public void update(MbrRechargeRule mbrRechargeRule) {
        // unbox copies neither id nor createTime, so this update sends no creation time and sets
        // the id from the rule. The rule must already have an id, or getId().getId() fails.
        InMbrRechargeRule in = unbox(mbrRechargeRule);
        in.setId(mbrRechargeRule.getId().getId());
        in.setUpdateTime(new Date());
        inMbrRechargeRuleMapper.updateByPrimaryKeySelective(in);
    }

    @Override
    public void save(MbrRechargeRule mbrRechargeRule) {
        InMbrRechargeRule in = unbox(mbrRechargeRule);
        // Times the caller supplied are kept, and either one that is null defaults to now. For
        // example, a rule built with both times null gets the same current moment for both.
        in.setCreateTime(mbrRechargeRule.getCreateTime() == null ? new Date() : mbrRechargeRule.getCreateTime());
        in.setUpdateTime(mbrRechargeRule.getUpdateTime() == null ? new Date() : mbrRechargeRule.getUpdateTime());
        inMbrRechargeRuleMapper.insertSelective(in);
        // The key generated by the insert is written back so the caller's rule gains an id.
        mbrRechargeRule.setId(new MbrRechargeRuleId(in.getId()));
    }

    /**
     * 启用且未删除的储值规则数
     */
    public int countByMerchantId(MerchantId merchantId) {
        InMbrRechargeRuleExample example = new InMbrRechargeRuleExample();
        // All matching rows are loaded and counted in memory, with no count query. Only rows that
        // are both enabled and not deleted count toward the limit.
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andEnableEqualTo(Enable.ENABLE.value)
                .andDelEqualTo(IsDelete.NOTDELETE.value);
        return inMbrRechargeRuleMapper.selectByExample(example).size();
    }

    /**
     * 同名且未删除的储值规则数
     */
    public int rechargeRulesByName(String name, MerchantId merchantId) {
        InMbrRechargeRuleExample example = new InMbrRechargeRuleExample();
        // Unlike the count above, this ignores the enable flag. A disabled but undeleted rule with
        // the same name still counts as a duplicate.
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andNameEqualTo(name)
                .andDelEqualTo(IsDelete.NOTDELETE.value);
        return inMbrRechargeRuleMapper.selectByExample(example).size();
    }

    public MbrRechargeRule selectrechargeRulesByMerchantIdAndStoredRulesId(MerchantId merchantId, MbrRechargeRuleId mbrRechargeRuleId) {
        InMbrRechargeRuleExample example = new InMbrRechargeRuleExample();
        // Adding the merchant id means a rule id that belongs to another merchant returns null
        // instead of that rule.
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andIdEqualTo(mbrRechargeRuleId.getId());
        List<InMbrRechargeRule> list = inMbrRechargeRuleMapper.selectByExample(example);
        return list.isEmpty() ? null : wrap(list.get(0));
    }

    private MbrRechargeRule wrap(InMbrRechargeRule in) {
        if (in == null) {
            return null;
        }
        // Nullable enable, delete and gift-type codes become null enums rather than failing. The
        // merchant id is always wrapped, even when the column is null.
        MbrRechargeRule rule = new MbrRechargeRule(in.getName(), in.getAmount(), in.getGiftScore(), in.getGiftAmount(),
                in.getCouponNumber(), in.getGiftCoupon(),
                in.getEnable() == null ? null : Enable.getEnable(in.getEnable()),
                in.getDel() == null ? null : IsDelete.getDelete(in.getDel()),
                in.getCreateTime(), in.getUpdateTime(), new MerchantId(in.getMerchantId()),
                in.getGiftType() == null ? null : MbrGiftType.getGiftType(in.getGiftType()));
        rule.setId(new MbrRechargeRuleId(in.getId()));
        return rule;
    }

    /**
     * Business fields only. Callers set the id and timestamps on the returned row.
     */
    private InMbrRechargeRule unbox(MbrRechargeRule rule) {
        InMbrRechargeRule in = new InMbrRechargeRule();
        in.setName(rule.getName());
        in.setAmount(rule.getAmount());
        in.setGiftScore(rule.getGiftScore());
        in.setGiftAmount(rule.getGiftAmount());
        in.setCouponNumber(rule.getCouponNumber());
        in.setGiftCoupon(rule.getGiftCoupon());
        in.setEnable(rule.getEnable() == null ? null : rule.getEnable().value);
        in.setDel(rule.getIsDelete() == null ? null : rule.getIsDelete().value);
        in.setMerchantId(rule.getMerchantId() == null ? null : rule.getMerchantId().getId());
        in.setGiftType(rule.getMbrGiftType() == null ? null : rule.getMbrGiftType().value);
        return in;
    }
}
