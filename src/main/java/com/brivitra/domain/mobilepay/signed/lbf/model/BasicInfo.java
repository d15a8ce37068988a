/*
 * Mutable holder for the LBF merchant's basic details. mobilePhone, telephone, fax and email are
 * plain Strings, and nothing here checks their format or requires any of them.
 */
package com.brivitra.domain.mobilepay.signed.lbf.model;

import lombok.Data;

/**
 * 乐百分签约 商户基本信息
 */
@Data
public class BasicInfo {
    private String lbfMerchantName;
    private String category;
    private String registeredAddress;
    private String businessAddress;
    private String corporateRepresentative;
    private String contact;
    private String mobilePhone;
    private String telephone;
    private String fax;
    private String email;
}
