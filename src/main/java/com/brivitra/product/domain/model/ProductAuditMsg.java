/*
 * Records one review note that a manager left on a merchant's product audit. It links the
 * merchant, the audit and the manager by their typed ids. Fields are set only through the
 * constructors and read through getters.
 */
package com.brivitra.product.domain.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.promote.domain.manager.model.ManagerId;

import java.util.Date;

/**
 * 审核信息
 */
public class ProductAuditMsg extends Entity<ProductAuditMsgId> {

   //商户id
   private MerchantId merchantId;

   //产品审核id
   private ProductAuditId productAuditId;

   //管理员id
   private ManagerId managerId;

   //审核信息
   private String auditMsg;

   //创建时间
   private Date createTime;

   //最近一次操作时间
   private Date updateTime;

   /**
    * Used for a new note. Both timestamps come from the clock at construction, and the id stays
    * unset until ProductAuditMsgRepository.save assigns it.
    */
   public ProductAuditMsg(MerchantId merchantId, ProductAuditId productAuditId, ManagerId managerId, String auditMsg) {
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
    * Used for rebuilding a stored note. It keeps the given create and update times unchanged,
    * which converToMain relies on.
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
