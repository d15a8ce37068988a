/*
 * Manages a merchant's recharge rules and the merchant-level switch for custom stored-value rules.
 * Creating a rule checks the merchant id, a per-merchant limit of 10 and that the name is unique
 * before saving. Enabling, disabling and deleting each load one rule by merchant id and rule id,
 * compare the requested enable value with the stored one, and write the rule back with update.
 * Opening and closing the switch read the merchant's MbrConfig, or build one when none exists,
 * then set its flag and update or save it. Any failed check throws a plain Exception.
 */
package com.brivitra.member.domain.stored.service;

import com.brivitra.domain.shared.model.Enable;
import com.brivitra.member.domain.stored.model.CreateRechargeRule;
import com.brivitra.member.domain.stored.model.DeleteRechargeRule;
import com.brivitra.member.domain.stored.model.DisableRechargeRule;
import com.brivitra.member.domain.stored.model.EnableRechargeRule;
import com.brivitra.member.domain.stored.model.MbrConfig;
import com.brivitra.member.domain.stored.model.MbrConfigRepository;
import com.brivitra.member.domain.stored.model.MbrRechargeRule;
import com.brivitra.member.domain.stored.model.RechargeRuleRepository;
import com.brivitra.member.share.merchant.MerchantId;
import com.brivitra.member.share.stored.model.IsDelete;
import com.brivitra.member.share.stored.model.MbrRechargeRuleId;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class MbrRechargeRuleService {


    private final RechargeRuleRepository rechargeRuleRepository;
    private final MbrConfigRepository mbrConfigRepository;

    @Autowired
    public MbrRechargeRuleService(RechargeRuleRepository rechargeRuleRepository,
                                  MbrConfigRepository mbrConfigRepository) {
        this.rechargeRuleRepository = rechargeRuleRepository;
        this.mbrConfigRepository = mbrConfigRepository;
    }

    /**
     * Description:创建充值规则
     **/
    public void createRechargeRule(CreateRechargeRule createRechargeRule) throws Exception {
        // Spring's Assert throws IllegalArgumentException when no merchant id is given, before any
        // repository call.
        Assert.notNull(createRechargeRule.getMerchantId(),"\u5546\u6237id\u4e0d\u4e3a\u7a7a");
        int count = this.rechargeRuleRepository.countByMerchantId(createRechargeRule.getMerchantId());
        MbrRechargeRule mbrRechargeRule = new MbrRechargeRule(createRechargeRule.getName(),createRechargeRule.getAmount(),createRechargeRule.getGiftScore(),createRechargeRule.getGiftAmount(),createRechargeRule.getCouponNumber(),createRechargeRule.getGiftCoupon(),createRechargeRule.getEnable(),createRechargeRule.getIsDelete(),createRechargeRule.getCreateTime(),createRechargeRule.getUpdateTime(),createRechargeRule.getMerchantId(),createRechargeRule.getMbrGiftType());
        // The count is taken before the new rule is saved, so it does not include that rule. With
        // 9 existing rules the save may go ahead; with 10 it is rejected.
        if(count<10){
            // A new MerchantId is built from the rule's merchant id value. The name check must
            // return zero for the save to go ahead, which keeps names unique per merchant.
            int num = this.rechargeRuleRepository.rechargeRulesByName(mbrRechargeRule.getName(),new MerchantId(mbrRechargeRule.getMerchantId().getId()));
            if(num==0){
                this.rechargeRuleRepository.save(mbrRechargeRule);
            }else{
                throw new Exception("\u6709\u91cd\u590d\u7684\u50a8\u503c\u89c4\u5219");
            }
        }else{
            throw new Exception("\u65b0\u5efa\u50a8\u503c\u89c4\u5219\u542f\u7528\u7684\u89c4\u5219\u5df2\u7ecf\u8d85\u8fc710\u4e2a");
        }
    }

    /**
     * Description：开启充值规则
     **/
    public void enableRechargeRule(EnableRechargeRule enableRechargeRule) throws Exception {
        int count = this.rechargeRuleRepository.countByMerchantId(new MerchantId(enableRechargeRule.getMerchantId()));

        MbrRechargeRule mbrRechargeRule = this.rechargeRuleRepository.selectrechargeRulesByMerchantIdAndStoredRulesId(new MerchantId(enableRechargeRule.getMerchantId()),new MbrRechargeRuleId(enableRechargeRule.getStoredRulesId()));
        // Uses the same limit of 10 as creation. A count of 10 or more rejects enabling even when
        // the rule itself is disabled.
        if(count < 10){
            // Only a change from DISABLE to ENABLE is accepted. Asking to enable a rule that is
            // already enabled, or sending any other value, throws.
            if(enableRechargeRule.getEnable() == Enable.ENABLE.value && mbrRechargeRule.getEnable().value == Enable.DISABLE.value){
                mbrRechargeRule.setEnable(Enable.getEnable(enableRechargeRule.getEnable()));
                this.rechargeRuleRepository.update(mbrRechargeRule);
            }else{
                throw new Exception("\u50a8\u503c\u89c4\u5219\u542f\u7528\u5df2\u7ecf\u8d85\u8fc710");
            }
        }else{
            throw new Exception("\u5df2\u7ecf\u542f\u752810\u4e2a\u89c4\u5219");
        }

    }

    /**
     * Description : 关闭启用规则
     **/
    public void disableRechargeRule(DisableRechargeRule disableRechargeRule) throws Exception {

        MbrRechargeRule mbrRechargeRule = this.rechargeRuleRepository.selectrechargeRulesByMerchantIdAndStoredRulesId(new MerchantId(disableRechargeRule.getMerchantId()),new MbrRechargeRuleId(disableRechargeRule.getStoredRulesId()));
        // Accepted only when the request asks for DISABLE and the stored rule is ENABLE. Unlike
        // enabling, there is no count check.
        if(disableRechargeRule.getEnable()==Enable.DISABLE.value && mbrRechargeRule.getEnable().value == Enable.ENABLE.value){
            mbrRechargeRule.setEnable(Enable.getEnable(disableRechargeRule.getEnable()));
            this.rechargeRuleRepository.update(mbrRechargeRule);
        }else{
            throw new Exception("\u73b0\u5728\u5df2\u7ecf\u662f \u4e0d\u542f\u7528\u72b6\u6001");
        }
    }

    /**
     * Description :删除储值规则（仅限未启用的规则）
     **/
    public void delRechargeRule(DeleteRechargeRule deleteRechargeRule) throws Exception {
        MbrRechargeRule mbrRechargeRule = this.rechargeRuleRepository.selectrechargeRulesByMerchantIdAndStoredRulesId(new MerchantId(deleteRechargeRule.getMerchantId()),new MbrRechargeRuleId(deleteRechargeRule.getStoredRulesId()));
        // Both the request and the stored rule must be DISABLE. An enabled rule has to be disabled
        // before it can be deleted.
        if(deleteRechargeRule.getEnable()==Enable.DISABLE.value && mbrRechargeRule.getEnable().value ==Enable.DISABLE.value){
            // Deletion is logical: the rule is marked DELETE and written with update rather than
            // removed.
            mbrRechargeRule.setIsDelete(IsDelete.DELETE);
            this.rechargeRuleRepository.update(mbrRechargeRule);
        }else{
            throw new Exception("\u5f53\u524d\u4e3a\u542f\u7528\u72b6\u6001\uff0c\u4e0d\u80fd\u5220\u9664\uff01");
        }
    }

    /**
     * Description:设置启用会员自定义储值规则
     **/
    public void openRechargeRule(Long merchantId) {
        MbrConfig mbrConfig = this.mbrConfigRepository.findByMerchantId(new MerchantId(merchantId));
        // An existing config is changed and updated. Otherwise a new one is saved, so the first
        // call for a merchant also works.
        if(mbrConfig !=null){
            mbrConfig.onCustomStored();
            this.mbrConfigRepository.update(mbrConfig);
        }else{
            // Only the merchant id and the current time are filled in; the other constructor
            // arguments stay null.
            MbrConfig mbr = new MbrConfig(null,new MerchantId(merchantId),null
                    ,null,null, new Date(),null);
            mbr.onCustomStored();
            this.mbrConfigRepository.save(mbr);
        }
    }

    /**
     * Description:设置关闭会员自定义储值规则
     **/
    public void closeRechargeRule(Long merchantId) {
        MbrConfig mbrConfig = this.mbrConfigRepository.findByMerchantId(new MerchantId(merchantId));
        // Takes the same find-or-create path as openRechargeRule but turns the flag off. A
        // merchant with no config ends up with one whose custom flag is off.
        if(mbrConfig !=null){
            mbrConfig.offCustomStored();
            this.mbrConfigRepository.update(mbrConfig);
        }else{
            MbrConfig mbr = new MbrConfig(null,new MerchantId(merchantId),null
                    ,null,null, new Date(),null);
            mbr.offCustomStored();
            this.mbrConfigRepository.save(mbr);
        }
    }

}
