/*
 * Records a member's claim of a score gift rule. The constructor turns the typed store, store-user
 * and merchant-user ids into plain Long values, and the claim date becomes the create time. Only
 * getters are declared, so the record's values are fixed when it is built.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.merchant.model.MerchantUserId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.merchant.model.StoreUserId;

import java.util.Date;

/**
 * Description： 积分赠送领取记录
 **/
public class MbrScoreGiftRecord extends Entity<MbrScoreGiftRecordId> {
    /**
     * 会员id
     */
    private MemberId memberId;

    /**
     * 积分赠送规则
     */
    private MbrScoreGiftRuleId mbrScoreGiftRuleId;

    /**
     * 领取的商户-门店
     */
    private Long storeId;

    /**
     * 领取的商户-门店 - 用户
     */
    private Long storeUserId;

    /**
     * 商户-用户
     */
    private Long merchantUserId;

    /**
     * 领取时间
     */
    private Date createTime;

    /**
     * 编辑时间
     */
    private Date updateTime;

    /**
     * The parameter order puts merchantUserId before storeUserId, so callers must keep that order.
     * A null typed id is stored as null.
     */
    public MbrScoreGiftRecord(MemberId id,
                              MbrScoreGiftRuleId mbrScoreGiftRuleId,
                              StoreId storeId,
                              MerchantUserId merchantUserId,
                              StoreUserId storeUserId,
                              Date date) {
        this.memberId = id;
        this.mbrScoreGiftRuleId = mbrScoreGiftRuleId;
        this.storeId = storeId == null?null:storeId.getId();
        this.merchantUserId = merchantUserId == null?null:merchantUserId.getId();
        this.storeUserId = storeUserId == null?null:storeUserId.getId();
        this.createTime = date;
    }

    public MemberId getMemberId() {
        return memberId;
    }

    public MbrScoreGiftRuleId getMbrScoreGiftRuleId() {
        return mbrScoreGiftRuleId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public Long getStoreUserId() {
        return storeUserId;
    }

    public Long getMerchantUserId() {
        return merchantUserId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Nothing in this class assigns updateTime, so this getter returns null unless something
     * outside the class sets the field.
     */
    public Date getUpdateTime() {
        return updateTime;
    }
}
