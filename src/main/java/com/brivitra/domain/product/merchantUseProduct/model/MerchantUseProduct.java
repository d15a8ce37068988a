/*
 * Links a merchant to a product it uses, together with the manager, agent and parent agent ids and
 * the create, update and end times. Fields are set once through the constructor and are only read
 * afterwards. MerchantUseProductRepository turns instances into database rows and back.
 */
package com.brivitra.domain.product.merchantUseProduct.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.product.product.ProductId;

import java.util.Date;

/**
 * @Description 商户使用的产品
 **/
public class MerchantUseProduct extends Entity<MerchantUseProductId> {
    /**
     * 商户id
     */
    private MerchantId merchantId;
    /**
     * 产品id
     */
    private ProductId productId;
    /**
     * 管理员 id
     */
    private Long managerId;
    /**
     * 代理id
     */
    private Long agentId;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 更新时间
     */
    private Date updateTime;
    /**
     * 结束时间
     */
    private Date endTime;
    /**
     * 上级代理
     */
    private Long pAgentId;

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public ProductId getProductId() {
        return productId;
    }

    public Long getManagerId() {
        return managerId;
    }

    public Long getAgentId() {
        return agentId;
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

    public Long getPAgentId() {
        return pAgentId;
    }

    /**
     * The id is not a constructor argument, so an instance built here gets no identity from this
     * call. Arguments are stored without checks.
     */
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
