/*
 * Chainable holder for Best Pay business material. Every photo field is a String, and setters
 * return this so one chain can fill them.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 翼支付签约：经营资料（证件与门店照片）
 */
@Data
@Accessors(chain = true)
public class BestBusiness {

    private String documentPhotoPositive;

    private String documentPhotoNegative;

    private String businessLicensePhoto;

    private String specialIndustryInfo;

    private String doorPhoto;

    private String interiorPhoto;

    private String checkstandPhoto;
}
