/*
 * Holds a reply message tied to one public-account record and one merchant, with a type, content
 * text, an in-use flag string and create and update times. The short constructor builds a query
 * probe whose in-use flag is preset to "1", which WxPublicReplyMessageRepository.infoByIsInUse
 * filters on. The full constructor rebuilds an entity from stored values. There are no setters, so
 * the fields are fixed once the object is built.
 */
package com.brivitra.domain.wxPublicReplyMessage.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;

import java.util.Date;

public class WxPublicReplyMessage extends Entity<WxPublicReplyMessageId> {


    private WxPublicUserInfoId publicUserId;
    private MerchantId merchantId;
    private String type;
    private String content;
    private String isInUse;
    private Date createTime;
    private Date updateTime;

    public WxPublicUserInfoId getPublicUserId() {
        return publicUserId;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getIsInUse() {
        return isInUse;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Type, content and both times stay null, and only the in-use flag gets a value, so a probe
     * built here matches rows flagged "1".
     */
    public WxPublicReplyMessage(WxPublicUserInfoId publicUserId,MerchantId merchantId) {
        this.publicUserId = publicUserId;
        this.merchantId = merchantId;
        this.isInUse = "1";
    }

    public WxPublicReplyMessage(WxPublicUserInfoId publicUserId, MerchantId merchantId, String type, String content, String isInUse, Date createTime, Date updateTime) {
        this.publicUserId = publicUserId;
        this.merchantId = merchantId;
        this.type = type;
        this.content = content;
        this.isInUse = isInUse;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
