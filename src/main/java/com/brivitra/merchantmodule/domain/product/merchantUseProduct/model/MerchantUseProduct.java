/*
 * Holds the link between a merchant and a product it uses, along with manager, agent and pAgentId
 * references and create, update and end times. It has no setters of its own and exposes its fields
 * through Lombok getters. Its single constructor leaves the id unset.
 */
package com.brivitra.merchantmodule.domain.product.merchantUseProduct.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchantmodule.domain.product.product.ProductId;
import lombok.Getter;

import java.util.Date;

@Getter
public class MerchantUseProduct extends Entity<MerchantUseProductId> {
    private MerchantId merchantId;
    private ProductId productId;
    private Long managerId;
    private Long agentId;
    private Date createTime;
    private Date updateTime;
    private Date endTime;
    private Long pAgentId;

    public MerchantUseProduct(MerchantId merchantId, ProductId productId, Long managerId, Long agentId, Date createTime, Date updateTime, Date endTime, Long pAgentId) {
        this.merchantId = merchantId;
        this.productId = productId;
        this.managerId = managerId;
        this.agentId = agentId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.endTime = endTime;
        this.pAgentId = pAgentId;
    }
}
