/*
 * Holds a merchant's signed fee setting: the merchant, a channel type, a fee type and a fee value.
 * The constructor taking a SignMyBankFeeId rebuilds a stored record, while the other leaves the id
 * unset. Every field is fixed at construction and read only through getters.
 */
package com.brivitra.domain.payment.service.pay.mybank.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.service.pay.mybank.model.SignMyBankFeeId;
import com.brivitra.merchant.domain.model.MerchantId;

import java.math.BigDecimal;

/**
 * 签约费率配置
 */
public class SignMyBankFee extends Entity<SignMyBankFeeId> {
    /**
     * 商户ID
     */
    private MerchantId merchantId;
    /**
     * 支付方式
     */
    private String channelType;
    /**
     * 费率类型
     */
    private String feeType;
    /**
     * 费率
     */
    private BigDecimal feeValue;

    /**
     * Used when loading a stored row, so the id is set from the row's key.
     */
    public SignMyBankFee(SignMyBankFeeId signMyBankFeeId, MerchantId merchantId, String channelType, String feeType, BigDecimal feeValue) {
        this.setId(signMyBankFeeId);
        this.merchantId = merchantId;
        this.channelType = channelType;
        this.feeType = feeType;
        this.feeValue = feeValue;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getFeeType() {
        return feeType;
    }

    public BigDecimal getFeeValue() {
        return feeValue;
    }

    /**
     * Builds a setting with no id, taking every field as given.
     */
    public SignMyBankFee(MerchantId merchantId, String channelType, String feeType, BigDecimal feeValue) {
        this.merchantId = merchantId;
        this.channelType = channelType;
        this.feeType = feeType;
        this.feeValue = feeValue;
    }
}
