package com.brivitra.domain.mobilepay.signed.lklpoly.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 拉卡拉商户信息
 */
@Data
@AllArgsConstructor
@ToString
@EqualsAndHashCode
public class LklPolyMerchantInfo {

    /**
     * 商户名称
     */
    private String lakalaMerchantName;

    /**
     * 营业执照上商户名称
     */
    private String bizName;

    /**
     * 营业执照注册号码
     */
    private String businessLicenseNumber;

    /**
     * 地址
     */
    private Address address;

    /**
     * mcc代码
     */
    private String mccCode;

    /**
     * 经营范围
     */
    private String bizContent;

    /**
     * 商户法人
     */
    private LegalRepresentative legalRepresentative;

}
