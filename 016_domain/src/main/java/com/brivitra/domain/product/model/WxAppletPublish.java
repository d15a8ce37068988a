/*
 * Domain entity tracking the publishing and review progress of one merchant's mini program for a
 * product. Progress is recorded in the nested Status enum, whose integer values are what the
 * repository stores. getWxCheckNumber records a status together with the audit id, while
 * updateStatus and updateAuditInfo each change a single field. Remark, creation time and deploy
 * time are set only through the constructor.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

import org.apache.commons.lang3.Validate;

/**
 * 用户小程序获取审核
 */
public class WxAppletPublish extends Entity<WxAppletPublishId> {

    private MerchantId merchantId;

    private ProductId productId;

    private Status status;

    private Long auditId;

    private String remark;

    private String auditInfo;

    private Date createTime;

    private Date deployTime;

    /**
     * Sets status and audit id together, so a review submission records both in one call. The
     * primitive long is boxed into the Long field, so this path never stores a null audit id.
     */
    public void getWxCheckNumber(Status status, long auditId) {
        this.status = status;
        this.auditId = auditId;
    }

    public void updateStatus(Status status) {
        this.status = status;
    }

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
     * Takes every field, including a possibly null audit id. The identifier must be attached
     * afterwards with setId, as the repository does.
     */
    public WxAppletPublish(MerchantId merchantId, ProductId productId, Status status, Long auditId, String remark, String auditInfo, Date createTime, Date deployTime) {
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
     * 发布状态，0--未发布，1--发布成功，2--发布失败,3-已上传代码
     * 4-已提交审核,5--审核成功,6--审核不成功
     */
    public enum Status {
        NO_DEPLOY("未发布", 0),
        DEPLOY_SUCCESS("发布成功", 1),
        DEPLOY_FAILURE("发布失败", 2),
        COMMIT_CODE("上传代码", 3),
        SUMBIT_AUDIT("提交审核", 4),
        AUDIT_SUCCESS("审核通过", 5),
        AUDIT_FAILURE("审核不通过", 6),
        ;
        private String name;

        private int value;

        Status(String name, int value) {
            this.name = name;
            this.value = value;
        }


        public String getCode() {
            return name;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps a stored integer back to its constant by scanning values(). An unmatched number
         * such as 7 throws IllegalArgumentException rather than returning null.
         */
        public static Status getStatus(int currentStatus) {
            Validate.notNull(currentStatus);
            for (Status status : values()) {
                if (status.value == currentStatus) {
                    return status;
                }
            }
            throw new IllegalArgumentException("状态为空");
        }

    }
}
