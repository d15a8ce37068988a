/*
 * Records one merchant's request to open one product: which merchant and which product, where the
 * request stands among the five Status values, and whether it is enabled. Status and Enable each
 * pair an enum constant with a byte code. When rows are read, the repository turns codes into
 * constants through getStatus and getEnable, and when writing it turns them back through getValue.
 * After construction, only updateStatus changes state.
 */
package com.brivitra.domain.product.productAudit;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.product.product.ProductId;

import java.util.Date;

import org.apache.commons.lang.Validate;

public class ProductAudit extends Entity<ProductAuditId> {

    private MerchantId merchantId;

    private ProductId productId;

    private Status status;

    private Enable enable;

    private Date createTime;

    private Date updateTime;


    /**
     * Rebuilds an audit from a stored row, and it is the only constructor that sets the identity.
     */
    public ProductAudit(ProductAuditId productAuditId, MerchantId merchantId, ProductId productId, Status status, Enable enable, Date createTime, Date updateTime) {
        setId(productAuditId);
        this.merchantId = merchantId;
        this.productId = productId;
        this.status = status;
        this.enable = enable;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }


    /**
     * Starts a new request. Enable stays null, and the repository's conversion skips it, so that
     * value is left off the record. Both timestamps are taken from the clock at construction.
     */
    public ProductAudit(MerchantId merchantId, ProductId productId, Status status) {
        this.merchantId = merchantId;
        this.productId = productId;
        this.status = status;
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * Any Status may replace any other; no transition order is checked here.
     */
    public void updateStatus(Status status) {
        this.status = status;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public ProductId getProductId() {
        return productId;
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

    /**
     * Like the row-rebuilding constructor but without an id, so callers supply enable and both
     * timestamps themselves.
     */
    public ProductAudit(MerchantId merchantId, ProductId productId, Status status, Enable enable, Date createTime, Date updateTime) {
        this.merchantId = merchantId;
        this.productId = productId;
        this.status = status;
        this.enable = enable;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }


    public enum Status {
        NOSTATUS("无状态", (byte)0),
        OPENED("开通申请",(byte)1),
        SUBMIT("已提交申请",(byte)2),
        SUCCESS("开通通过",(byte)3),
        FAIL("开通失败", (byte)4);

        public final String name;
        public final byte value;
        Status(String name, byte value){
            this.name = name;
            this.value = value;
        }

        /**
         * Scans the constants in declaration order and returns the one whose code matches; for
         * example, 3 gives SUCCESS. A code outside 0 to 4 throws IllegalArgumentException.
         */
        public static Status getStatus(byte value){
            Validate.notNull(value);
            for (Status status : Status.values()) {
                if (status.value == value) {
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

    public enum Enable {
        NOTENABLED("未启用", (byte)0),
        ENABLED("已启用",(byte)1);
        private String name;
        private Byte value;

        Enable(String name, Byte value) {
            this.name = name;
            this.value = value;
        }

        /**
         * A null code fails Validate.notNull with IllegalArgumentException, and a code that
         * matches no constant also ends in IllegalArgumentException.
         */
        public static Enable getEnable(Byte value){
            Validate.notNull(value);
            for (Enable enable : Enable.values()) {
                if (enable.value == value) {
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
