/*
 * Holds one audit note on a signing application: the application record id, the reviewer, the
 * message text and two times. Fields are set only through the constructor and read through
 * getters. The repository's save replaces both times with the current time, and update replaces
 * the update time.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import com.brivitra.dddbase.Entity;

import java.util.Date;

public class SignBestMerchantAuditMessage extends Entity<SignBestMerchantAuditMessageId> {

    /**
     * 商户进件信息表id
     */
    private Long bestpay_merchant_id;

    /**
     * 审核人
     */
    private Long creator;

    /**
     * 审核信息
     */
    private String message;

    /**
     * 创建时间
     */
    private Date createTime;

    private Date updateTime;

    public Long getBestpay_merchant_id() {
        return bestpay_merchant_id;
    }

    public Long getCreator() {
        return creator;
    }

    public String getMessage() {
        return message;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public SignBestMerchantAuditMessage(Long bestpay_merchant_id, Long creator, String message, Date createTime, Date updateTime) {
        this.bestpay_merchant_id = bestpay_merchant_id;
        this.creator = creator;
        this.message = message;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Leaves every field null.
     */
    public SignBestMerchantAuditMessage() {
    }
}
