/*
 * Holds the three filters MemberQuery uses to find a member through the user-mapping table:
 * merchant, openid and mapping type.
 */
package com.brivitra.member.query.condition;

/**
 * 会员与用户(openid)映射查询条件
 */
public class MbrUserMapingCondition {

    private Long merchantId;

    private String openId;

    /**
     * Compared with the mapping row's type column as given.
     */
    private Byte type;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }
}
