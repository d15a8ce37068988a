/*
 * Record of a merchant using a product, linking merchant, product, manager and two agent ids with
 * creation, update and end times. MerchantUseProductRepository rebuilds it from a stored row and
 * converts it back for inserts and updates.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.agent.model.AgentId;
import com.brivitra.domain.manager.model.ManagerId;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

public class MerchantUseProduct extends Entity<MerchantUseProductId> {
    private MerchantId merchantId;
    private ProductId productId;
    private ManagerId managerId;
    private AgentId agentId;
    private AgentId pAgentId;
    private Date createTime;
    private Date updateTime;
    /**
     * Kept exactly as given and copied unchanged into the stored row by the repository.
     */
    private Date endTime;

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public ProductId getProductId() {
        return productId;
    }

    public ManagerId getManagerId() {
        return managerId;
    }

    public AgentId getAgentId() {
        return agentId;
    }

    public AgentId getPAgentId() {
        return pAgentId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    /**
     * Stores every argument as given; the repository's conversion calls getId on each of the five
     * id objects, so all of them must be non-null before saving.
     */
    public MerchantUseProduct(MerchantId merchantId, ProductId productId, ManagerId managerId, AgentId agentId, AgentId pAgentId, Date createTime, Date updateTime, Date endTime) {
        this.merchantId = merchantId;
        this.productId = productId;
        this.managerId = managerId;
        this.agentId = agentId;
        this.pAgentId = pAgentId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.endTime = endTime;
    }
}
