/*
 * Holds the sign-up details of a personal merchant as a plain data object: one constructor fills
 * all thirteen fields at once, and Lombok's @Data adds getters, setters, equals, hashCode and
 * toString over them. Because a constructor is declared, Lombok adds no no-argument one, so an
 * instance can only be built with every value supplied.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import lombok.Data;

import java.util.Date;

/**
 * 个人入驻营业执照信息
 */
@Data
public class BestPersonal {
    /**
     * 身份证号
     */
    private String loginNo;
    /**
     * 营业执照生效日期
     */
    private Date operatingPeriodStartTime;
    /**
     * 营业执照有效期
     */
    private Date operatingPeriodDeadline;
    /**
     * 营业执照是否永久有效
     */
    private Integer operatingPeriodIsLong;
    /**
     * 省市编码
     */
    private String provinceCode;
    /**
     * 地市编码
     */
    private String cityCode;
    /**
     * 商户主体类型编码
     */
    private String mccCode;
    /**
     * 经营范围
     */
    private String businessScope;
    /**
     * 联系人姓名
     */
    private String contactName;
    /**
     * 联系人电话
     */
    private String contactPhone;
    /**
     * 统一社会信用代码或者营业执照号
     */
    private String registrationNumber;
    /**
     * 申请单编号
     */
    private String applyCode;
    /**
     * 工号
     */
    private String operatorNo;

    /**
     * Copies each argument into the field of the same name with no checks, so nulls pass straight
     * through; the two Date arguments are stored by reference, so later changes the caller makes
     * to them show up in this object.
     */
    public BestPersonal(String loginNo, Date operatingPeriodStartTime, Date operatingPeriodDeadline,
                        Integer operatingPeriodIsLong, String provinceCode, String cityCode, String mccCode,
                        String businessScope, String contactName, String contactPhone, String registrationNumber, String applyCode, String operatorNo) {
        this.loginNo = loginNo;
        this.operatingPeriodStartTime = operatingPeriodStartTime;
        this.operatingPeriodDeadline = operatingPeriodDeadline;
        this.operatingPeriodIsLong = operatingPeriodIsLong;
        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
        this.mccCode = mccCode;
        this.businessScope = businessScope;
        this.contactName = contactName;
        this.contactPhone = contactPhone;
        this.registrationNumber = registrationNumber;
        this.applyCode = applyCode;
        this.operatorNo = operatorNo;
    }
}
