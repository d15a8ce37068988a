/*
 * Runs the recharge rule lifecycle for a merchant: rules are created, enabled, disabled and soft
 * deleted through RechargeRuleRepository, and the merchant's recharge switch is opened or closed
 * through MbrConfigRepository. Each rule change reads the current state, checks that the change is
 * allowed, writes the rule with save or update, and then saves an MbrRechargeRuleHis snapshot of
 * the rule as it stands after the change. Enabled, not deleted rules are capped at 10 per
 * merchant, counted before creating or enabling. Failed checks throw a plain Exception, and a
 * missing rule or merchant id fails Assert.notNull with an IllegalArgumentException.
 */
package com.brivitra.domain.rechargerule.service;

import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.rechargerule.model.CreateRechargeRule;
import com.brivitra.domain.rechargerule.model.DeleteRechargeRule;
import com.brivitra.domain.rechargerule.model.DisableRechargeRule;
import com.brivitra.domain.rechargerule.model.EnableRechargeRule;
import com.brivitra.domain.rechargerule.model.IsDelete;
import com.brivitra.domain.rechargerule.model.MbrConfig;
import com.brivitra.domain.rechargerule.model.MbrConfigId;
import com.brivitra.domain.rechargerule.model.MbrConfigRepository;
import com.brivitra.domain.rechargerule.model.MbrRechargeRule;
import com.brivitra.domain.rechargerule.model.MbrRechargeRuleHis;
import com.brivitra.domain.rechargerule.model.MbrRechargeRuleHisRepository;
import com.brivitra.domain.rechargerule.model.MbrRechargeRuleId;
import com.brivitra.domain.rechargerule.model.RechargeRuleRepository;
import com.brivitra.domain.shared.model.Enable;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class MbrRechargeRuleService {

    private final RechargeRuleRepository rechargeRuleRepository;

    private final MbrRechargeRuleHisRepository mbrRechargeRuleHisRepository;

    private final MbrConfigRepository mbrConfigRepository;

    @Autowired
    public MbrRechargeRuleService(final RechargeRuleRepository rechargeRuleRepository, final MbrRechargeRuleHisRepository mbrRechargeRuleHisRepository, final MbrConfigRepository mbrConfigRepository) {
        this.rechargeRuleRepository = rechargeRuleRepository;
        this.mbrRechargeRuleHisRepository = mbrRechargeRuleHisRepository;
        this.mbrConfigRepository = mbrConfigRepository;
    }

    /**
     * 创建储值规则
     * @param createRechargeRule 充值规则值对象
     * @throws Exception
     */
    public void createRechargeRule(CreateRechargeRule createRechargeRule) throws Exception {
        //创建充值规则必须要有商户id
        Assert.notNull(createRechargeRule.getMerchantId(),"商户id不为空");
        //返回规则计数
        int count = rechargeRuleRepository.countByMerchantId(createRechargeRule.getMerchantId());
        //创建聚合根
        MbrRechargeRule mbrRechargeRule = new MbrRechargeRule(createRechargeRule.getAmount(),
                createRechargeRule.getGiftScore(),createRechargeRule.getGiftAmount(),
                createRechargeRule.getMerchantId(),createRechargeRule.getMbrGiftType(),
                createRechargeRule.getEnable()
        );
        // The count covers only rules that are already enabled and not deleted. With 9 such rules
        // a new one can be created, and with 10 every creation fails, whether or not the new rule
        // is itself enabled.
        if(count < 10){ //如果规则计数小于规则的最大数
            //根据名字查询规则的个数
            int num = rechargeRuleRepository.rechargeRulesByName(mbrRechargeRule.getName(),
                    new MerchantId(mbrRechargeRule.getMerchantId().getId()));
            // Any not-deleted rule of this merchant with the same name, enabled or not, blocks
            // creation.
            if(num == 0){   //num为0，新增该规则
                // save must come before the history record because it gives the aggregate the id
                // that the record stores.
                rechargeRuleRepository.save(mbrRechargeRule);
                //添加历史记录
                MbrRechargeRuleHis mbrRechargeRuleHis = new MbrRechargeRuleHis(
                        mbrRechargeRule.getId(), mbrRechargeRule.getName(),mbrRechargeRule.getAmount(),
                        mbrRechargeRule.getGiftScore(), mbrRechargeRule.getGiftAmount(), mbrRechargeRule.getEnable(),
                        mbrRechargeRule.getIsDelete(), mbrRechargeRule.getMbrGiftType(), new Date()
                );
                // The history row copies the rule's fields after the change and stamps its own
                // time, separate from the rule's create and update times.
                mbrRechargeRuleHisRepository.save(mbrRechargeRuleHis);
            }else {     //num非0，规则名称重复
                throw new Exception("有重复的储值规则");
            }
        }else { //如果规则计数达到规则的最大数，提示不能创建
            throw new Exception("新建储值规则启用的规则已经超过10个");
        }

    }

    /**
     * 启用规则
     * @param enableRechargeRule
     * @throws Exception
     */
    public void enableRechargeRule(EnableRechargeRule enableRechargeRule) throws Exception {



        //返回规则计数
        int count = rechargeRuleRepository.countByMerchantId(new MerchantId(enableRechargeRule.getMerchantId()));

        //查询规则
        MbrRechargeRule mbrRechargeRule = rechargeRuleRepository.
                selectrechargeRulesByMerchantIdAndStoredRulesId(new MerchantId(enableRechargeRule.getMerchantId())
                        ,new MbrRechargeRuleId(enableRechargeRule.getStoredRulesId()));
        Assert.notNull(mbrRechargeRule, "储值规则不存在");
        // The count is read before the lookup and compared to 10 as in createRechargeRule, so at
        // 10 enabled rules nothing more can be enabled.
        if (count < 10) { //如果规则计数小于规则的最大数
            // Passes only when the request asks for enable and the stored rule is disabled. A
            // request for any other value, or a rule that is already enabled, goes to the else
            // branch.
            if (enableRechargeRule.getEnable().byteValue() == Enable.ENABLE.value &&
                    mbrRechargeRule.getEnable().value == Enable.DISABLE.value) {
                //更改状态
                mbrRechargeRule.setEnable(Enable.getEnable(enableRechargeRule.getEnable()));
                // update stamps a new update time and leaves the stored create time as it is.
                rechargeRuleRepository.update(mbrRechargeRule);
                //添加历史记录
                MbrRechargeRuleHis mbrRechargeRuleHis = new MbrRechargeRuleHis(
                        mbrRechargeRule.getId(), mbrRechargeRule.getName(),mbrRechargeRule.getAmount(),
                        mbrRechargeRule.getGiftScore(), mbrRechargeRule.getGiftAmount(), mbrRechargeRule.getEnable(),
                        mbrRechargeRule.getIsDelete(), mbrRechargeRule.getMbrGiftType(), new Date()
                );
                mbrRechargeRuleHisRepository.save(mbrRechargeRuleHis);
            } else {
                throw new Exception("储值规则启用已经超过10");
            }

        } else {
            throw new Exception("已经启用10个规则");
        }

    }

    /**
     * 关闭规则
     * @param disableRechargeRule
     * @throws Exception
     */
    public void disableRechargeRule(DisableRechargeRule disableRechargeRule) throws Exception {

        //查询规则
        MbrRechargeRule mbrRechargeRule = rechargeRuleRepository.
                selectrechargeRulesByMerchantIdAndStoredRulesId(new MerchantId(disableRechargeRule.getMerchantId())
                        ,new MbrRechargeRuleId(disableRechargeRule.getStoredRulesId()));
        Assert.notNull(mbrRechargeRule, "储值规则不存在");
        // Mirrors the enable check without a limit: the request must ask for disable and the
        // stored rule must be enabled.
        if (disableRechargeRule.getEnable().byteValue() == Enable.DISABLE.value &&
                mbrRechargeRule.getEnable().value == Enable.ENABLE.value) {
            mbrRechargeRule.setEnable(Enable.getEnable(disableRechargeRule.getEnable()));
            rechargeRuleRepository.update(mbrRechargeRule);
            //添加历史变量
            MbrRechargeRuleHis mbrRechargeRuleHis = new MbrRechargeRuleHis(
                    mbrRechargeRule.getId(), mbrRechargeRule.getName(),mbrRechargeRule.getAmount(),
                    mbrRechargeRule.getGiftScore(), mbrRechargeRule.getGiftAmount(), mbrRechargeRule.getEnable(),
                    mbrRechargeRule.getIsDelete(), mbrRechargeRule.getMbrGiftType(), new Date()
            );
            mbrRechargeRuleHisRepository.save(mbrRechargeRuleHis);
        } else {
            throw new Exception("现在已经是 不启用状态");
        }
    }

    /**
     * 删除规则
     * @param deleteRechargeRule
     * @throws Exception
     */
    public void delRechargeRule(DeleteRechargeRule deleteRechargeRule) throws Exception {
        //查询规则
        MbrRechargeRule mbrRechargeRule = rechargeRuleRepository.
                selectrechargeRulesByMerchantIdAndStoredRulesId(new MerchantId(deleteRechargeRule.getMerchantId())
                        ,new MbrRechargeRuleId(deleteRechargeRule.getStoredRulesId()));
        Assert.notNull(mbrRechargeRule, "储值规则不存在");
        // Deletion needs both the request and the stored rule to be disabled, so an enabled rule
        // must first go through disableRechargeRule.
        if (deleteRechargeRule.getEnable().byteValue() == Enable.DISABLE.value
                && mbrRechargeRule.getEnable().value == Enable.DISABLE.value) {
            // Deletion is soft: the row stays and only its delete flag changes, which drops it
            // from the count and name checks in the repository.
            mbrRechargeRule.setIsDelete(IsDelete.DELETE);
            rechargeRuleRepository.update(mbrRechargeRule);
            //添加删除历史记录
            MbrRechargeRuleHis mbrRechargeRuleHis = new MbrRechargeRuleHis(
                    mbrRechargeRule.getId(), mbrRechargeRule.getName(),mbrRechargeRule.getAmount(),
                    mbrRechargeRule.getGiftScore(), mbrRechargeRule.getGiftAmount(), mbrRechargeRule.getEnable(),
                    mbrRechargeRule.getIsDelete(), mbrRechargeRule.getMbrGiftType(), new Date()
            );
            mbrRechargeRuleHisRepository.save(mbrRechargeRuleHis);
        } else {
            throw new Exception("当前为启用状态，不能删除！");
        }

    }

    /**
     * 开启充值规则
     * @param merchantId
     */
    public void openRechargeRule(Long merchantId) {
        // Opening updates an existing config or creates one when the merchant has none, so the
        // first call for a merchant works as well.
        MbrConfig mbrConfig = mbrConfigRepository.findByMerchantId(new MerchantId(merchantId));
        if (null != mbrConfig) {
            mbrConfig.opend();
            // Wraps the config's own numeric id in a new MbrConfigId before the update; the id
            // value itself does not change.
            mbrConfig.setId(new MbrConfigId(mbrConfig.getId().getId()));
            mbrConfigRepository.update(mbrConfig);
        } else {
            // The new config is built from the merchant id alone and saved without calling opend.
            MbrConfig config = new MbrConfig(new MerchantId(merchantId));
            mbrConfigRepository.save(config);
        }
    }

    /**
     * 关闭储值规则接口
     * @param merchantId
     * @throws Exception
     */
    public void closeRechargeRule(Long merchantId) throws Exception {
        MbrConfig mbrConfig = mbrConfigRepository.findByMerchantId(new MerchantId(merchantId));
        if (null != mbrConfig) {
            mbrConfig.close();
            mbrConfigRepository.update(mbrConfig);
        } else {
            // Unlike opening, closing needs an existing config and fails when the merchant has
            // none.
            throw  new Exception("关闭开关异常，请稍后重试！");
        }
    }

}
