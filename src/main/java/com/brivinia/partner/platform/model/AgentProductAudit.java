/*
 * Plain holder linking a merchant id and a product id to a Byte status, with only getters and
 * setters.
 */
package com.brivinia.partner.platform.model;

public class AgentProductAudit {
    private Long id;

    private Long merchantId;

    private Long productId;

    /**
     * A boxed Byte stored unchecked; it is null until set.
     */
    private Byte status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }
}
