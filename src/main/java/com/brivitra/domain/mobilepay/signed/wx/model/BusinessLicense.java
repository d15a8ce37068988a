package com.brivitra.domain.mobilepay.signed.wx.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 营业执照
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class BusinessLicense {

    /*注册号*/
    private String registerNumber;

    /*经营范围*/
    private String businessScope;

    /*有效期*/
    private Term term;

    /*营业执照照片*/
    private String businessLicense;

}
