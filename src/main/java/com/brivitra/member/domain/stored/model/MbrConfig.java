/*
 * Holds a merchant's member settings: whether custom recharge is open, the score granted on
 * subscription, and a 0/1 switch for granting score on card consumption. Each change method
 * assigns the new value and then calls the inherited update(). The two score methods validate
 * first and throw IllegalArgumentException, changing nothing, when the value is rejected.
 */
package com.brivitra.member.domain.stored.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.member.share.member.model.CustomRecharge;
import com.brivitra.member.share.member.model.MbrConfigId;
import com.brivitra.member.share.merchant.MerchantId;

import java.util.Date;

/**
 * 会员配置
 *
 */
public class MbrConfig extends Entity<MbrConfigId> {

    /**
     * 商家信息
     */
    private MerchantId merchantId;

    /**
     * 自定义充值 是否开启
     */
    private CustomRecharge customRecharge;

    /**
     * 关注赠送积分
     */
    private Integer subscribePnGiftScore;

    /**
     * 刷卡消费是否赠送积分
     */
    private Integer cardConsumerGrantScore;


    /**
     * Identity and both timestamps go into the inherited Entity state, which MbrConfigRepository
     * reads back through getId and getTimestamp.
     */
    public MbrConfig(MbrConfigId mbrConfigId, MerchantId merchantId, CustomRecharge customRecharge, Integer subscribePnGiftScore, Integer cardConsumerGrantScore, Date createTime, Date updateTime) {
        setId(mbrConfigId);
        this.merchantId = merchantId;
        this.customRecharge = customRecharge;
        this.subscribePnGiftScore = subscribePnGiftScore;
        this.cardConsumerGrantScore = cardConsumerGrantScore;
        setTimestamp(new Timestamp(createTime,updateTime));
    }

    /**
     * 开启自定义充值
     */
    public void onCustomStored() {
        customRecharge = CustomRecharge.OPEND;
        update();
    }

    /**
     * 关闭自定义充值
     */
    public void offCustomStored() {

        customRecharge = CustomRecharge.CLOSE;
        update();
    }

    /**
     * 变更自定义充值
     *
     * @param custom
     */
    public void changeCustomStored(CustomRecharge custom) {

        // Any value, including null, is taken without checks.
        customRecharge = custom;
        update();
    }

    /**
     * 变更刷卡消费赠送积分
     *
     * @param value
     */
    public void changeCardConsumerGrantScore(Integer value) {
        // Only 0 and 1 pass, so 2 or -1 throws; a null value fails with NullPointerException on
        // unboxing before any check.
        if (1 == value || 0 == value) {
            cardConsumerGrantScore = value;
            update();
        } else {
            throw new IllegalArgumentException("该值只支持0或1");
        }
    }

    /**
     * 变更关注赠送积分
     * @param value
     */
    public void changeSubscribePnGiftScore(Integer value){
        // Zero is accepted and only negatives are rejected; a null value fails on unboxing.
        if (value<0){
            throw new IllegalArgumentException("该值不能小于0");
        }
        subscribePnGiftScore = value;
        update();
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public CustomRecharge getCustomRecharge() {
        return customRecharge;
    }

    public Integer getSubscribePnGiftScore() {
        return subscribePnGiftScore;
    }

    public Integer getCardConsumerGrantScore() {
        return cardConsumerGrantScore;
    }
}
