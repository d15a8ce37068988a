/*
 * Keeps one merchant's custom-recharge switch, which is either OPEND or CLOSE. A new merchant's
 * config comes from the single-argument constructor and starts open with no id until
 * MbrConfigRepository.save assigns one. Stored rows come back through the five-argument
 * constructor, and opend and close then change the switch in memory for the repository to write.
 */
package com.brivitra.domain.rechargerule.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.member.model.CustomRecharge;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

/**
 * @description：充值配置
 */
public class MbrConfig extends Entity<MbrConfigId> {

    /**
     *  商户ID
     */
    private MerchantId merchantId;

    /**
     * 自定义充值
     */
    private CustomRecharge customRecharge;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 修改时间
     */
    private Date updateTime;

    public MbrConfig(MbrConfigId mbrConfigId, MerchantId merchantId, CustomRecharge customRecharge, Date createTime, Date updateTime) {
        setId(mbrConfigId);
        this.merchantId = merchantId;
        this.customRecharge = customRecharge;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Leaves the id unset, and MbrConfigRepository.update reads the id first, so save must run
     * before any update.
     */
    public MbrConfig(MerchantId merchantId) {
        this.merchantId = merchantId;
        this.customRecharge = CustomRecharge.OPEND;
        this.createTime = new Date();
        this.updateTime = new Date();
    }
    /**
     * Moves updateTime only when the state really changes, so calling opend on an already open
     * config, or close on a closed one, does nothing.
     */
    public void opend(){
        if(customRecharge != CustomRecharge.OPEND){
            this.customRecharge = CustomRecharge.OPEND;
            this.updateTime = new Date();
        }
    }
    public void close(){
        if(customRecharge != CustomRecharge.CLOSE){
            this.customRecharge = CustomRecharge.CLOSE;
            this.updateTime = new Date();
        }
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public CustomRecharge getCustomRecharge() {
        return customRecharge;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }
}
