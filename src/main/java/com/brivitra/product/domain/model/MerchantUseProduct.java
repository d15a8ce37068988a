/*
 * Entity linking a merchant to a product, with the managing manager, an agent, pAgentId and
 * creation, update and end times. Fields are set only in the constructor, and the id is assigned
 * through Entity. MerchantUseProductRepository converts it to and from InMerchantUseProduct rows.
 */
package com.brivitra.product.domain.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.manager.model.ManagerId;
import lombok.Getter;

import java.util.Date;

@Getter
public class MerchantUseProduct extends Entity<MerchantUseProductId> {
    private MerchantId merchantId;
    private ProductId productId;
    private ManagerId managerId;
    private AgentId agentId;
    /**
     * Lombok generates the getter for this field as getPAgentId, which is the name the repository
     * calls.
     */
    private AgentId pAgentId;
    private Date createTime;
    private Date updateTime;
    private Date endTime;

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
