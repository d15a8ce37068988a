/*
 * Groups three related Long ids for one application: an account id, the merchant id from the
 * channel application and a merchant-detail id. Each is a nullable wrapper, so an unset id reads
 * back as null rather than 0.
 */
package com.brivinia.agent.applyPay.xyBank;

public class ApplyAllId {
    /** 后台走进姿势返回的id */
    private Long xingyeAccountId;
    /** 渠道申请的商户id */
    private Long xingyeMerchantId;
    /** 兴业商户详细信息id */
    private Long xingyeMerchantDetailId;

    public Long getXingyeAccountId() {
        return xingyeAccountId;
    }

    public void setXingyeAccountId(Long xingyeAccountId) {
        this.xingyeAccountId = xingyeAccountId;
    }

    public Long getXingyeMerchantId() {
        return xingyeMerchantId;
    }

    public void setXingyeMerchantId(Long xingyeMerchantId) {
        this.xingyeMerchantId = xingyeMerchantId;
    }

    /**
     * A null here means the detail id was never set, since the field has no default value.
     */
    public Long getXingyeMerchantDetailId() {
        return xingyeMerchantDetailId;
    }

    public void setXingyeMerchantDetailId(Long xingyeMerchantDetailId) {
        this.xingyeMerchantDetailId = xingyeMerchantDetailId;
    }
}
