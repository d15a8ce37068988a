/*
 * Entity for one points gift exchange by a member under a gift rule. It holds the claim code, the
 * store and staff that handled the claim, and the points stream entry. A record starts unclaimed
 * unless a status is given. claimGoods moves it to claimed exactly once and records when and
 * where, and a second call throws. Timestamps live in the base entity.
 */
package com.brivitra.member.domain.score.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.member.share.member.model.ClaimStatus;
import com.brivitra.member.share.member.model.MbrScoreGiftRecordId;
import com.brivitra.member.share.member.model.MbrScoreGiftRuleId;
import com.brivitra.member.share.member.model.MbrScoreStreamId;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.merchant.MerchantId;

import java.util.Date;

/**
 * 积分兑换记录
 *
 */
public class MbrScoreGiftRecord extends Entity<MbrScoreGiftRecordId> {

    private MemberId memberId;

    private MbrScoreGiftRuleId mbrScoreGiftRuleId;

    private MerchantId merchantId;

    private Long storeId;

    private Long storeUserId;

    private Long merchantUserId;

    private String claimCode;

    private ClaimStatus claimStatus;

    private Date claimTime;

    private MbrScoreStreamId mbrScoreStreamId;

    public MbrScoreGiftRecord(MbrScoreGiftRecordId id, MemberId memberId, MbrScoreGiftRuleId mbrScoreGiftRuleId, MerchantId merchantId,
                              Long storeId, Long storeUserId, Long merchantUserId, Date createTime, Date updateTime, String claimCode,
                              ClaimStatus claimStatus, Date claimTime,MbrScoreStreamId mbrScoreStreamId) {
        super.setId(id);
        this.memberId = memberId;
        this.mbrScoreGiftRuleId = mbrScoreGiftRuleId;
        this.merchantId = merchantId;
        this.storeId = storeId;
        this.storeUserId = storeUserId;
        this.merchantUserId = merchantUserId;
        // Creation and update times are kept in the base entity's Timestamp; the repository reads
        // them back from there when writing a row.
        super.setTimestamp(new Timestamp(createTime, updateTime));
        this.claimCode = claimCode;
        // A null status, for example from an unknown stored code, is treated as unclaimed so a
        // record can always be claimed at least once.
        this.claimStatus = claimStatus == null ? ClaimStatus.UNCLAIM : claimStatus;
        this.claimTime = claimTime;
        this.mbrScoreStreamId = mbrScoreStreamId;
    }

    /**
     * Throws if already claimed, so each claim code can be redeemed only once. Claim time is set
     * to the current time. Store id and store user id are replaced together, and only when storeId
     * is non-null. For example, claimGoods(null, 7L, 9L) keeps the old store and store user and
     * sets only the merchant user to 9. Changes stay on the object until written through the
     * repository.
     */
    public void claimGoods(Long storeId, Long storeUserId, Long merchantUserId) {
        if (this.claimStatus == ClaimStatus.CLAIMED) {
            throw new IllegalStateException("该取货码已领取");
        }
        this.claimStatus = ClaimStatus.CLAIMED;
        this.claimTime = new Date();
        if (storeId != null) {
            this.storeId = storeId;
            this.storeUserId = storeUserId;
        }
        if (merchantUserId != null) {
            this.merchantUserId = merchantUserId;
        }
        super.update();
    }

    public MemberId getMemberId() {
        return memberId;
    }

    public MbrScoreGiftRuleId getMbrScoreGiftRuleId() {
        return mbrScoreGiftRuleId;
    }

    public MerchantId getMerchantId() {
        return merchantId;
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

    public String getClaimCode() {
        return claimCode;
    }

    public ClaimStatus getClaimStatus() {
        return claimStatus;
    }

    public Date getClaimTime() {
        return claimTime;
    }

    public MbrScoreStreamId getMbrScoreStreamId() {
        return mbrScoreStreamId;
    }
}
