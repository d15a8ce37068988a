/*
 * Row holder for in_merchant_use_product with Lombok accessors, except for pAgentId, whose getter
 * and setter are written out below.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_merchant_use_product
 */
@Data
public class InMerchantUseProduct {

    private Long id;

    private Long agentId;

    private Date createTime;

    private Date endTime;

    private Long managerId;

    private Long merchantId;

    private Long pAgentId;

    private Long productId;

    private Date updateTime;

    /**
     * Hand-written so the accessor is named getpAgentId, with a lower-case p after get.
     */
    public Long getpAgentId() {
        return pAgentId;
    }

    public void setpAgentId(Long pAgentId) {
        this.pAgentId = pAgentId;
    }
}
