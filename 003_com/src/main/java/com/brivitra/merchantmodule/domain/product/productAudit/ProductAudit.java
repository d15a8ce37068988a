/*
 * Models the review record for a merchant's application to use a product, pairing merchant and
 * product ids with an audit status, an enable flag and timestamps. The repository rebuilds it from
 * stored rows through the full constructor. It maps Status and Enable to and from byte codes
 * through getValue and the static lookups, so the byte values declared here must match what is
 * stored. Status changes go through updateStatus, which leaves updateTime as it was.
 */
package com.brivitra.merchantmodule.domain.product.productAudit;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchantmodule.domain.product.product.ProductId;
import lombok.Getter;

import java.util.Date;

import org.apache.commons.lang.Validate;

@Getter
public class ProductAudit extends Entity<ProductAuditId> {

    private MerchantId merchantId;  //商戶id

    private ProductId productId;  //產品id

    private Status status;  //审核状态

    private Enable enable;  //是否启用

    private Date createTime;

    private Date updateTime;

    /**
     * Full constructor used when loading a stored row, and the only constructor that sets the id.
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
     * Creates a new, unsaved audit with no id and a null enable flag, and sets both timestamps to
     * the current time; the repository's save assigns the id afterwards.
     */
    public ProductAudit(MerchantId merchantId, ProductId productId, Status status) {
        this.merchantId = merchantId;
        this.productId = productId;
        this.status = status;
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    public void updateStatus( Status status){
        this.status = status;
    }

    /**
     * Same as the full constructor but without an id, so the entity counts as unsaved until it is
     * persisted.
     */
    public ProductAudit(MerchantId merchantId, ProductId productId, Status status, Enable enable, Date createTime, Date updateTime) {
        this.merchantId = merchantId;
        this.productId = productId;
        this.status = status;
        this.enable = enable;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public enum Enable {
        NOTENABLED("未启用", (byte) 0),
        ENABLED("已启用", (byte) 1);

        private String name;
        private Byte value;

        Enable(String name, Byte value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Returns the constant whose code matches, so 1 gives ENABLED; a null argument fails
         * Validate.notNull, and an unknown code throws IllegalArgumentException.
         */
        public static Enable getEnable(Byte value) {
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

    public enum Status {

        NOSTATUS("无状态", (byte) 0),
        OPENED("开通申请", (byte) 1),
        SUBMIT("已提交申请", (byte) 2),
        SUCCESS("开通通过", (byte) 3),
        FAIL("开通失败", (byte) 4);

        public final String name;
        public final byte value;

        Status(String name, byte value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Linear lookup by code, so 3 gives SUCCESS; any code outside 0 to 4 throws
         * IllegalArgumentException.
         */
        public static Status getStatus(byte value) {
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
}
