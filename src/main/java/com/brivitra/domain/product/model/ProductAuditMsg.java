/*
 * Message attached to a product audit, recording which merchant, audit record and manager it
 * concerns, plus its text. One constructor creates a fresh message stamped with the current time;
 * the other rebuilds a stored one with its saved times.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.manager.model.ManagerId;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

public class ProductAuditMsg extends Entity<ProductAuditMsgId> {
    private MerchantId merchantId;
    private ProductAuditId productAuditId;
    private ManagerId managerId;
    private String auditMsg;
    private Date createTime;
    private Date updateTime;

    /**
     * The two times come from separate new Date() calls, so they can differ by a millisecond; the
     * id stays unset until the repository saves.
     */
    public ProductAuditMsg(MerchantId merchantId, ProductAuditId productAuditId, ManagerId managerId, String auditMsg){
        this.merchantId = merchantId;
        this.productAuditId = productAuditId;
        this.managerId = managerId;
        this.auditMsg = auditMsg;
        this.createTime = new Date();
        this.updateTime = new Date();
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
     * Used when loading from storage, so the saved timestamps are kept instead of the current
     * time.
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
