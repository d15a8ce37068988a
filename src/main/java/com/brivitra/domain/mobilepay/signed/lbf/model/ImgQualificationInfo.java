package com.brivitra.domain.mobilepay.signed.lbf.model;

import lombok.Data;

@Data
public class ImgQualificationInfo {
    /**
     * 【必传】门头照
     */
    private String imgLintel;
    /**
     * 【必传】门店全景照
     */
    private String imgIndoorPanorama;
    /**
     * 【必传】商品货柜照片
     */
    private String imgCommodity;
    /**
     * 【必传】收银台照片
     */
    private String imgCheckstand;
    /**
     * 【非必传】法人身份证或护照正面照片
     */
    private String imgLegalpersonFront;
    /**
     * 【非必传】法人身份证或护照反面面照片
     */
    private String imgLegalpersonContrary;

    /**
     * 【必填】 营业执照、三证合一营业执照、政府核发的有效登记证书或营业执照之一
     */
    private String licenseType;
    /**
     * 【必传】 营业执照照片
     */
    private String imgLicenseTranscript;

    /**
     * 【非必传】 收款人身份证照片
     */
    private String imgPayee;
    /**
     * 【非必传】 账户确认函
     */
    private String imgAccount;

    /**
     * 【非必传】 组织机构信用代码证：
     */
    private String imgOrganization;

    /**
     * 【非必传】 税务登记证：
     */
    private String imgTaxRegistration;

    /**
     * 【非必传】 其他
     */
    private String imgOthers;

}
