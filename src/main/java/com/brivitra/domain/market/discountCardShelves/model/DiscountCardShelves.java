/*
 * Holds a card shelf setup for one WeChat public account user and merchant: a background image, an
 * announcement and a card id string. One constructor takes only the public user id, for use as a
 * lookup example. Another creates a new shelf stamped now, and a third restores one with its
 * stored times. editDiscountCardShelves replaces the three display fields and refreshes
 * updateTime. The public user and merchant have no setters, so they are fixed once the shelf is
 * built.
 */
package com.brivitra.domain.market.discountCardShelves.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;

import java.util.Date;

public class DiscountCardShelves extends Entity<DiscountCardShelvesId> {

    private WxPublicUserInfoId publicUserId;
    private String backgroundImg;
    private String announcement;
    private String discountCardId;
    private MerchantId merchantId;
    private Date createTime;
    private Date updateTime;


    /**
     * Every other field stays null; DiscountCardShelvesRepository.infoByMerchantId reads only the
     * public user id from such an object.
     */
    public DiscountCardShelves(WxPublicUserInfoId publicUserId) {
        this.publicUserId = publicUserId;
    }

    /**
     * Both timestamps come from separate Date calls, so they may differ by a millisecond.
     */
    public DiscountCardShelves(WxPublicUserInfoId publicUserId, String backgroundImg, String announcement, String discountCardId, MerchantId merchantId) {
        this.publicUserId = publicUserId;
        this.backgroundImg = backgroundImg;
        this.announcement = announcement;
        this.discountCardId = discountCardId;
        this.merchantId = merchantId;
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * Each field is replaced as given, null included, and createTime is kept.
     */
    public void editDiscountCardShelves(String backgroundImg, String announcement, String discountCardId) {
        this.backgroundImg = backgroundImg;
        this.announcement = announcement;
        this.discountCardId = discountCardId;
        this.updateTime = new Date();
    }

    public WxPublicUserInfoId getPublicUserId() {
        return publicUserId;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getDiscountCardId() {
        return discountCardId;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Takes the timestamps as stored instead of stamping the current time.
     */
    public DiscountCardShelves(WxPublicUserInfoId publicUserId, String backgroundImg, String announcement, String discountCardId, MerchantId merchantId, Date createTime, Date updateTime) {
        this.publicUserId = publicUserId;
        this.backgroundImg = backgroundImg;
        this.announcement = announcement;
        this.discountCardId = discountCardId;
        this.merchantId = merchantId;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
