/*
 * Holds a province code and a city code together as one value with generated accessors and
 * equality.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.service.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class BestpayProvinceCityModel {
    /**
     * 省code
     */
    private String provinceCode;
    /**
     * 市code
     */
    private String cityCode;
}
