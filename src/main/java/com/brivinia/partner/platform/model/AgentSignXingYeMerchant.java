/*
 * Mutable holder of a merchant record's values with plain getters and setters; no method reads one
 * field to compute another.
 */
package com.brivinia.partner.platform.model;

public class AgentSignXingYeMerchant {
    /**
     * id and merchantId are separate Long values; this class does not relate them or require
     * either one to be set.
     */
    private Long id;

    /**
     * chPayAuth and mchDealType are Integer wrappers, so they read as null until set rather than
     * defaulting to zero, and no range is enforced.
     */
    private Integer chPayAuth;

    private String feeType;

    private Integer mchDealType;

    private String mchId;

    private Long merchantId;

    private String name;

    private String remark;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getChPayAuth() {
        return chPayAuth;
    }

    public void setChPayAuth(Integer chPayAuth) {
        this.chPayAuth = chPayAuth;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public Integer getMchDealType() {
        return mchDealType;
    }

    public void setMchDealType(Integer mchDealType) {
        this.mchDealType = mchDealType;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * isHaveWxPublic is a Byte, not a boolean, so it can hold null or any value from -128 to 127;
     * nothing here limits it to two states.
     */
    private Byte isHaveWxPublic;

    public Byte getIsHaveWxPublic() {
        return isHaveWxPublic;
    }

    public void setIsHaveWxPublic(Byte isHaveWxPublic) {
        this.isHaveWxPublic = isHaveWxPublic;
    }
}
