/*
 * Models a recharge rule: a paid amount plus a gift amount or gift score chosen by mbrGiftType,
 * with enable and deletion flags. The short constructor builds a fresh rule, naming it and marking
 * it not deleted. The full constructor rebuilds a stored rule exactly as given, and the
 * no-argument constructor with the setters fills fields one at a time.
 */
package com.brivitra.domain.rechargerule.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.shared.model.Enable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @description：充值规则
 */
public class MbrRechargeRule extends Entity<MbrRechargeRuleId> {

    /**
     * 名称
     */
    private String name;

    /**
     * 充值金额
     */
    private BigDecimal amount;

    /**
     * 赠送积分
     */
    private Long giftScore;

    /**
     * 赠送金额
     */
    private BigDecimal giftAmount;

    /**
     * 是否启用
     */
    private Enable enable;

    /**
     * 是否删除
     */
    private IsDelete isDelete;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 商户ID
     */
    private MerchantId merchantId;

    /**
     * 赠送类型
     */
    private MbrGiftType mbrGiftType;


    /**
     * Sets createTime to now but leaves updateTime and the entity id null.
     */
    public MbrRechargeRule(BigDecimal amount,
                           Long giftScore, BigDecimal giftAmount, MerchantId merchantId, MbrGiftType mbrGiftType, Enable enable) {
        this.amount = amount;
        this.giftScore = giftScore;
        this.giftAmount = giftAmount;
        this.createTime = new Date();
        this.merchantId = merchantId;
        // AMOUNT puts the gift amount in the name; any other type, null included, puts the gift
        // score. With amount 100 and giftAmount 20 the name is 充100元赠送20元. The BigDecimal text is
        // used as is, so an amount of 100.00 shows as 充100.00元.
        if(MbrGiftType.AMOUNT.equals(mbrGiftType)){
            this.name = "充"+amount+"元赠送"+giftAmount+"元";
        }else{
            this.name = "充"+amount+"元赠送"+giftScore+"积分";
        }
        this.mbrGiftType = mbrGiftType;
        this.enable = enable;
        // Runs last, and because isDelete is still null here, it always sets NOTDELETE.
        isDelete();
    }

    /**
     * Copies every value unchanged with no defaults, so a null flag stays null until enable or
     * isDelete is called.
     */
    public MbrRechargeRule(String name, BigDecimal amount, Long giftScore, BigDecimal giftAmount, Enable enable, IsDelete isDelete, Date createTime, Date updateTime, MerchantId merchantId, MbrGiftType mbrGiftType) {
        this.name = name;
        this.amount = amount;
        this.giftAmount = giftAmount;
        this.mbrGiftType = mbrGiftType;
        this.enable = enable;
        this.giftScore = giftScore;
        this.isDelete = isDelete;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.merchantId = merchantId;
    }

    /**
     * 是否开启
     */
    public boolean isEnable(){
        // A null flag counts as not enabled.
        if(Enable.ENABLE.equals(this.enable)){
            return true;
        }else{
            return false;
        }
    }

    public void enable(){
        // Turns a null or DISABLE flag into ENABLE and leaves ENABLE as it is.
        if(enable == null ||  enable.equals(Enable.DISABLE)){
            enable = Enable.ENABLE;
        }
    }

    /**
     * Returns nothing and changes state: it turns a null or DELETE mark into NOTDELETE instead of
     * reporting on it.
     */
    public void isDelete(){
        if(isDelete == null ||  isDelete.equals(IsDelete.DELETE)){
            isDelete = IsDelete.NOTDELETE;
        }
    }

    public String getName() {
        return name;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public Long getGiftScore() {
        return giftScore;
    }

    public BigDecimal getGiftAmount() {
        return giftAmount;
    }

    public Enable getEnable() {
        return enable;
    }

    public IsDelete getIsDelete() {
        return isDelete;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public MbrGiftType getMbrGiftType() {
        return mbrGiftType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setGiftScore(Long giftScore) {
        this.giftScore = giftScore;
    }

    public void setGiftAmount(BigDecimal giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setEnable(Enable enable) {
        this.enable = enable;
    }

    public void setIsDelete(IsDelete isDelete) {
        this.isDelete = isDelete;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setMerchantId(MerchantId merchantId) {
        this.merchantId = merchantId;
    }

    public void setMbrGiftType(MbrGiftType mbrGiftType) {
        this.mbrGiftType = mbrGiftType;
    }

    /**
     * Leaves every field null, the id included, for the setters to fill.
     */
    public MbrRechargeRule() {
    }
}
