/*
 * Entity for a merchant's score gift: a given score is exchanged for a named goods item, with a
 * scope, an enabled flag and timestamps. The public constructor creates a new gift: it derives the
 * name, sets scope ALL and enables the gift. The gift gets an id only when
 * ScoreGiftRepository.save runs. Stored gifts are rebuilt through the package-private constructor.
 * enable, disable and updateModifyScoreGift move updateTime forward when they change state.
 */
package com.brivitra.domain.scoregift.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.shared.model.Enable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 积分赠送
 */
public class ScoreGift extends Entity<ScoreGiftId> {

    /**
     * 商户
     */
    private MerchantId merchantId;

    /**
     * 赠送名称
     */
    private String name;

    /**
     * 积分
     */
    private BigDecimal score;

    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 适用场景
     */
    private ScoreGiftScope scope;

    /**
     * 是否启用
     */
    private Enable enable;


    private Date createTime;

    private Date updateTime;

    /**
     * Package-private so that code in this package, such as the repository, can rebuild a gift
     * with its stored id and timestamps. It copies each argument as given.
     */
    ScoreGift(ScoreGiftId id, MerchantId merchantId, String name, BigDecimal score, String goodsName,
             ScoreGiftScope scope, Enable enable, Date createTime, Date updateTime) {
        this.setId(id);
        this.merchantId = merchantId;
        this.name = name;
        this.score = score;
        this.goodsName = goodsName;
        this.scope = scope;
        this.enable = enable;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public ScoreGift(MerchantId merchantId,BigDecimal score,String goodsName){
        this.merchantId = merchantId;
        // The name is the score's string form, then a fixed phrase, then goodsName. For example,
        // score 100 with goods Tea yields 100积分兑换商品Tea; a score with scale 100.00 would appear as
        // 100.00.
        this.name = score + "积分兑换商品" + goodsName;
        this.score = score;
        this.goodsName = goodsName;
        this.createTime = new Date();
        this.updateTime = new Date();
        this.scope = ScoreGiftScope.ALL;
        // enable is still null at this point, so this call sets ENABLE and refreshes updateTime
        // again.
        this.enable();
    }

    public void enable(){
        // The inequality alone already covers null. A gift that is already ENABLE keeps its
        // updateTime, so repeated calls do not count as a change.
        if(this.enable == null || this.enable != Enable.ENABLE){
            this.enable = Enable.ENABLE;
            this.updateTime = new Date();
        }
    }

    public void disable(){
        if(this.enable == null || this.enable != Enable.DISABLE){
            this.enable = Enable.DISABLE;
            this.updateTime = new Date();
        }
    }

    public void updateModifyScoreGift(BigDecimal score, String goodsName){
        this.score = score;
        this.goodsName = goodsName;
        // Rebuilds the name in the same form as the public constructor, so the name keeps tracking
        // score and goodsName. updateTime changes even when the new values equal the old ones.
        this.name = score + "积分兑换商品" + goodsName;
        this.updateTime = new Date();
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getScore() {
        return score;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public ScoreGiftScope getScope() {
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

    @Override
    public String toString() {
        return "ScoreGift(merchantId=" + this.getMerchantId() + ", name=" + this.getName() + ", score=" + this.getScore() + ", goodsName=" + this.getGoodsName() + ", scope=" + this.getScope() + ", enable=" + this.getEnable() + ", createTime=" + this.getCreateTime() + ", updateTime=" + this.getUpdateTime() + ")";
    }
}
