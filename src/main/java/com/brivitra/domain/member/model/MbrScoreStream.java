/*
 * Holds one record of a change to a member's score: the amount, its MbrScoreType, the balance
 * after the change, and optional links to a stored-value entry, a gift rule, pay and refund order
 * numbers, a store, a store user and a merchant user. It is a mutable bean with a public getter
 * and setter for every field. Several constructors fill different subsets of fields and leave the
 * rest null. Only the first constructor assigns the entity id, and the repository uses it to
 * rebuild a stored row. Entries built with the other constructors have no id until the
 * repository's save assigns one.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.merchant.model.MerchantUserId;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.domain.merchant.model.StoreUserId;
import com.brivitra.domain.scoregift.model.MbrScoreType;

import java.util.Date;

/**
 * Identity comes from the Entity base class through setId and getId; this class itself declares no
 * equals, hashCode or validation.
 */
public class MbrScoreStream extends Entity<MbrScoreStreamId> {

    private MemberId memberId;
    private Long score;
    private MbrScoreType type;
    private MbrStoredStreamId mbrStoredStreamId;
    private MbrScoreGiftRuleId mbrScoreGiftRuleId;
    private String orderRefundNum;
    private String orderPayNum;
    /**
     * Balance after this entry is applied, kept apart from score, which is the entry's own amount;
     * the refund constructor fills it from its availableScore argument.
     */
    private Long postTradingScore;
    private StoreId storeId;
    private StoreUserId storeUserId;
    private MerchantUserId merchantUserId;
    private String remark;
    /**
     * The repository's save stamps the creation time on the stored row, not on this field, and its
     * wrap does not pass it, so only the Date-taking constructors and the setter set it.
     */
    private Date createTime;

    /**
     * The full constructor, and the only one that assigns an id; the repository's wrap uses it to
     * rebuild a stored row, and it leaves createTime unset.
     */
    public MbrScoreStream(MbrScoreStreamId mbrScoreStreamId, MemberId memberId, Long score, MbrScoreType type, MbrStoredStreamId mbrStoredStreamId,
                          MbrScoreGiftRuleId mbrScoreGiftRuleId, String orderRefundNum, String orderPayNum, Long postTradingScore,
                          StoreId storeId, StoreUserId storeUserId, MerchantUserId merchantUserId, String remark) {
        setId(mbrScoreStreamId);
        this.memberId = memberId;
        this.score = score;
        this.type = type;
        this.mbrStoredStreamId = mbrStoredStreamId;
        this.mbrScoreGiftRuleId = mbrScoreGiftRuleId;
        this.orderRefundNum = orderRefundNum;
        this.orderPayNum = orderPayNum;
        this.postTradingScore = postTradingScore;
        this.storeId = storeId;
        this.storeUserId = storeUserId;
        this.merchantUserId = merchantUserId;
        this.remark = remark;
    }

    /**
     * Builds an entry without an id and with createTime placed between postTradingScore and
     * storeId; the last constructor takes the same types with createTime as the final argument, so
     * argument position alone decides which overload runs.
     */
    public MbrScoreStream(MemberId memberId, Long score, MbrScoreType type, MbrStoredStreamId mbrStoredStreamId, MbrScoreGiftRuleId mbrScoreGiftRuleId, String orderRefundNum, String orderPayNum, Long postTradingScore, Date createTime, StoreId storeId, StoreUserId storeUserId, MerchantUserId merchantUserId, String remark) {
        this.memberId = memberId;
        this.score = score;
        this.type = type;
        this.mbrStoredStreamId = mbrStoredStreamId;
        this.mbrScoreGiftRuleId = mbrScoreGiftRuleId;
        this.orderRefundNum = orderRefundNum;
        this.orderPayNum = orderPayNum;
        this.postTradingScore = postTradingScore;
        this.createTime = createTime;
        this.storeId = storeId;
        this.storeUserId = storeUserId;
        this.merchantUserId = merchantUserId;
        this.remark = remark;
    }

    public MemberId getMemberId() {
        return memberId;
    }

    public Long getScore() {
        return score;
    }

    public MbrScoreType getType() {
        return type;
    }

