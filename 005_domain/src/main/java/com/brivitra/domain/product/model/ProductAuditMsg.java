/*
 * Domain entity for a message attached to a product audit, holding the merchant, the audit it
 * belongs to, the manager who wrote it and the message text. It exposes only getters, so its state
 * is fixed by whichever constructor built it. The four-argument constructor leaves both time
 * fields null, and the six-argument one takes them.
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
     * Both createTime and updateTime stay null on an object built this way.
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
     * The full constructor takes the stored create and update times along with the four core
     * fields.
     */
    public  ProductAuditMsg(MerchantId merchantId, ProductAuditId productAuditId, ManagerId managerId, String auditMsg,
                            Date createTime, Date updateTime) {
        this.merchantId = merchantId;
        this.productAuditId = productAuditId;
        this.managerId = managerId;
        this.auditMsg = auditMsg;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
