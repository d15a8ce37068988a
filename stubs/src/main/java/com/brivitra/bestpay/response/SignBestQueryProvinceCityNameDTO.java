// Stand-in for the result of the 翼支付 SDK's province/city name query: only the members the callers use.
package com.brivitra.bestpay.response;

import lombok.Data;

@Data
public class SignBestQueryProvinceCityNameDTO {
    private String provinceName;
    private String cityName;
}
