/*
 * Holds a merchant's merchant number and its data and transaction encryption keys. The data is set
 * only through the constructors, since there are no setters apart from the inherited id. Creation
 * and update times are kept as plain dates rather than as a Timestamp.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

/**
 * 翼支付商户号信息
 */
public class SignBestMerchantMerchantConfig extends Entity<SignBestMerchantMerchantConfigId> {
    /**
     * 商户id
     */
    private MerchantId merchantId;
    /**
     * 商户号
     */
    private String merchantNumber;
    /**
     * 数据加密密钥
     */
    private String dataKey;
    /**
     * 交易加密密钥
     */
    private String transactionKey;

    private Date createTime;

    private Date updateTime;

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public String getMerchantNumber() {
        return merchantNumber;
    }

    public String getDataKey() {
        return dataKey;
    }

    public String getTransactionKey() {
        return transactionKey;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Used for a new configuration. Both times are set to now, and the id stays unset until setId
     * is called.
     */
    public SignBestMerchantMerchantConfig(MerchantId merchantId, String merchantNumber, String dataKey, String transactionKey) {
        this.merchantId = merchantId;
        this.merchantNumber = merchantNumber;
        this.dataKey = dataKey;
        this.transactionKey = transactionKey;
        this.createTime=new Date();
        this.updateTime=new Date();
    }

    /**
     * Rebuilds a configuration with its stored times. The repository uses this constructor before
     * setting the id.
     */
    public SignBestMerchantMerchantConfig(MerchantId merchantId,
                                          String merchantNumber, String dataKey, String transactionKey,
                                          Date createTime, Date updateTime) {
        this.merchantId = merchantId;
        this.merchantNumber = merchantNumber;
        this.dataKey = dataKey;
        this.transactionKey = transactionKey;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
