/*
 * Holds one recorded message about a product audit, linking the merchant, the audited product
 * record and the operator with free text and timestamps. Fields are set only by the two
 * constructors and read through getters, so an instance does not change after it is built.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.promote.domain.manager.model.ManagerId;

import java.util.Date;

public class ProductAuditMsg extends Entity<ProductAuditMsgId> {

    /**
     * 商户ID
     */
    private MerchantId merchantId;
    /**
     * 商户产品ID
     */
    private ProductAuditId productAuditId;
    /**
     * 操作人ID
     */
    private ManagerId managerId;
    /**
     * 记录信息
     */
    private String auditMsg;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 修改时间
     */
    private Date updateTime;


    /**
     * Used for a new message. createTime and updateTime stay null here, so any timestamps must
     * come from somewhere else, such as the store.
     */
    public ProductAuditMsg(MerchantId merchantId, ProductAuditId productAuditId, ManagerId managerId, String auditMsg) {
        this.merchantId = merchantId;
        this.productAuditId = productAuditId;
        this.managerId = managerId;
        this.auditMsg = auditMsg;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public ProductAuditId getProductAuditId() {
        return productAuditId;
    }

    public ManagerId getManagerId() {
        return managerId;
    }

    public String getAuditMsg() {
        return auditMsg;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Sets every field, including both timestamps, unlike the four-argument constructor.
     */
    public ProductAuditMsg(MerchantId merchantId, ProductAuditId productAuditId, ManagerId managerId, String auditMsg, Date createTime, Date updateTime) {
        this.merchantId = merchantId;
        this.productAuditId = productAuditId;
        this.managerId = managerId;
        this.auditMsg = auditMsg;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
