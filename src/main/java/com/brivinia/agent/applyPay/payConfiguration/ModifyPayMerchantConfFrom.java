/*
 * Request holder for changing a merchant's pay settings: one merchant id plus a list of
 * ModifyPayMerchantConf entries, each with type, order and channel.
 */
package com.brivinia.agent.applyPay.payConfiguration;

import java.util.List;

public class ModifyPayMerchantConfFrom {
    /** 商家id */
    private Long merchantId;
    /** pay_merchant_conf信息集合 */
    private List<ModifyPayMerchantConf> modifyPayMerchantConfs;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public List<ModifyPayMerchantConf> getModifyPayMerchantConfs() {
        return modifyPayMerchantConfs;
    }

    /**
     * The caller's list reference is stored as is, so later changes to that list are seen through
     * getModifyPayMerchantConfs.
     */
    public void setModifyPayMerchantConfs(List<ModifyPayMerchantConf> modifyPayMerchantConfs) {
        this.modifyPayMerchantConfs = modifyPayMerchantConfs;
    }
}
