/*
 * Models one coupon held by a member and the status changes it goes through. A claim starts it as
 * UNUSED, with a claim time and a generated verify code. verifySuccess moves it to FROZEN and
 * records the store and time, use marks it USED, unlock turns FROZEN back into UNUSED, and
 * overdueVerifyStatus sets OVERDUE. Each of these changes also calls update() from the Entity
 * base. The second constructor rebuilds an instance from stored values without generating
 * anything; the repository then sets its id and timestamp.
 */
package com.brivitra.member.domain.coupon.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.member.domain.payment.MbrRandomUtils;
import com.brivitra.member.share.coupon.model.MbrCouponId;
import com.brivitra.member.share.coupon.model.MbrHasCouponId;
import com.brivitra.member.share.coupon.model.VerifyStatus;
import com.brivitra.member.share.coupon.model.VerifyTerminal;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.merchant.StoreId;
import com.brivitra.member.share.merchant.StoreUserId;

import java.util.Date;

/**
 * @description: 会员显示拥有的卡券
 **/
public class MbrHasCoupon extends Entity<MbrHasCouponId> {

    private MemberId memberId;

    private MbrCouponId mbrCouponId;

    private VerifyStatus verifyStatus;

    private Date claimTime;

    private StoreId verifyStoreId;

    private StoreUserId verifyStoreUserId;

    private Date verifyTime;

    private VerifyTerminal verifyTerminal;

    private String verifyCode;

    private Date useTime;

    /**
     * Used when a member claims a coupon. The id stays unset until the repository saves it, and
     * the creation and update times both start as now.
     */
    public MbrHasCoupon(MemberId memberId, MbrCouponId mbrCouponId) {
        this.memberId = memberId;
        this.mbrCouponId = mbrCouponId;
        this.verifyStatus = VerifyStatus.UNUSED;
        this.claimTime = new Date();
        // The code comes from MbrRandomUtils and is not checked for uniqueness here. The
        // repository's fromVerifyCode throws if two rows share a code.
        this.verifyCode = this.generateVerifyCode();
        this.setTimestamp(new Timestamp(new Date(), new Date()));
    }

    public void overdueVerifyStatus() {
        this.verifyStatus = VerifyStatus.OVERDUE;
        this.update();
    }

    /**
     * A null store or store user id leaves the matching field as it was instead of clearing it.
     * The verify time is always reset to now.
     */
    public void verifySuccess(Long storeId, Long storeUserId) {
        this.verifyStatus = VerifyStatus.FROZEN;
        if (storeId != null) {
            this.verifyStoreId = new StoreId(storeId);
        }
        if (storeUserId != null) {
            this.verifyStoreUserId = new StoreUserId(storeUserId);
        }
        this.verifyTime = new Date();
        this.update();
    }

    /**
     * Records the use time. Callers in the domain service call this without looking at the current
     * status first.
     */
    public void use() {
        this.verifyStatus = VerifyStatus.USED;
        this.useTime = new Date();
        this.update();
    }

    /**
     * Only a FROZEN coupon can be unlocked. Any other status throws IllegalStateException and
     * leaves the coupon unchanged.
     */
    public void unlock() {
        if (this.verifyStatus != VerifyStatus.FROZEN) {
            throw new IllegalStateException();
        }
        this.verifyStatus = VerifyStatus.UNUSED;
        this.update();
    }

    /**
     * 生成核销码
     */
    private String generateVerifyCode() {
        return MbrRandomUtils.generateMbrCouponVerifyCode();
    }

    public MemberId getMemberId() {
        return memberId;
    }

    public MbrCouponId getMbrCouponId() {
        return mbrCouponId;
    }

    public VerifyStatus getVerifyStatus() {
        return verifyStatus;
    }

    public Date getClaimTime() {
        return claimTime;
    }

    public StoreId getVerifyStoreId() {
        return verifyStoreId;
    }

    public StoreUserId getVerifyStoreUserId() {
        return verifyStoreUserId;
    }

    public Date getVerifyTime() {
        return verifyTime;
    }

    public VerifyTerminal getVerifyTerminal() {
        return verifyTerminal;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public Date getUseTime() {
        return useTime;
    }

    /**
     * Rebuild constructor: it takes every field exactly as given and sets no default status, code
     * or timestamp, so the caller must set the id and timestamp afterwards.
     */
    public MbrHasCoupon(MemberId memberId, MbrCouponId mbrCouponId, VerifyStatus verifyStatus, Date claimTime,
                        StoreId verifyStoreId, StoreUserId verifyStoreUserId, Date verifyTime, VerifyTerminal verifyTerminal,
                        String verifyCode, Date useTime) {
        this.memberId = memberId;
        this.mbrCouponId = mbrCouponId;
        this.verifyStatus = verifyStatus;
        this.claimTime = claimTime;
        this.verifyStoreId = verifyStoreId;
        this.verifyStoreUserId = verifyStoreUserId;
        this.verifyTime = verifyTime;
        this.verifyTerminal = verifyTerminal;
        this.verifyCode = verifyCode;
        this.useTime = useTime;
    }
}
