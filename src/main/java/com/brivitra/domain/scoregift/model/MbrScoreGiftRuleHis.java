/*
 * Holds a history record of a score gift rule: a copy of its score, goods name, image URL, count,
 * scope, enable flag and merchant, keyed by its own id and pointing back to the rule through
 * mbrScoreGiftRuleId. The class declares no setters of its own, so apart from the id set through
 * Entity, every field is fixed by whichever constructor built it. MbrScoreGiftRuleHisRepository
 * turns stored rows into these records and inserts new ones.
 */
package com.brivitra.domain.scoregift.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.member.model.MbrScoreGiftRuleHisId;
import com.brivitra.domain.member.model.MbrScoreGiftRuleId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.shared.model.Enable;

import com.brivitra.member.share.score.model.MbrScoreGiftRuleScope;
import java.util.Date;

public class MbrScoreGiftRuleHis extends Entity<MbrScoreGiftRuleHisId> {

    /**
     * Links this record to the rule it was taken from; it is separate from the record's own id.
     */
    private MbrScoreGiftRuleId mbrScoreGiftRuleId;

    private String name;

    private Long score;

    private String goodsName;

    private MbrScoreGiftRuleScope scope;

    private Enable enable;

    private Date createTime;

    private MerchantId merchantId;

    private String imageUrl;

    private Long count;

    public MbrScoreGiftRuleHis(MbrScoreGiftRuleHisId id,
                               MbrScoreGiftRuleId mbrScoreGiftRuleId,
                               String name, Long score, String goodsName,
                               MbrScoreGiftRuleScope scope, Enable enable,
                               Date createTime, MerchantId merchantId , String imageUrl, Long count) {
        this.setId(id);
        this.mbrScoreGiftRuleId = mbrScoreGiftRuleId;
        this.name = name;
        this.score = score;
        this.goodsName = goodsName;
        this.scope = scope;
        this.enable = enable;
        this.createTime = createTime;
        this.merchantId = merchantId;
        this.imageUrl = imageUrl;
        this.count = count;
    }

    /**
     * Creates a new record without an id. Scope is always ALL, enable always ENABLE and createTime
     * the current time, whatever state the referenced rule is in. The name uses the same formula
     * as MbrScoreGiftRule, so score 50 and goods "Pen" give "50积分兑换商品Pen".
     */
    public MbrScoreGiftRuleHis(MbrScoreGiftRuleId mbrScoreGiftRuleId, Long score, String goodsName, MerchantId merchantId,String imageUrl,Long count) {
        this.mbrScoreGiftRuleId = mbrScoreGiftRuleId;
        this.name = score+"积分兑换商品"+goodsName;
        this.score = score;
        this.goodsName = goodsName;
        this.scope = MbrScoreGiftRuleScope.ALL;
        this.enable = Enable.ENABLE;
        this.createTime = new Date();
        this.merchantId = merchantId;
        this.imageUrl = imageUrl;
        this.count = count;
    }

    public MbrScoreGiftRuleId getMbrScoreGiftRuleId() {
        return mbrScoreGiftRuleId;
    }

    public String getName() {
        return name;
    }

    public Long getScore() {
        return score;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public MbrScoreGiftRuleScope getScope() {
        return scope;
    }

    public Enable getEnable() {
        return enable;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Long getCount() {
        return count;
    }
}
