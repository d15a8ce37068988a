/*
 * Entity holding a merchant's BestPay credentials and routing data, including signing keys and
 * certificate details. It can be filled all at once through the full constructor. It can also be
 * created empty and filled in stages by the enterBestPayMerchant overloads, each of which
 * overwrites only its own subset of fields. There are no setters, so the constructors and those
 * overloads are the only places where fields are assigned.
 */
package com.brivitra.domain.payment.service.pay.bestpay.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.bestpay.model.BestPayMerchantId;

import java.beans.ConstructorProperties;

public class MBestPayMerchant extends Entity<BestPayMerchantId> {
    private String bestpayParentMerchantId;
    private String dataKey;
    private String dealKey;
    private String bestpayMerchantId;
    private Long mchConfigId;
    private String accessCode;
    private String institutionType;
    private String institutionCode;
    private String certName;
    private String certPassword;
    private String certLocalPath;

    /**
     * Sets the parent id plus the access, institution and certificate data. The keys, the
     * merchant's own id and the config id keep their previous values.
     */
    public void enterBestPayMerchant(String bestpayParentMerchantId,String accessCode,String institutionType,
                                     String institutionCode,String certName,String certPassword,String certLocalPath){
        this.bestpayParentMerchantId = bestpayParentMerchantId;
        this.accessCode = accessCode;
        this.institutionType = institutionType;
        this.institutionCode = institutionCode;
        this.certName = certName;
        this.certPassword = certPassword;
        this.certLocalPath = certLocalPath;
    }

    /**
     * Sets the parent id, both keys, the merchant's own id and its config id. The access,
     * institution and certificate fields are left untouched.
     */
    public void enterBestPayMerchant(String bestpayParentMerchantId, String dataKey, String dealKey,
                                     String bestpayMerchantId, Long mchConfigId) {
        this.bestpayParentMerchantId = bestpayParentMerchantId;
        this.dataKey = dataKey;
        this.dealKey = dealKey;
        this.bestpayMerchantId = bestpayMerchantId;
        this.mchConfigId = mchConfigId;
    }

    /**
     * Smallest overload: only the parent id and the two keys change. Calling it after the
     * five-argument form therefore keeps bestpayMerchantId and mchConfigId.
     */
    public void enterBestPayMerchant(String bestpayParentMerchantId, String dataKey, String dealKey) {
        this.bestpayParentMerchantId = bestpayParentMerchantId;
        this.dataKey = dataKey;
        this.dealKey = dealKey;
    }

    /**
     * The listed names must stay in parameter order, because frameworks that read this annotation
     * match names to parameters by position. A mismatched order would put values into the wrong
     * fields.
     */
    @ConstructorProperties({"bestpayParentMerchantId", "dataKey", "dealKey", "bestpayMerchantId", "mchConfigId","accessCode","institutionType","institutionCode","certName","certPassword","certLocalPath"})
    public MBestPayMerchant(String bestpayParentMerchantId, String dataKey, String dealKey,
                            String bestpayMerchantId, Long mchConfigId,String accessCode,String institutionType,
                            String institutionCode,String certName,String certPassword,String certLocalPath){
        this.bestpayParentMerchantId = bestpayParentMerchantId;
        this.dataKey = dataKey;
        this.dealKey = dealKey;
        this.bestpayMerchantId = bestpayMerchantId;
        this.mchConfigId = mchConfigId;
        this.accessCode = accessCode;
        this.institutionType = institutionType;
        this.institutionCode = institutionCode;
        this.certName = certName;
        this.certPassword = certPassword;
        this.certLocalPath = certLocalPath;
    }
    /**
     * Leaves every field null, for frameworks or for staged filling through the
     * enterBestPayMerchant overloads.
     */
    public MBestPayMerchant() {
    }

    public String getBestpayParentMerchantId() {
        return bestpayParentMerchantId;
    }

    public String getDataKey() {
        return dataKey;
    }

    public String getDealKey() {
        return dealKey;
    }

    public String getBestpayMerchantId() {
        return bestpayMerchantId;
    }

    public Long getMchConfigId() {
        return mchConfigId;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public String getInstitutionType() {
        return institutionType;
    }

    public String getInstitutionCode() {
        return institutionCode;
    }

    public String getCertName() {
        return certName;
    }

    public String getCertPassword() {
        return certPassword;
    }

    public String getCertLocalPath() {
        return certLocalPath;
    }

    /**
     * 签名模式
     */
    public enum SignModel {

        /**
         * Integer codes 1 and 2 separate the service-provider and merchant signing modes. Unlike
         * the audio status enums, this enum has no lookup from a code.
         */
        PROVIDER("服务商模式", 1),SPECIAL("商户模式", 2),;

        private Integer code;
        private String name;
        SignModel(String name, int code) {
            this.name = name;
            this.code = code;
        }
        public Integer getCode() {
            return code;
        }
        public String getName() {
            return name;
        }
    }

}
