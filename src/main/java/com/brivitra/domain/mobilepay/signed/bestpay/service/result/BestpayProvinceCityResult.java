/*
 * Province and city names resolved from a Best Pay area code; the constructor takes province, then
 * city.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.service.result;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 翼支付地区编码对应的省、市名称
 */
@Data
@AllArgsConstructor
public class BestpayProvinceCityResult {

    private String provinceName;

    private String cityName;
}
