/*
 * Links a member to an openid and a mopenid within one merchant and mapping type, as an entity
 * whose id type is MbrUserMappingId. After construction, only the two ids and the member can be
 * changed, while the merchant and type stay as the constructor set them.
 */
package com.brivitra.member.domain.member.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.member.share.member.model.MbrUserMappingId;
import com.brivitra.member.share.member.model.MbrUserMappingType;
import com.brivitra.member.share.member.model.MemberId;
import com.brivitra.member.share.merchant.MerchantId;

import java.util.Objects;

public class MbrUserMapping extends Entity<MbrUserMappingId> {

    /**
     * 会员id
     */
    private MemberId memberId;

    /**
     * 商户id
     */
    private MerchantId merchantId;

    /**
     * openid
     */
    private String openId;

    /**
     * mopenid
     */
    private String mopenId;

    /**
     * 类型
     */
    private MbrUserMappingType type;

    public MbrUserMapping(MemberId memberId, MerchantId merchantId, String openId, String mopenId, MbrUserMappingType type) {
        this.memberId = memberId;
        this.merchantId = merchantId;
        this.openId = openId;
        this.mopenId = mopenId;
        this.type = type;
    }

    /**
     * 修改openid
     * @param openId
     */
    public void modifyOpenid(String openId) {
        this.openId = openId;
    }

    /**
     * 修改mopenid
     * @param mopenId
     */
    public void modifyMopenid(String mopenId) {
        this.mopenId = mopenId;
    }

    /**
     * Rejects null with a NullPointerException, whereas the two openid modifiers accept null.
     */
    public void modifyMemberId(MemberId memberId) {
        Objects.requireNonNull(memberId);
        this.memberId = memberId;
    }

    public MemberId getMemberId() {
        return memberId;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getMopenId() {
        return mopenId;
    }

    public MbrUserMappingType getType() {
        return type;
    }
    /**
     * No-argument constructor that leaves every field null, including the type.
     */
    public MbrUserMapping(){}
}
