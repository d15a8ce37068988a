package com.brivitra.domain.mobilepay.signed.mybank.model;

import lombok.Data;

/**
 * Mybank 法人信息
 */
@Data
public class PrincipalDetail {
    /**
     * 企业法人姓名
     */
    private String legalPerson;

    /**
     * 负责人联系电话（手机）
     */
    private String principalMobile;

    /**
     * 负责人证件类型
     */
    private String principalCertType;

    /**
     * 负责人证件号码
     */
    private String principalCertNo;

    /**
     * 负责人姓名
     */
    private String principalPerson;

    /**
     * 经营权代码
     */
    private String bussAuthNum;

    /**
     * 发证机关
     */
    private String certOrgCode;
}
