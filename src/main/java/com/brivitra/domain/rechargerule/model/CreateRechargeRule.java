/*
 * Carries the values for a new recharge rule as one read-only bundle. The constructor takes all
 * ten fields at once, and only getters read them back, so nothing changes after creation. It holds
 * no identifier of its own, only the merchant it belongs to, and its fields match those of
 * MbrRechargeRule one for one.
 */
package com.brivitra.domain.rechargerule.model;

import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.shared.model.Enable;

import java.math.BigDecimal;
import java.util.Date;

public class CreateRechargeRule {

    /**
     *规则名称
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
     * 修改时间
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

    /**
     * Stores every argument as given, with no checks or defaults, so a null name, amount, flag or
     * time stays null. The parameter order is the same as MbrRechargeRule's full constructor, so
     * values can be passed across position by position.
     */
    public CreateRechargeRule(String name, BigDecimal amount, Long giftScore, BigDecimal giftAmount, Enable enable, IsDelete isDelete, Date createTime, Date updateTime, MerchantId merchantId, MbrGiftType mbrGiftType) {
        this.name = name;
        this.amount = amount;
        this.giftScore = giftScore;
        this.giftAmount = giftAmount;
        this.enable = enable;
        this.isDelete = isDelete;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.merchantId = merchantId;
        this.mbrGiftType = mbrGiftType;
    }
}
