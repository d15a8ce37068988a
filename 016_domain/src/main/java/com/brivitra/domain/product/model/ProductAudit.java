/*
 * Holds a merchant's audit state for one product, as a status enum plus an enable flag whose byte
 * codes are what ProductAuditRepository stores. The check methods move the status to a target
 * state and refuse only a repeat of the state already held, while enable flips the flag. The
 * enums' static lookups turn stored codes back into constants when rows are loaded.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

import org.apache.commons.lang3.Validate;

public class ProductAudit extends Entity<ProductAuditId> {
    private ProductId productId;
    private MerchantId merchantId;
    private Status status;
    private Enable enable;
    private Date createTime;
    private Date updateTime;

    /**
     * Any other status, including APPLY or AUDIT_FAILURE, moves to SUMBIT_AUDIT; a second call
     * while already submitted throws IllegalStateException.
     */
    public void checkSubmit(){
        if(status!=Status.SUMBIT_AUDIT){
            status = Status.SUMBIT_AUDIT;
        }else {
            throw new IllegalStateException("提交审核");
        }
    }

    /**
     * Accepts any prior status, even DISABLE, and rejects only a pass repeated in a row.
     */
    public void checkPass(){
        if(status!=Status.AUDIT_SUCCESS){
            status = Status.AUDIT_SUCCESS;
        }else {
            throw new IllegalStateException("通过审核");
        }
    }

    /**
     * Same rule again: only an already failed audit is refused.
     */
    public void checkFail(){
        if(status!=Status.AUDIT_FAILURE){
            status = Status.AUDIT_FAILURE;
        }else {
            throw new IllegalStateException("开通失败");
        }
    }

    /**
     * Toggles rather than sets: ENABLE becomes DISABLE, and DISABLE or a null flag becomes ENABLE.
     */
    public void enable(){
        if(enable==Enable.ENABLE){
            enable = Enable.DISABLE;
        }else {
            enable = Enable.ENABLE;
        }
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

    public ProductAudit(ProductId productId, MerchantId merchantId, Status status, Enable enable, Date createTime, Date updateTime) {
        this.productId = productId;
        this.merchantId = merchantId;
        this.status = status;
        this.enable = enable;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Each constant pairs a label with the byte code written to and read from the stored status.
     */
    public enum Status {

        DISABLE("无状态",(byte)0),
        APPLY("开通申请", (byte) 1),
        SUMBIT_AUDIT("已提交申请", (byte) 2),
        AUDIT_SUCCESS("开通通过",(byte)3),
        AUDIT_FAILURE("开通失败",(byte)4);

        public final String name;
        public final byte value;

        private Status(String name, byte value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Linear search by code: 3 returns AUDIT_SUCCESS, while a code with no constant, such as
         * 9, throws IllegalArgumentException.
         */
        public static Status getStatus(int currentStatus){
            Validate.notNull(currentStatus);
            for(Status status : values()){
                if(status.value == currentStatus){
                    return status;
                }
            }
            throw new IllegalArgumentException("状态为空");

        }
    }

    public enum Enable {

        DISABLE("未启用",(byte)0),
        ENABLE("已启用",(byte)1);

        public final String name;
        public final byte value;

        private Enable(String name, byte value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Same lookup for the flag: 1 gives ENABLE, 0 gives DISABLE, any other code throws.
         */
        public static Enable getEnable(int currentEnable){
            Validate.notNull(currentEnable);
            for(Enable enable : values()){
                if(enable.value == currentEnable){
                    return enable;
                }
            }
            throw new IllegalArgumentException("状态为空");

        }
    }
}
