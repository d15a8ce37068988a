/*
 * Holds one service fee rate for a merchant, keyed by channel type and fee type. updateFee takes a
 * new rate from a list whose entry matches both keys. convertToInEntity turns the model into the
 * persistence entity, storing each enum as its string code. The nested enums map those codes back
 * with a lookup that returns null for an unknown code.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.partner.platform.model.InSignMyBankFee;
import com.brivitra.commons.exception.BaseException;
import lombok.AllArgsConstructor;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * Mybank服务费配置
 */
@Data
@AllArgsConstructor
public class MyBankServiceFee {
    
    /**
     * 主键
     */
    private Long id;
    /**
     * 网商银行商户id
     */
    private Long merchantId;
    /**
     * 渠道类型
     */
    private ChannelType channelType;
    /**
     * 费率类型
     */
    private FeeType feeType;
    /**
     * 费率
     */
    private BigDecimal feeValue;
    

    /**
     * Leaves id null, so convertToInEntity passes a null id until one is set.
     */
    public MyBankServiceFee(Long merchantId, ChannelType channelType,   FeeType feeType, BigDecimal feeValue) {
        this.merchantId = merchantId;
        this.channelType = channelType;
        this.feeType = feeType;
        this.feeValue = feeValue;
    }

    /**
     * 更新费率
     */
    public void updateFee(List<MyBankServiceFee> myBankServiceFees) {
        // A null or empty list is rejected with a BaseException whose error code is empty.
        if (myBankServiceFees == null || myBankServiceFees.size() == 0) {
            throw new BaseException("", "费率集合必须大于等于1");
        }
        myBankServiceFees.forEach(newFee -> {
            // Enum constants are compared by identity. With no match, feeValue stays as it was. If
            // several entries match, the last one wins: for ALIPAY/T1 and the list [ALIPAY/T0
            // 0.30, ALIPAY/T1 0.38], feeValue becomes 0.38.
            if (this.channelType == newFee.channelType && this.feeType == newFee.feeType) {
                this.setFeeValue(newFee.getFeeValue());
            }
        });
    }
    
    /**
     * 转换为入库实体
     */
    public InSignMyBankFee convertToInEntity() {
        InSignMyBankFee inFee = new InSignMyBankFee();
        inFee.setId(id);
        inFee.setMerchantId(merchantId);
        // channelType and feeType must be set here; the no-argument constructor leaves them null,
        // and reading .code on null throws NullPointerException.
        inFee.setChannelType(channelType.code);
        inFee.setFeeType(feeType.code);
        inFee.setFeeValue(feeValue);
        return inFee;
    }

    /**
     * 空Construct
     */
    public MyBankServiceFee() {
    }

    /**
     * 渠道类型
     */
    public enum ChannelType {
        /**
         * 支付宝
         */
        ALIPAY("01","支付宝"),
        
        /**
         * 微信
         */
        WECHAT("02", "微信");
        

        public final String code;
        public final String name;
        
        ChannelType(String code, String name) {
            this.code = code;
            this.name = name;
        }
        
        /**
         * A linear scan over the constants. An unknown code, or null, returns null because
         * equals(null) is false.
         */
        public static ChannelType getChannelTypeByCode(String code) {
            for (ChannelType channelType : ChannelType.values()) {
                if (channelType.code.equals(code)) {
                    return channelType;
                }
            }
            return null;
        }
    }
    
    /**
     * 费率类型
     */
    public enum FeeType {
        /**
         * t0手续费
         */
        T0("01", "t0收单手续费"),

        /**
         * t1手续费
         */
        T1("02", "t1收单手续费");

        public final String code;
        public final String name;

        FeeType(String code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * Works like the channel lookup: an unknown or null code yields null, so callers must
         * check the result.
         */
        public static FeeType getFeeTypeByCode(String code) {
            for (FeeType feeType : FeeType.values()) {
                if (feeType.code.equals(code)) {
                    return feeType;
                }
            }
            return null;
        }
    }

}
