/*
 * Moves recharge rules between the MbrRechargeRule aggregate and InMbrRechargeRule table rows
 * through one mapper. On the way in, the byte codes for enable, delete flag and gift type become
 * their enum types, and on the way out they go back to byte values. fromId and
 * selectrechargeRulesByMerchantIdAndStoredRulesId read one rule, save inserts a row and hands its
 * id to the aggregate, and update writes the aggregate back by id. The two counting queries return
 * list sizes, which MbrRechargeRuleService uses to cap enabled rules per merchant and to reject
 * duplicate names.
 */
package com.brivitra.domain.rechargerule.model;

import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.shared.model.Enable;
import com.brivitra.member.dao.mapper.InMbrRechargeRuleMapper;
import com.brivitra.member.dao.mapper.model.InMbrRechargeRule;
import com.brivitra.member.dao.mapper.model.InMbrRechargeRuleExample;

import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 充值规则仓库
 */
@Component
public class RechargeRuleRepository implements Repository<MbrRechargeRule, MbrRechargeRuleId> {

    @Autowired
    private InMbrRechargeRuleMapper inMbrRechargeRuleMapper;

    @Override
    public MbrRechargeRule fromId(MbrRechargeRuleId mbrRechargeRuleId) {
        // Looks up by primary key alone, so unlike the merchant-scoped lookup below it does not
        // check which merchant owns the rule.
        InMbrRechargeRule inMemberRechargeRule = inMbrRechargeRuleMapper.selectByPrimaryKey(mbrRechargeRuleId.getId());
        if (inMemberRechargeRule == null) {
            return null;
        }
        // The enable, del, gift type and merchant id columns must be non-null here, since each is
        // unboxed to a primitive before it is converted.
        MbrRechargeRule mbrRechargeRule = new MbrRechargeRule(inMemberRechargeRule.getName(),
                inMemberRechargeRule.getAmount(),
                inMemberRechargeRule.getGiftScore(), inMemberRechargeRule.getGiftAmount(),
                Enable.getEnable(inMemberRechargeRule.getEnable().byteValue()),
                IsDelete.getDelete(inMemberRechargeRule.getDel().byteValue()),
                inMemberRechargeRule.getCreateTime(), inMemberRechargeRule.getUpdateTime(),
                new MerchantId(inMemberRechargeRule.getMerchantId().longValue()),
                MbrGiftType.getGiftType(inMemberRechargeRule.getGiftType().byteValue()));
        // The id is set after construction because this constructor takes no id.
        mbrRechargeRule.setId(new MbrRechargeRuleId(inMemberRechargeRule.getId()));
        return mbrRechargeRule;
    }

    /**
     * 更新充值规则
     * @param mbrRechargeRule 充值规则
     */
    @Override
    public void update(MbrRechargeRule mbrRechargeRule) {

        // Builds a fresh row instead of loading the stored one. With the selective update, any
        // field left null here keeps its stored value, including createTime and a null enable,
        // delete flag or gift type.
        InMbrRechargeRule inMemberRechargeRule = new InMbrRechargeRule();
        inMemberRechargeRule.setId(mbrRechargeRule.getId().getId());
        inMemberRechargeRule.setName(mbrRechargeRule.getName());
        inMemberRechargeRule.setAmount(mbrRechargeRule.getAmount());
        inMemberRechargeRule.setGiftScore(mbrRechargeRule.getGiftScore());
        inMemberRechargeRule.setGiftAmount(mbrRechargeRule.getGiftAmount());
        inMemberRechargeRule.setEnable(mbrRechargeRule.getEnable() == null ? null :
                mbrRechargeRule.getEnable().value);
        inMemberRechargeRule.setDel(mbrRechargeRule.getIsDelete() == null ? null :
                mbrRechargeRule.getIsDelete().value);
        // The update time always comes from the clock at write time and ignores the aggregate's
        // own value, whereas save copies the aggregate's times.
        inMemberRechargeRule.setUpdateTime(new Date());
        inMemberRechargeRule.setMerchantId(mbrRechargeRule.getMerchantId().getId());
        inMemberRechargeRule.setGiftType(mbrRechargeRule.getMbrGiftType() == null ? null :
                mbrRechargeRule.getMbrGiftType().value);
        // Keyed on the id set above, so the aggregate must already carry an id from save or one of
        // the lookups.
        inMbrRechargeRuleMapper.updateByPrimaryKeySelective(inMemberRechargeRule);
    }

