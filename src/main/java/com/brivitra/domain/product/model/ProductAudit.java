/*
 * Models a merchant's application for a product, tracking an audit status and an enabled flag.
 * Each of the three check methods moves status to one fixed target and refuses to repeat that same
 * move, while enable flips the flag on each call. The nested enums carry a label and a byte code,
 * and their getEnable and getStatus lookups turn a stored integer back into a constant or throw
 * IllegalArgumentException.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

import org.apache.commons.lang3.Validate;

/**
 * 商户产品
 */
public class ProductAudit extends Entity<ProductAuditId> {


    /**
     * 产品ID
     */
    private ProductId productId;
    /**
     * 商户id
     */
    private MerchantId merchantId;
    /**
     * 审核状态
     */
    private Status status;
    /**
     * 是否启用
     */
    private Enable enable;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 修改时间
     */
    private Date updateTime;

    /**
     * Any status other than SUMBIT_AUDIT, including AUDIT_FAILURE, moves to SUMBIT_AUDIT. Calling
     * it again while already submitted throws IllegalStateException. checkPass and checkFail
     * follow the same pattern for their own targets.
     */
    public void checkSubmit(){
        if (this.status != Status.SUMBIT_AUDIT) {
            this.status = Status.SUMBIT_AUDIT;
        } else {
            throw new IllegalStateException("提交审核");
        }
    }
    public void checkPass(){
        if (this.status != Status.AUDIT_SUCCESS) {
            this.status = Status.AUDIT_SUCCESS;
        } else {
            throw new IllegalStateException("通过审核");
        }
    }
    public void checkFail(){
        if (this.status != Status.AUDIT_FAILURE) {
            this.status = Status.AUDIT_FAILURE;
        } else {
            throw new IllegalStateException("开通失败");
        }
    }

    /**
     * Toggles rather than sets: ENABLE becomes DISABLE, and DISABLE or a null enable becomes
     * ENABLE.
     */
    public void enable() {
        if (this.enable==Enable.ENABLE) {
            this.enable = Enable.DISABLE;
        } else {
            this.enable = Enable.ENABLE;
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

    public enum Enable {
        DISABLE("未启用", (byte)0),
        ENABLE("已启用", (byte)1);
        public final String name;
        public final byte value;

        private Enable(String name, byte value) {
            this.name = name;
            this.value = value;
        }
        /**
         * Matches on the byte code after it is widened to int. For example, 1 returns ENABLE,
         * while a code such as 2 matches nothing and throws.
         */
        public static Enable getEnable(int currentEnable) {
            Validate.notNull(currentEnable);
            for (Enable enable : Enable.values()) {
                if (enable.value == currentEnable) {
                    return enable;
                }
            }
            throw new IllegalArgumentException("状态为空");
        }
    }

    public enum Status {
        DISABLE("无状态", (byte)0),
        APPLY("开通申请", (byte)1),
        SUMBIT_AUDIT("已提交申请", (byte)2),
        AUDIT_SUCCESS("开通通过", (byte)3),
        AUDIT_FAILURE("开通失败", (byte)4);

        public final String name;
        public final byte value;

        private Status(String name, byte value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Same lookup for audit codes 0 to 4. For example, 3 returns AUDIT_SUCCESS and 5 throws
         * IllegalArgumentException.
         */
        public static Status getStatus(int currentStatus) {
            Validate.notNull(currentStatus);
            for (Status status : Status.values()) {
                if (status.value == currentStatus) {
                    return status;
                }
            }
            throw new IllegalArgumentException("状态为空");
        }
    }
}
