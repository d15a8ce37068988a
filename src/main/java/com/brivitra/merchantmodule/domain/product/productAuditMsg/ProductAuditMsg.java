/*
 * An administrator's audit message on a merchant's product audit, holding the merchant, the audit
 * it belongs to, the administrator and the message text with its timestamps. One constructor
 * creates a new message stamped with the current time; the other rebuilds one from stored times.
 * Neither sets the id.
 */
package com.brivitra.merchantmodule.domain.product.productAuditMsg;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.product.domain.model.ProductAuditId;
import com.brivitra.promote.domain.manager.model.ManagerId;

import java.util.Date;

import lombok.Getter;

@Getter
public class ProductAuditMsg extends Entity<com.brivitra.product.domain.model.ProductAuditMsgId> {

    private MerchantId merchantId;//商户ID
    private ProductAuditId productAuditId;//商品审核ID
    private ManagerId managerId;//后台管理员ID
    private String auditMsg;//审核内容
    private Date createTime;
    private Date updateTime;

    /**
     * New message: both timestamps are set to now and the id stays unset until assigned.
     */
    public ProductAuditMsg(MerchantId merchantId,ProductAuditId productAuditId,ManagerId managerId,String auditMsg){
        this.merchantId = merchantId;
        this.productAuditId = productAuditId;
        this.managerId = managerId;
        this.auditMsg = auditMsg;
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * Keeps the given timestamps as they are, for rebuilding stored messages.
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
