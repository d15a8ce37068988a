/*
 * Holds one merchant's configuration: a merchant number, two key strings, and creation and update
 * times. Lombok @Getter generates a getter for each field, and no setters are declared, so the
 * fields are set only through the constructors. The repository below builds and stores these
 * objects.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import lombok.Getter;

import java.util.Date;

@Getter
public class SignBestMerchantMerchantConfig extends Entity<SignBestMerchantMerchantConfigId> {
    
    private MerchantId merchantId;

    /**
     * 翼支付商户号
     */
    private String merchantNumber;

    /**
     * 加密密钥
     */
    private String dataKey;

    /**
     * 交易密钥
     */
    private String transactionKey;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * For new records: both times are taken from the current time at construction.
     */
    public SignBestMerchantMerchantConfig(MerchantId merchantId, String merchantNumber, String dataKey, String transactionKey) {
        this.merchantId = merchantId;
        this.merchantNumber = merchantNumber;
        this.dataKey = dataKey;
        this.transactionKey = transactionKey;
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * For records read back from storage; the stored times are kept as given.
     */
    public SignBestMerchantMerchantConfig(MerchantId merchantId, String merchantNumber, String dataKey, String transactionKey, Date createTime, Date updateTime) {
        this.merchantId = merchantId;
        this.merchantNumber = merchantNumber;
        this.dataKey = dataKey;
        this.transactionKey = transactionKey;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
