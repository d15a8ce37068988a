/*
 * Carries the input for creating a recharge rule: the recharge amount and what it grants (score,
 * extra amount, coupons), its gift strategy type, the enable and logical-delete flags, both
 * timestamps and the owning merchant. All twelve values are set once through the constructor and
 * read through getters. With no setters, an instance cannot be changed after it is built.
 */
package com.brivitra.member.domain.stored.model;

import com.brivitra.domain.shared.model.Enable;
import com.brivitra.member.share.merchant.MerchantId;
import com.brivitra.member.share.stored.model.IsDelete;
import com.brivitra.member.share.stored.model.MbrGiftType;

import java.math.BigDecimal;
import java.util.Date;

public class CreateRechargeRule {

    /**
     * 规则名称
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
     * 优惠券编号
     */
    private String couponNumber;
    /**
     *  赠送券
     */
    private String giftCoupon;
    /**
     *  是否启用
     */
    private Enable enable;
    /**
     * 逻辑删除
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
     * 归属商家
     */
    private MerchantId merchantId;
    /**
     * 赠送策略类型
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

    public String getCouponNumber() {
        return couponNumber;
    }

    public String getGiftCoupon() {
        return giftCoupon;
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
     * Arguments are stored as given, with no null or range checks. Several neighbours share a
     * type: amount and giftAmount are both BigDecimal, couponNumber and giftCoupon are both
     * String, and createTime and updateTime are both Date. Swapped arguments therefore still
     * compile, so call sites must keep this exact order.
     */
    public CreateRechargeRule(String name, BigDecimal amount,
                              Long giftScore, BigDecimal giftAmount,
                              String couponNumber, String giftCoupon,
                              Enable enable, IsDelete isDelete,
                              Date createTime, Date updateTime,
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
}
