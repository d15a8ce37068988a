/*
 * Holds the identity document details of a merchant's legal representative for signing. Lombok
 * generates accessors, equals, hashCode and both constructors, so the field order here fixes the
 * parameter order of the all-args constructor.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class Legal {

    /**
     * Kind of document holder, typed as DocumentHolderType rather than kept as free text.
     */
    private DocumentHolderType typeOfCertificateHolder;
    /**
     * 法人姓名
     */
    private String             nameOfCertificateHolder;
    /**
     * 证件类型
     */
    private TypeOfCertificate  typeOfCertificate;
    /**
     * 证件照（是）
     */
    private String             photocopyOfCertificate;
    /**
     * 证件照反面（选填）
     */
    private String             photocopyOfCertificateBack;
    /**
     * 手持证件照(是)
     */
    private String             photocopy;
    /**
     * 证件有效期
     */
    private Term               term;
    /**
     * 证件号码
     */
    private String             certificateNumber;

}
