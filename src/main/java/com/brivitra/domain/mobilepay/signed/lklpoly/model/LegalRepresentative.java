package com.brivitra.domain.mobilepay.signed.lklpoly.model;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.Date;

/**
 * <p>
 * 法人信息
 * </p>
 *
 **/
@Data
@AllArgsConstructor
public class LegalRepresentative {

    // 法人姓名
    private String name;

    // 证件类型
    private Byte certificateType;

    // 证件号码
    private String certificateNumber;

    // 证件有效期开始时间
    private Date certificateStart;

    // 证件有效期结束时间
    private Date certificateEnd;

    // 证件有效期是否长期
    private Integer certificateIsLong;

    // 法人手机号
    private String contactMobile;
}
