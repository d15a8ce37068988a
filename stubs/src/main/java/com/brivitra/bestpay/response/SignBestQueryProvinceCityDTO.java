// Stand-in for the com.brivitra.bestpay.response.SignBestQueryProvinceCityDTO class of the 翼支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.bestpay.response;

import lombok.Data;

@Data
public class SignBestQueryProvinceCityDTO {
}
