/*
 * Pairs the organization code number with the media id of its certificate scan and its validity
 * term, with Lombok-generated accessors and constructors.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 组织机构代码
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class OrganizationCode {

    /**
     * 组织机构代码编号(否）
     */
    private String organizationCode;
    /**
     * 组织机构代码证书照(是）media_id
     */
    private String organizationCodeScanningPart;

    /**
     * Validity period of the certificate, using the same Term type as Legal.
     */
    private Term term;

}
