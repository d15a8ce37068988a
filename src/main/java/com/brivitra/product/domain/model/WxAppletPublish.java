/*
 * Domain entity tracking one mini program release for a merchant and product: its status, the
 * audit id returned by the audit submission, the audit text and timestamps. Status moves through
 * the lifecycle constants defined below. getWxCheckNumber sets it on submission and updateStatus
 * sets it afterwards, and none of the mutators check which transition is allowed. Status.getStatus
 * turns a stored integer back into a constant and throws for unknown values.
 */
package com.brivitra.product.domain.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

import org.apache.commons.lang3.Validate;

/**
 * 小程序发布
 */
public class WxAppletPublish extends Entity<WxAppletPublishId> {

    // ========================== 基本属性 ============================
    /**
     * 商户 ID
     */
    private MerchantId merchantId;
    /**
     * 产品 ID
     */
    private ProductId productId;

    /**
     * 发布状态
     */
    private Status status;

    /**
     * 审核 ID
     */
    private Long auditId;

    /**
     * 备注
     */
    private String remark;

    /**
     * 审核信息
     */
    private String auditInfo;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 发布时间
     */
    private Date deployTime;

    /**
     * 保存状态及审核编号
     */
    public void getWxCheckNumber(Status status, long auditId) {
        // Sets status and audit id together; WxAppletDomainService calls it with SUMBIT_AUDIT once
        // the audit request succeeds.
        this.status = status;
        this.auditId = auditId;
    }

    /**
     * 更新状态
     */
    public void updateStatus(Status status) {
        this.status = status;
    }

    /**
     * 保存审核信息
     */
    public void updateAuditInfo(String auditInfo) {
        this.auditInfo = auditInfo;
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

    public Long getAuditId() {
        return auditId;
    }

    public String getRemark() {
        return remark;
    }

    public String getAuditInfo() {
        return auditInfo;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getDeployTime() {
        return deployTime;
    }

    /**
     * Takes all values as given without validation; createTime and deployTime are never changed
     * afterwards.
     */
    public WxAppletPublish(MerchantId merchantId, ProductId productId, Status status, Long auditId, String remark,
            String auditInfo, Date createTime, Date deployTime) {
        this.merchantId = merchantId;
        this.productId = productId;
        this.status = status;
        this.auditId = auditId;
        this.remark = remark;
        this.auditInfo = auditInfo;
        this.createTime = createTime;
        this.deployTime = deployTime;
    }

    /**
     * 发布状态enum
     */
    public enum Status {
        /**
         * The integer values 0 to 6 are what getStatus matches against, so they must stay unique.
         */
        NO_DEPLOY("未发布", 0),
        DEPLOY_SUCCESS("发布成功", 1),
        DEPLOY_FAILURE("未知", 2),
        COMMIT_CODE("上传代码", 3),
        SUMBIT_AUDIT("提交审核", 4),
        AUDIT_SUCCESS("审核通过", 5),
        AUDIT_FAILURE("审核不通过", 6);

        private String name;
        private int value;

        Status(String name, int value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Returns the label, not the integer value.
         */
        public String getCode() {
            return this.name;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear search over the constants: getStatus(5) gives AUDIT_SUCCESS, while getStatus(7)
         * throws IllegalArgumentException.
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
