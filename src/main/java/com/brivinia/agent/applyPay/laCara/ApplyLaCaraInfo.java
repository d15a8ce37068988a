package com.brivinia.agent.applyPay.laCara;


/**
 * 拉卡拉申请详情：返回给页面的信息加上商户、支付通道与联系人
 */
public class ApplyLaCaraInfo extends ApplyLaCaraInfoReturn {
    /** 商户id */
    private Long merchantId;
    /** 支付通道id */
    private Integer payChannelId;
    /** 商户名称 */
    private String merchantName;
    /** 联系人 */
    private String contact;
    /** 联系电话 */
    private String mobilePhone;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(Integer payChannelId) {
        this.payChannelId = payChannelId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