    public MbrStoredStreamId getMbrStoredStreamId() {
        return mbrStoredStreamId;
    }

    public MbrScoreGiftRuleId getMbrScoreGiftRuleId() {
        return mbrScoreGiftRuleId;
    }

    public String getOrderRefundNum() {
        return orderRefundNum;
    }

    public String getOrderPayNum() {
        return orderPayNum;
    }

    public Long getPostTradingScore() {
        return postTradingScore;
    }

    public StoreId getStoreId() {
        return storeId;
    }

    public StoreUserId getStoreUserId() {
        return storeUserId;
    }

    public MerchantUserId getMerchantUserId() {
        return merchantUserId;
    }

    public String getRemark() {
        return remark;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setMemberId(MemberId memberId) {
        this.memberId = memberId;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    public void setType(MbrScoreType type) {
        this.type = type;
    }

    public void setMbrStoredStreamId(MbrStoredStreamId mbrStoredStreamId) {
        this.mbrStoredStreamId = mbrStoredStreamId;
    }

    public void setMbrScoreGiftRuleId(MbrScoreGiftRuleId mbrScoreGiftRuleId) {
        this.mbrScoreGiftRuleId = mbrScoreGiftRuleId;
    }

    public void setOrderRefundNum(String orderRefundNum) {
        this.orderRefundNum = orderRefundNum;
    }

    public void setOrderPayNum(String orderPayNum) {
        this.orderPayNum = orderPayNum;
    }

    public void setPostTradingScore(Long postTradingScore) {
        this.postTradingScore = postTradingScore;
    }

    public void setStoreId(StoreId storeId) {
        this.storeId = storeId;
    }

    public void setStoreUserId(StoreUserId storeUserId) {
        this.storeUserId = storeUserId;
    }

    public void setMerchantUserId(MerchantUserId merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Minimal constructor that sets only member, score and type, so every other field, including
     * the id, stays null until setters run. The repository's unbox dereferences memberId and type,
     * so these two must be non-null before save or update.
     */
    public MbrScoreStream(MemberId memberId, Long score, MbrScoreType type) {
        this.memberId = memberId;
        this.score = score;
        this.type = type;
    }

    /**
     * 退款时 添加积分流水使用的构造器
     *
     * @param id
     * @param refund
     * @param currentRefundAmount
     * @param availableScore
     */
    public MbrScoreStream(MemberId id, MbrScoreType refund, Long currentRefundAmount, Long availableScore, StoreId storeId, StoreUserId storeUserId, MerchantUserId merchantUserId, MbrScoreGiftRuleId mbrScoreGiftRuleId) {
        // Argument order differs from the other constructors: type comes before score, and
        // availableScore becomes postTradingScore. Order numbers, remark, the stored-stream id and
        // createTime stay null.
        this.memberId = id;
        this.type = refund;
        this.score = currentRefundAmount;
        this.postTradingScore = availableScore;
        this.storeId = storeId;
        this.storeUserId = storeUserId;
        this.merchantUserId = merchantUserId;
        this.mbrScoreGiftRuleId = mbrScoreGiftRuleId;
    }

    /**
     * Same fields as the constructor that takes createTime ninth, but with createTime as the last
     * argument; it also leaves the id unset.
     */
    public MbrScoreStream(MemberId memberId, Long score, MbrScoreType type, MbrStoredStreamId mbrStoredStreamId, MbrScoreGiftRuleId mbrScoreGiftRuleId, String orderRefundNum, String orderPayNum, Long postTradingScore, StoreId storeId, StoreUserId storeUserId, MerchantUserId merchantUserId, String remark, Date createTime) {
        this.memberId = memberId;
        this.score = score;
        this.type = type;
        this.mbrStoredStreamId = mbrStoredStreamId;
        this.mbrScoreGiftRuleId = mbrScoreGiftRuleId;
        this.orderRefundNum = orderRefundNum;
        this.orderPayNum = orderPayNum;
        this.postTradingScore = postTradingScore;
        this.storeId = storeId;
        this.storeUserId = storeUserId;
        this.merchantUserId = merchantUserId;
        this.remark = remark;
        this.createTime = createTime;
    }
}
