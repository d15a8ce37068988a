/*
 * Tracks one publish of a product's WeChat mini program for a merchant: its deployment status, the
 * audit id, a remark, audit information and times. Status changes come through getWxCheckNumber,
 * which sets status and audit id together, and through updateStatus. updateAuditInfo records audit
 * text. Status codes run from 0 to 6, and getStatus throws on any other value.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

import org.apache.commons.lang3.Validate;

public class WxAppletPublish extends Entity<WxAppletPublishId> {
    /**
     * 微信小程序-商家id
     */
    private MerchantId merchantId;
    /**
     * 微信小程序-产品id
     */
    private ProductId productId;
    /**
     * 状态
     */
    private Status status;
    /**
     * 微信小程序-审核id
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
     * 部署时间
     */
    private Date deployTime;

    /**
     * Writes rather than reads: it replaces status and audit id in one call. Because the long
     * parameter is boxed, this path never stores a null audit id.
     */
    public void getWxCheckNumber(Status status,long auditId){
        this.status=status;
        this.auditId=auditId;
    }

    /**
     * No transition check: any status, including null, replaces the current one.
     */
    public void updateStatus(Status status) {
        this.status = status;
    }

    public void updateAuditInfo(String auditInfo){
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

    /*
    部署状态枚举
     */
    public enum Status{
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
            this. value = value;
        }
        /**
         * Returns the label, not the numeric code; getValue gives the number.
         */
        public String getCode(){
            return  name;
        }
        public int getValue(){
            return this. value;
        }
        /**
         * Linear search over the seven codes. For example, 4 returns SUMBIT_AUDIT, while 7 or a
         * negative code throws IllegalArgumentException.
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
