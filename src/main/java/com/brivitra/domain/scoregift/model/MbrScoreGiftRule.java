/*
 * Models a points-for-goods exchange rule owned by a merchant, with a score cost, goods name,
 * image URL, count, scope and enable flag. One constructor rebuilds a stored rule from every
 * field, and the other creates a fresh rule without an id, which MbrScoreGiftRuleRepository.save
 * assigns after the insert. The display name is always derived from score and goods name, both on
 * creation and in updateModifyScoreGift, so the two stay in step.
 */
package com.brivitra.domain.scoregift.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.member.model.MbrScoreGiftRuleId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.shared.model.Enable;

import com.brivitra.member.share.score.model.MbrScoreGiftRuleScope;
import java.util.Date;

// 积分兑换规则(兑换商品)
public class MbrScoreGiftRule extends Entity<MbrScoreGiftRuleId> {

    private String name;

    private Long score;

    private String goodsName;

    private MbrScoreGiftRuleScope scope;

    private Enable enable;

    private Date createTime;

    private Date updateTime;

    private MerchantId merchantId;

    private String imageUrl;

    private Long count;

    public MbrScoreGiftRule(MbrScoreGiftRuleId id, String name, Long score, String goodsName, MbrScoreGiftRuleScope scope, Enable enable, Date createTime, Date updateTime, MerchantId merchantId,String imageUrl,Long count) {
        this.setId(id);
        this.name = name;
        this.score = score;
        this.goodsName = goodsName;
        this.scope = scope;
        this.enable = enable;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.merchantId = merchantId;
        this.imageUrl = imageUrl;
        this.count = count;
    }

    /**
     * Creates a new rule: the id stays unset until the repository saves it, scope is fixed to ALL
     * and enable() switches it on. For score 100 and goods "Mug" the name becomes "100积分兑换商品Mug";
     * a null score gives "null积分兑换商品Mug" through string concatenation.
     */
    public MbrScoreGiftRule(MerchantId merchantId,Long score, String goodsName,String imageUrl,Long count) {
        this.merchantId = merchantId;

        this.name = score+"积分兑换商品"+goodsName;
        this.score = score;
        this.goodsName = goodsName;
        this.createTime = new Date();
        this.updateTime = new Date();
        this.scope = MbrScoreGiftRuleScope.ALL;
        this.imageUrl =imageUrl;
        this.count = count;
        this.enable();
    }

    public void enable() {
        // Sets ENABLE whenever the flag is null or holds any other value, so repeated calls leave
        // it unchanged; disable() mirrors this for DISABLE.
        if (this.enable == null || this.enable != Enable.ENABLE) {
            this.enable = Enable.ENABLE;
        }
    }

    public void disable() {
        if (this.enable == null || this.enable != Enable.DISABLE) {
            this.enable = Enable.DISABLE;
        }
    }

    /**
     * Replaces the editable fields and rebuilds the name with the same formula as the creating
     * constructor; scope, enable, merchant and creation time keep their values, and only
     * updateTime moves to now.
     */
    public void updateModifyScoreGift(Long score, String goodsName,String imageUrl, Long count) {
        this.score = score;
        this.goodsName = goodsName;
        this.count = count;
        this.imageUrl = imageUrl;
        this.name = score+"积分兑换商品"+goodsName;
        updateTime = new Date();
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

    public Date getUpdateTime() {
        return updateTime;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public String getImageUrl() { return imageUrl; }

    public Long getCount() { return count; }
}
