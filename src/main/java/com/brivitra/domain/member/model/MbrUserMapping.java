/*
 * Entity tying a member to a merchant together with the user's openid, mopenid and a mapping type.
 * After construction only the two openid strings and the member can change; merchant and type stay
 * fixed.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Objects;

/**
 * 用户会员映射关系
 */
public class MbrUserMapping extends Entity<MbrUserMappingId> {

    /**
     * 商家ID
     */
    private MerchantId merchantId;

    /**
     * 会员ID
     */
    private MemberId memberId;

    /**
     * 用户openid
     */
    private String openId;

    /**
     * 用户mopenId
     */
    private String mopenId;

    /**
     * 用户映射类型
     */
    private MbrUserMappingType type;

    /**
     * Does not set the id.
     */
    public MbrUserMapping( MemberId memberId, MerchantId merchantId, String openId,
                          String mopenId, MbrUserMappingType type) {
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
     * 修改memberId
     * @param memberId
     */
    public void modifyMemberId(MemberId memberId) {
        // Unlike the two openid modifiers, which accept null, a null member id throws
        // NullPointerException here.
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
     * Leaves every field null.
     */
    public MbrUserMapping() {}
}
