/*
 * Holds one member's score record tied to a score gift: the goods name, the full score, the part
 * still available, the score type, the merchant and merchant user, operation details and
 * timestamps. A record is built in one of two ways. The package-level constructor restores one
 * from stored values, id included. The public constructor makes a new one, stamping both times
 * with the current moment and leaving the id unset. MemberScoreGiftRepository.save reads the
 * record through the getters and then assigns the generated id, and no field declared here changes
 * after construction.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.merchant.model.MerchantUserId;
import com.brivitra.domain.scoregift.model.ScoreGiftId;
import com.brivitra.domain.scoregift.model.ScoreType;

import java.math.BigDecimal;
import java.util.Date;

public class MemberScoreGift extends Entity<MemberScoreGiftId> {

    private MemberId memberId;

    private ScoreGiftId scoreGiftId;

    /**
     * Full score of the record; availableScore is passed in separately by callers, so the two
     * values can differ.
     */
    private BigDecimal score;

    private String goodsName;

    private ScoreType scoreType;

    private MerchantId merchantId;

    private OperationInfo operationInfo;

    private Date createTime;

    private Date updateTime;

    /**
     * 有效分值
     */
    private BigDecimal availableScore;

    private MerchantUserId merchantUserId;

    /**
     * Rebuilds a record from every stored value, id and both timestamps included; being
     * package-private, it can only be called from code in this package.
     */
    MemberScoreGift(MemberScoreGiftId id,
                    MemberId memberId,
                    ScoreGiftId scoreGiftId,
                    BigDecimal score,
                    String goodsName,
                    ScoreType scoreType,
                    MerchantId merchantId,
                    OperationInfo operationInfo,
                    Date createTime,
                    Date updateTime,
                    BigDecimal availableScore,
                    MerchantUserId merchantUserId
    ){
        this.setId(id);
        this.memberId = memberId;
        this.scoreGiftId = scoreGiftId;
        this.score = score;
        this.goodsName = goodsName;
        this.scoreType = scoreType;
        this.merchantId = merchantId;
        this.operationInfo = operationInfo;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.availableScore = availableScore;
        this.merchantUserId = merchantUserId;
    }

    /**
     * 新建积分记录
     * @param memberId  memberId
     * @param scoreGiftId   scoreGiftId
     * @param score 积分分值
     * @param goodsName 商品名字
     * @param merchantId    merchantId
     * @param operationInfo 操作信息
     * @param availableScore 该笔有效积分
     * @param scoreType 积分类型
     * @param merchantUserId merchantUserId
     */
    public MemberScoreGift(MemberId memberId, ScoreGiftId scoreGiftId, BigDecimal score,
                           String goodsName, MerchantId merchantId, OperationInfo operationInfo,
                           BigDecimal availableScore, ScoreType scoreType,MerchantUserId merchantUserId) {
        // No id is set here; MemberScoreGiftRepository.save assigns one after the row is inserted.
        this.memberId = memberId;
        this.scoreGiftId = scoreGiftId;
        this.score = score;
        this.goodsName = goodsName;
        this.scoreType = ScoreType.EXCHANGE;
        this.merchantId = merchantId;
        this.operationInfo = operationInfo;
        this.availableScore = availableScore;
        this.scoreType = scoreType;
        // Both timestamps start at the current time, but they come from two separate Date calls,
        // so they can differ by a millisecond.
        this.createTime = new Date();
        this.updateTime = new Date();
        this.merchantUserId= merchantUserId;
    }

    public MemberId getMemberId() {
        return memberId;
    }

    public ScoreGiftId getScoreGiftId() {
        return scoreGiftId;
    }

    public BigDecimal getScore() {
        return score;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public ScoreType getScoreType() {
        return scoreType;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public OperationInfo getOperationInfo() {
        return operationInfo;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public BigDecimal getAvailableScore() {
        return availableScore;
    }

    public MerchantUserId getMerchantUserId() {
        return merchantUserId;
    }
}
