/*
 * A member score ledger entry: one record of a score change for a member, holding the score
 * amount, its type and the balance after the trade. It also holds optional links to a payment
 * order, a refund order, a stored-value stream, a gift rule, and the merchant user, store and
 * store staff involved. The constructor fills every field except the identity, which
 * MbrScoreStreamRepository sets through setId after an insert or when loading a row. Every field
 * also has a public setter, so a loaded entry can be changed and written back through the
 * repository's update.
 */
package com.brivitra.member.domain.score.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.member.share.member.model.MbrScoreGiftRuleId;
import com.brivitra.member.share.member.model.MbrScoreStreamId;
import com.brivitra.member.share.member.model.MbrStoredStreamId;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.score.model.MbrScoreType;

/**
 * 会员积分流水
 *
 */
public class MbrScoreStream extends Entity<MbrScoreStreamId> {


    /**
     * 积分值
     */
    private Long score;

    /**
     * 类型
     */
    private MbrScoreType type;


    /**
     * 会员id
     */
    private MemberId memberId;

    /**
     * 退款订单号
     */
    private String orderRefundNum;


    /**
     * 支付订单号
     */
    private String orderPayNum;

    /**
     * 交易后积分
     */
    private Long postTradingScore;

    /**
     * 备注
     */
    private String remark;

    /**
     * 支付方式
     */
    private PayEntry payEntry;

    /**
     * 商家用户id
     */
    private Long merchantUserId;

    /**
     * 门店员工id
     */
    private Long storeUserId;

    /**
     * 门店id
     */
    private Long storeId;

    /**
     * 储值流水id
     */
    private MbrStoredStreamId mbrStoredStreamId;

    /**
     * 积分礼品规则id
     */
    private MbrScoreGiftRuleId mbrScoreGiftRuleId;


    public MemberId getMemberId() {
        return memberId;
    }

    public Long getScore() {
        return score;
    }

    public MbrScoreType getType() {
        return type;
    }

    /**
     * Null when the entry is not tied to a stored-value stream; the repository writes this column
     * only when it is set and maps a null column back to null.
     */
    public MbrStoredStreamId getMbrStoredStreamId() {
        return mbrStoredStreamId;
    }

    /**
     * Null when no gift rule applies, handled the same way as the stored-stream link.
     */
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

    public String getRemark() {
        return remark;
    }

    public PayEntry getPayEntry() {
        return payEntry;
    }

    public Long getMerchantUserId() {
        return merchantUserId;
    }

    public Long getStoreUserId() {
        return storeUserId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setMemberId(MemberId memberId) {
        this.memberId = memberId;
    }

    /**
     * No check is made on sign or range; the value set here is what the repository persists.
     */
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPayEntry(PayEntry payEntry) {
        this.payEntry = payEntry;
    }

    public void setMerchantUserId(Long merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public void setStoreUserId(Long storeUserId) {
        this.storeUserId = storeUserId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    /**
     * The id is left unset here, so a newly built entry has no identity until
     * MbrScoreStreamRepository.save assigns one. memberId and type must be non-null for the entry
     * to be persisted, because the repository dereferences both; the remaining arguments may be
     * null.
     */
    public MbrScoreStream(MemberId memberId, Long score, MbrScoreType type, MbrStoredStreamId mbrStoredStreamId, MbrScoreGiftRuleId mbrScoreGiftRuleId, String orderRefundNum, String orderPayNum, Long postTradingScore, String remark, PayEntry payEntry, Long merchantUserId, Long storeUserId, Long storeId) {
        this.memberId = memberId;
        this.score = score;
        this.type = type;
        this.mbrStoredStreamId = mbrStoredStreamId;
        this.mbrScoreGiftRuleId = mbrScoreGiftRuleId;
        this.orderRefundNum = orderRefundNum;
        this.orderPayNum = orderPayNum;
        this.postTradingScore = postTradingScore;
        this.remark = remark;
        this.payEntry = payEntry;
        this.merchantUserId = merchantUserId;
        this.storeUserId = storeUserId;
        this.storeId = storeId;
    }
}
