/*
 * Holds one merchant's rate for a single pair of channel type and fee type, and turns itself into
 * the InSignMyBankFee persistence object. updateFee takes a new rate from any list entry whose
 * channel and fee type both match this one. convertToInEntity writes each enum's code string
 * rather than the enum itself. The nested enums map code strings back to constants and return null
 * for an unknown code.
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.partner.platform.model.InSignMyBankFee;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商户网商银行-服务费
 *
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class MyBankServiceFee {

    private Long id;

    private Long merchantId;

    /**
     * 服务类型
     */
    private ChannelType channelType;

    /**
     * 服务费类型
     */
    private FeeType feeType;

    /**
     * 费率
     */
    private BigDecimal feeValue;

    /**
     * Builds a fee with no id, so convertToInEntity passes a null id on to InSignMyBankFee.
     */
    public MyBankServiceFee(Long merchantId,ChannelType channelType,FeeType feeType,BigDecimal feeValue){
        this.merchantId = merchantId;
        this.channelType = channelType;
        this.feeType = feeType;
        this.feeValue = feeValue;
    }

    /**
     * 更新费率
     */
    public void updateFee(List<MyBankServiceFee> myBankServiceFees){
        // A null or empty list throws BaseException. A non-empty list with no matching entry is
        // not an error and leaves the rate unchanged.
        if(myBankServiceFees == null || myBankServiceFees.size() == 0){
            throw new BaseException("","费率集合必须大于等于1");
        }
        myBankServiceFees.forEach(newFee ->{
            // Enum constants are compared by identity. If several entries match, the last one in
            // list order wins: rates 0.38 then 0.60 leave 0.60.
            if(this.channelType == newFee.channelType && this.feeType == newFee.feeType){
                setFeeValue(newFee.getFeeValue());
            }
        });
    }



    /**
     * 转换成实体
     */
    public InSignMyBankFee convertToInEntity(){
        InSignMyBankFee inFee = new InSignMyBankFee();
        inFee.setId(this.id);
        inFee.setMerchantId(this.merchantId);
        // Reads code directly, so a null channelType or feeType throws NullPointerException here.
        inFee.setChannelType(this.channelType.code);
        inFee.setFeeType(this.feeType.code);
        inFee.setFeeValue(this.feeValue);
        return inFee;
    }


    /**
     * 服务类型
     */
    public enum ChannelType{

        ALIPAY("01","支付宝"),
        WECHAT("02","微信");

        public final String code;
        public final String name;

        ChannelType(String code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * Scans the constants in order. An unknown or null code returns null rather than throwing,
         * and getFeeTypeByCode behaves the same way.
         */
        public static ChannelType getChannelTypeByCode(String code){
            for(ChannelType channelType:values()){
                if(channelType.code.equals(code)){
                    return channelType;
                }
            }
            return null;
        }
    }


    /**
     * 服务费类型
     */
    public enum FeeType{

        T0("01","t0收单手续费"),
        T1("02","t1收单手续费");

        public final String code;
        public final String name;

        FeeType(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public static FeeType getFeeTypeByCode(String code){
            for(FeeType feeType:values()){
                if(feeType.code.equals(code)){
                    return feeType;
                }
            }
            return null;
        }
    }

}