    /**
     * 保存充值规则
     * @param mbrRechargeRule 充值规则
     */
    @Override
    public void save(MbrRechargeRule mbrRechargeRule) {
        InMbrRechargeRule inMemberRechargeRule = new InMbrRechargeRule();
        inMemberRechargeRule.setName(mbrRechargeRule.getName());
        inMemberRechargeRule.setAmount(mbrRechargeRule.getAmount());
        inMemberRechargeRule.setGiftScore(mbrRechargeRule.getGiftScore());
        inMemberRechargeRule.setGiftAmount(mbrRechargeRule.getGiftAmount());
        inMemberRechargeRule.setEnable(mbrRechargeRule.getEnable() == null ? null :
                mbrRechargeRule.getEnable().value);
        inMemberRechargeRule.setDel(mbrRechargeRule.getIsDelete() == null ? null :
                mbrRechargeRule.getIsDelete().value);
        inMemberRechargeRule.setCreateTime(mbrRechargeRule.getCreateTime());
        inMemberRechargeRule.setUpdateTime(mbrRechargeRule.getUpdateTime());
        inMemberRechargeRule.setMerchantId(mbrRechargeRule.getMerchantId().getId());
        inMemberRechargeRule.setGiftType(mbrRechargeRule.getMbrGiftType() == null ? null :
                mbrRechargeRule.getMbrGiftType().value);
        inMbrRechargeRuleMapper.insertSelective(inMemberRechargeRule);
        // The aggregate's id is read from the row after the insert, so it is only set when the
        // mapper writes the generated key back onto the row object; createRechargeRule stores this
        // id in its history record.
        mbrRechargeRule.setId(new MbrRechargeRuleId(inMemberRechargeRule.getId()));
    }

    /**
     * 计算启用状态并且未被删除的充值规则数，用于新增充值规则检测
     * @param merchantId 商户id
     * @return 返回一个int值
     */
    public int countByMerchantId(MerchantId merchantId){
        // Counts only enabled, not deleted rules of the merchant, so disabled or soft-deleted
        // rules do not use up the limit checked in MbrRechargeRuleService.
        InMbrRechargeRuleExample example = new InMbrRechargeRuleExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andEnableEqualTo(Enable.ENABLE.value)
                .andDelEqualTo(IsDelete.NOTDELETE.value);
        List<InMbrRechargeRule> list = inMbrRechargeRuleMapper.selectByExample(example);
        return list.size();
    }

    /**
     * 根据充值规则名称和商户id 查询，未删除的充值规则，用于重复性测试
     * @param name 充值规则名称
     * @param merchantId 商户id
     * @return 返回一个int值
     */
    public int rechargeRulesByName(String name, MerchantId merchantId) {
        // Unlike the count above, this ignores the enable flag: a disabled rule with the same name
        // still counts as a duplicate, while a soft-deleted one does not.
        InMbrRechargeRuleExample example = new InMbrRechargeRuleExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andNameEqualTo(name)
                .andDelEqualTo(IsDelete.NOTDELETE.value);
        List<InMbrRechargeRule> list = inMbrRechargeRuleMapper.selectByExample(example);
        return list.size();
    }

    /**
     * 根据商户id充值规则id 查找充值规则
     * @param merchantId 商户id
     * @param mbrRechargeRuleId 充值规则id
     * @return 返回一个充值规则聚合根
     */
    public MbrRechargeRule selectrechargeRulesByMerchantIdAndStoredRulesId(MerchantId merchantId,
                                                                           MbrRechargeRuleId mbrRechargeRuleId) {
        // Filters on both merchant and id, so an id that belongs to another merchant finds no row.
        // The delete flag is not filtered, so soft-deleted rules are still found.
        InMbrRechargeRuleExample example = new InMbrRechargeRuleExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId())
                .andIdEqualTo(mbrRechargeRuleId.getId());
        List<InMbrRechargeRule> list = inMbrRechargeRuleMapper.selectByExample(example);
        // Returns null when no row matches this merchant and id, as fromId does.
        if (list.isEmpty()) {
            return null;
        }
        InMbrRechargeRule inMemberRechargeRule = list.get(0);
        MbrRechargeRule mbrRechargeRule = new MbrRechargeRule();
        // copyProperties only copies properties whose names and types match, so the enum and id
        // wrappers are set by hand on the following lines.
        BeanUtils.copyProperties(inMemberRechargeRule, mbrRechargeRule);
        mbrRechargeRule.setEnable(Enable.getEnable(inMemberRechargeRule.getEnable()));
        mbrRechargeRule.setIsDelete(IsDelete.getDelete(inMemberRechargeRule.getDel()));
        mbrRechargeRule.setMerchantId(new MerchantId(inMemberRechargeRule.getMerchantId()));
        mbrRechargeRule.setMbrGiftType(MbrGiftType.getGiftType(inMemberRechargeRule.getGiftType()));
        mbrRechargeRule.setId(new MbrRechargeRuleId(inMemberRechargeRule.getId()));
        return mbrRechargeRule;
    }
}
