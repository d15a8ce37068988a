/*
 * Holds one merchant's application to open a product, with a review status and an on/off switch.
 * Each check method sets its target status from any other status. Each throws
 * IllegalStateException when the audit already has that status, so a repeated call fails rather
 * than passing silently. Status and Enable carry byte values. ProductAuditRepository writes those
 * values to storage and reads them back through getStatus and getEnable.
 */
package com.brivitra.product.domain.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

import org.apache.commons.lang3.Validate;

/**
 * ProductAudit 产品审核
 */
public class ProductAudit extends Entity<ProductAuditId> {

   //产品键
   private ProductId productId;
   //商户id
   private MerchantId merchantId;
   //申请开通状态
   private Status status;
   //启用状态
   private Enable enable;
   //创建时间
   private Date createTime;
   //最近一次操作时间
   private Date updateTime;

   /**
    * Moves to SUMBIT_AUDIT from any current status, including null. A second call in a row throws,
    * because the status then already equals the target.
    */
   public void checkSubmit(){
      if (! (status == Status.SUMBIT_AUDIT)){
         this.status = Status.SUMBIT_AUDIT;
      }else {
         throw new IllegalStateException("提交审核");
      }
   }

   /**
    * Follows the same pattern as checkSubmit, targeting AUDIT_SUCCESS. No particular source status
    * is required, only that the audit is not already approved.
    */
   public void checkPass(){
      if (! ( status == Status.AUDIT_SUCCESS)){
         this.status = Status.AUDIT_SUCCESS;
      }else {
         throw new IllegalStateException("通过审核");
      }
   }

   /**
    * Follows the same pattern, targeting AUDIT_FAILURE. Calling it twice in a row throws on the
    * second call.
    */
   public void checkFail(){
      if (! ( status ==Status.AUDIT_FAILURE)){
         this.status = Status.AUDIT_FAILURE;
      }else {
         throw new IllegalStateException("开通失败");
      }
   }

   /**
    * Toggles the flag: ENABLE becomes DISABLE, and DISABLE or a null value becomes ENABLE. Unlike
    * enable(Enable), this leaves updateTime unchanged.
    */
   public void enable(){
         if(enable == Enable.ENABLE){
            this.enable = Enable.DISABLE;
         }else{
            this.enable = Enable.ENABLE;
         }
   }

   /**
    * Sets the flag directly, with no comparison against the current value, and stamps updateTime
    * with the current time.
    */
   public void enable(Enable enable){
         this.enable = enable;
         this.updateTime = new Date();
   }

   public  enum Status {
      DISABLE("无状态",(byte)0),
      APPLY("开通申请",(byte)1),
      SUMBIT_AUDIT("已提交申请",(byte)2),
      AUDIT_SUCCESS("开通通过",(byte)3),
      AUDIT_FAILURE("开通失败",(byte)4);
      final public String name;
      final public byte value;

      Status(String name, byte value) {
         this.name = name;
         this.value = value;
      }
      /**
       * Scans the constants linearly by byte value. For example, 3 returns AUDIT_SUCCESS, while 5
       * or any value outside 0 to 4 throws IllegalArgumentException.
       */
      public static Status getStatus(int currentStatus){
         Validate.notNull(currentStatus);
         for (Status status : Status.values()){
            if (status.value == currentStatus){
               return status;
            }
         }
         throw new IllegalArgumentException("状态为空");
      }
   }

   public  enum Enable {
      DISABLE("未启用",(byte)0),
      ENABLE("已启用",(byte)1);
      final public String name;
      final public byte value;

      Enable(String name, byte value) {
         this.name = name;
         this.value = value;
      }

      /**
       * Decodes 0 to DISABLE and 1 to ENABLE. Any other value throws IllegalArgumentException,
       * which then surfaces from the repository reads that call this.
       */
      public static Enable getEnable(int currentEnable){
         Validate.notNull(currentEnable);
         for (Enable enable : Enable.values()){
            if (enable.value == currentEnable){
               return enable;
            }
         }
         throw new IllegalArgumentException("状态为空");
      }
   }

   /**
    * 带参创建ProductAudit
    * @param productId
    * @param merchantId
    * @param status
    * @param enable
    * @param createTime
    * @param updateTime
    */
   public ProductAudit(ProductId productId, MerchantId merchantId, Status status, Enable enable, Date createTime, Date updateTime) {
      this.productId = productId;
      this.merchantId = merchantId;
      this.status = status;
      this.enable = enable;
      this.createTime = createTime;
      this.updateTime = updateTime;
   }

   public ProductId getProductId() {
      return productId;
   }

   public MerchantId getMerchantId() {
      return merchantId;
   }

   public Status getStatus() {
      return status;
   }

   public Enable getEnable() {
      return enable;
   }

   public Date getCreateTime() {
      return createTime;
   }

   public Date getUpdateTime() {
      return updateTime;
   }

}
