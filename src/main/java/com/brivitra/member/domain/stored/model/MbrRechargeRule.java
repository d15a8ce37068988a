/*
 * Holds a merchant's stored-value recharge rule: the amount to pay and what is given for it, such
 * as score, extra amount, a coupon or a gift type. It also holds its enable and soft-delete state.
 * RechargeRuleRepository builds it from rows and writes it back. The service changes only its
 * name, enable state and delete flag. The other fields are fixed once it is built.
 */
package com.brivitra.member.domain.stored.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.shared.model.Enable;
import com.brivitra.member.share.merchant.MerchantId;
import com.brivitra.member.share.stored.model.IsDelete;
import com.brivitra.member.share.stored.model.MbrGiftType;
import com.brivitra.member.share.stored.model.MbrRechargeRuleId;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 储值规则
 */
public class MbrRechargeRule extends Entity<MbrRechargeRuleId> {

    /**
     * The service rejects a new rule whose name matches a non-deleted rule of the same merchant,
     * so the name works as a key within one merchant.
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
     * 赠送卡券编号
     */
    private String couponNumber;

    /**
     * 赠送卡券名称
     */
    private String giftCoupon;

    /**
     * The service allows only a 0-to-1 or 1-to-0 change of this value. Deleting is allowed only
     * while it is disabled.
     */
    private Enable enable;

    /**
     * Deleting sets this flag and updates the row in place. The counts in RechargeRuleRepository
     * skip rows carrying the delete value.
     */
    private IsDelete isDelete;

    private Date createTime;

    private Date updateTime;

    /**
     * Ties the rule to a merchant. Lookups by rule id are also filtered by this merchant.
     */
    private MerchantId merchantId;

    private MbrGiftType mbrGiftType;

    /**
     * The id is not set here. RechargeRuleRepository assigns it after an insert or when it wraps a
     * loaded row.
     */
    public MbrRechargeRule(String name, BigDecimal amount, Long giftScore, BigDecimal giftAmount, String couponNumber,
                           String giftCoupon, Enable enable, IsDelete isDelete, Date createTime, Date updateTime,
                           MerchantId merchantId, MbrGiftType mbrGiftType) {
        this.name = name;
        this.amount = amount;
        this.giftScore = giftScore;
        this.giftAmount = giftAmount;
        this.couponNumber = couponNumber;
        this.giftCoupon = giftCoupon;
        this.enable = enable;
        this.isDelete = isDelete;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.merchantId = merchantId;
        this.mbrGiftType = mbrGiftType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getCouponNumber() {
        return couponNumber;
    }

    public String getGiftCoupon() {
        return giftCoupon;
    }

    public Enable getEnable() {
        return enable;
    }

    /**
     * The service first checks the current and requested values, then calls this and persists the
     * change through RechargeRuleRepository.update.
     */
    public void setEnable(Enable enable) {
        this.enable = enable;
    }

    public IsDelete getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(IsDelete isDelete) {
        this.isDelete = isDelete;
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
}
