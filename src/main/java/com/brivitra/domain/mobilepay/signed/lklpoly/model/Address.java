/*
 * Merchant address as three region codes plus free text; the all-args constructor takes province,
 * city, county and address in that order.
 */
package com.brivitra.domain.mobilepay.signed.lklpoly.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * <p>
 * 商户地址：省、市、区县编码与详细地址
 * </p>
 *
 **/
@Data
@AllArgsConstructor
public class Address {

    private String provinceCode;

    private String cityCode;

    private String countyCode;

    private String address;
}
