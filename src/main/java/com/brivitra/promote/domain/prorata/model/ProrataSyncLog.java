/*
 * Records the split-payment information to be synchronised for a year-month, optionally tied to a
 * merchant and to the payee's sub-merchant number or ali user id. The short constructor stamps the
 * current time and leaves the payee fields for the setters. The full constructor sets every field,
 * including the creation time.
 */
package com.brivitra.promote.domain.prorata.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

public class ProrataSyncLog extends Entity<ProrataSyncLogId> {

    /**
     * 同步分账信息对应月份
     */
    private Integer yearMonth;

    private MerchantId merchantId;
    /**
     * 收款方子商户号
     */
    private String subMchId;

    /**
     * 收款方阿里
     */
    private String aliUserId;

    /**
     * 需要同步分账信息
     */
    private String message;

    private Date createTime;

    /**
     * Merchant stays null here and has no setter, so only the full constructor can set it; the
     * sub-merchant number and ali user id are filled in afterwards through the setters.
     */
    public ProrataSyncLog(Integer yearMonth, String message) {
        this.yearMonth = yearMonth;
        this.message = message;
        this.createTime = new Date();
    }

    public void setSubMchId(String subMchId) {
        this.subMchId = subMchId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }

    public Integer getYearMonth() {
        return yearMonth;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public String getSubMchId() {
        return subMchId;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public String getMessage() {
        return message;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Takes the creation time as given instead of the current time, as the repository's
     * convertToDomain does when it rebuilds a log from a stored row.
     */
    public ProrataSyncLog(Integer yearMonth, MerchantId merchantId, String subMchId, String aliUserId, String message, Date createTime) {
        this.yearMonth = yearMonth;
        this.merchantId = merchantId;
        this.subMchId = subMchId;
        this.aliUserId = aliUserId;
        this.message = message;
        this.createTime = createTime;
    }
}
