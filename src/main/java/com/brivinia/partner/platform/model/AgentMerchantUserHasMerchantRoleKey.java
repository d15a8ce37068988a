/*
 * Pairs a merchantRoleId with a merchantUserId as two Long fields with plain accessors. It defines
 * no equals or hashCode, so two instances holding the same ids are not equal.
 */
package com.brivinia.partner.platform.model;

public class AgentMerchantUserHasMerchantRoleKey {
    private Long merchantRoleId;

    private Long merchantUserId;

    public Long getMerchantRoleId() {
        return merchantRoleId;
    }

    public void setMerchantRoleId(Long merchantRoleId) {
        this.merchantRoleId = merchantRoleId;
    }

    public Long getMerchantUserId() {
        return merchantUserId;
    }

    public void setMerchantUserId(Long merchantUserId) {
        this.merchantUserId = merchantUserId;
    }
}
