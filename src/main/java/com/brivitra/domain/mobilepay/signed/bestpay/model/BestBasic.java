/*
 * Chainable holder for Best Pay merchant basics whose setters return this. foundTime is a mutable
 * java.util.Date that the getter hands back as the same object.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import lombok.Data;
import lombok.experimental.Accessors;

import java.util.Date;

/**
 * 翼支付签约：商户基本信息
 */
@Data
@Accessors(chain = true)
public class BestBasic {

    private String merchantName;

    private String merchantSimpleName;

    private String merchantAddress;

    private String merchantDetailAddress;

    private String branchOffice;

    private String areaCode;

    private Date foundTime;

    private String joinedPlatform;

    private String postCode;
}
