/*
 * A merchant's application to open a product, holding an audit status, an enabled flag and create
 * and update times. One constructor takes an id for rebuilding stored rows; the others build
 * without an id. updateStatus and update change state and refresh updateTime. The nested enums map
 * each state to the byte code used for storage and to a display name.
 */
package com.brivitra.merchantmodule.domain.product.productAudit;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchantmodule.domain.product.product.ProductId;

import java.util.Date;

import lombok.Getter;
import org.apache.commons.lang.Validate;

@Getter
public class ProductAudit extends Entity<ProductAuditId> {

    private MerchantId merchantId;//商户ID
    private ProductId productId;//商品ID
    private Status status;//审核状态
    private Enable enable;//是否启用
    private Date createTime;
    private Date updateTime;

    /**
     * Takes every field including the id, for rebuilding an entity from stored data.
     */
    public ProductAudit(ProductAuditId productAuditId,MerchantId merchantId,ProductId productId,Status status,Enable enable,Date createTime,Date updateTime){
        this.setId(productAuditId);
        this.merchantId = merchantId;
        this.productId = productId;
        this.status = status;
        this.enable = enable;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * New application: the id and enable stay unset (null), and both timestamps are set to now.
     */
    public ProductAudit(MerchantId merchantId,ProductId productId,Status status){
        this.merchantId = merchantId;
        this.productId = productId;
        this.status = status;
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * Only the status changes, and updateTime records when.
     */
    public void updateStatus(Status status){
        this.status = status;
        this.updateTime = new Date();
    }

    /**
     * Sets both flags together; createTime is left as it was.
     */
    public void update(Enable enable,Status status) {
        this.enable = enable;
        this.status = status;
        this.updateTime = new Date();
    }

    /**
     * Same as the full constructor but without an id, so the id must be set afterwards if needed.
     */
    public ProductAudit(MerchantId merchantId, ProductId productId, Status status, Enable enable, Date createTime, Date updateTime) {
        this.merchantId = merchantId;
        this.productId = productId;
        this.status = status;
        this.enable = enable;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * 审核状态:NOSTATUS(无状态),OPENED(开通申请),SUCCESS(开通成功),SUBMIT(已提交申请),FAIL(开通失败);
     */
    public enum Status{
        /**
         * Each constant pairs a display name with the byte code used for storage; getStatus looks
         * constants up by that code.
         */
        NOSTATUS("无状态",(byte)0),
        OPENED("开通申请",(byte)1),
        SUBMIT("已提交申请",(byte)2),
        SUCCESS("开通通过",(byte)3),
        FAIL("开通失败",(byte)4);

        public final String name;
        public final byte value;

        private Status(String name, byte value) {
            this.name = name;
            this.value = value;
        }
        /**
         * Scans all constants for a matching code; an unknown code such as 7 throws
         * IllegalArgumentException instead of returning null.
         */
        public static Status getStatus(byte value){
            Validate.notNull(value);
            for(Status status:Status.values()){
                if(status.value == value){
                    return status;
                }
            }
            throw new IllegalArgumentException("审核状态为空");
        }

        public String getName() {
            return name;
        }

        public byte getValue() {
            return value;
        }
    }

    /**
     * 是否启用:ENABLED(启用),NOTENABLED(未启用);
     */
    public enum Enable{
        NOTENABLED("未启用",(byte)0),
        ENABLED("已启用",(byte)1);

        private String name;
        private Byte value;
        private Enable(String name,Byte value){
            this.name = name;
            this.value = value;
        }
        /**
         * Rejects a null code through Validate.notNull, then scans the constants; a code matching
         * no constant, such as 5, throws IllegalArgumentException.
         */
        public static Enable getEnable(Byte value){
            Validate.notNull(value);
            for(Enable enable:Enable.values()){
                if(enable.value == value){
                    return enable;
                }
            }
            throw new IllegalArgumentException("启用状态为空");
        }

        public String getName() {
            return name;
        }

        public Byte getValue() {
            return value;
        }

    }
}
