package com.brivitra.domain.mobilepay.signed.mybank.model;

import lombok.Data;

/**
 * 一户多付商户证件照片
 * Describe: 代理创建商户的证件照片实体对象。
 */
@Data
public class MyBankMerchantPhoto {

    /** 证件照 正面 (必填) */
    private String certPhotoA;

    /** 证件照 反面 */
    private String certPhotoB;

    /** 营业执照照片 (必填)*/
    private String licensePhoto;

    /** 门头照 */
    private String prgPhoto;

    /** 行业证照 */
    private String industryLicensePhoto;

    /** 门内照 */
    private String shopPhoto;

    /** 其他证照 */
    private String otherPhoto;
}
