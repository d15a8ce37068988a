/*
 * Input for filling one step of the Pufa signing form, carrying a step value and three nested
 * blocks for basic info, detail info and settlement account. Every block is a mutable Lombok
 * holder and any of them may be null; nothing here checks that the block matching step is present.
 */
package com.brivitra.domain.mobilepay.signed.pufa.service.model;

import com.brivitra.domain.mobilepay.signed.pufa.service.PufaBankStep;
import lombok.Data;

/**
 * 填写浦发银行信息：按步骤填写基本信息、详细信息或结算账户之一
 */
@Data
public class CreatePufaBankCommand {
    /**
     * 详情id
     */
    private Long id;

    private PufaBankStep step;

    private MerchantBasicInfo merchantBasicInfo;

    private MerchantDetailInfo merchantDetailInfo;

    private MerchantAccountInfo merchantAccountInfo;

    /**
     * 商户基本信息
     */
    @Data
    public static class MerchantBasicInfo {
        private String name;
        private String feeType;
        /**
         * mchDealType and chPayAuth are Integer codes, unlike the Byte isHaveWxPublic below; none
         * of their values are mapped here.
         */
        private Integer mchDealType;
        private Integer chPayAuth;
        private String remark;
        private Byte isHaveWxPublic;
    }

    /**
     * 商户详细信息
     */
    @Data
    public static class MerchantDetailInfo {
        /**
         * Every field in this block has a same-named field in SignPufaBankMerchantDetail, which
         * adds the Url and Oss photo variants, status, errMsg, ids and createTime.
         */
        private String merchantShortName;
        private Long industrId;
        private String province;
        private String city;
        private String county;
        private String address;
        private String tel;
        private String email;
        private String legalPerson;
        private String customerPhone;
        private String principal;
        private String principalMobile;
        private String idCode;
        private String businessLicense;
        /**
         * Each photo takes one String here, while SignPufaBankMerchantDetail keeps a Url and an
         * Oss field beside each of these names.
         */
        private String indentityPhoto;
        private String licensePhoto;
        private String protocolPhoto;
        private String orgPhoto;
    }

    /**
     * 结算账户信息
     */
    @Data
    public static class MerchantAccountInfo {
        /**
         * accountCode through tel are the same set as in SignPufaBankAccount, minus its id,
         * createTime, merchantId and payChannelId.
         */
        private String accountCode;
        private Long bankId;
        private String accountName;
        private String accountType;
        private String contactLine;
        private String bankName;
        private String province;
        private String city;
        private String county;
        private String idCardType;
        private String idCard;
        private String address;
        private String tel;
    }
}
