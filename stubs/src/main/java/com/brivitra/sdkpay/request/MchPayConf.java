// Stand-in for the com.brivitra.sdkpay.request.MchPayConf class of the 进件 SDK (no registry serves it): only the members the callers use.
package com.brivitra.sdkpay.request;

import lombok.Data;

@Data
public class MchPayConf {
    private String apiCode;
    private String rateEfficientTime;
    private String billRate;
    private String merchantId;
    private String PARTNER_SPECIAL;
    private String partner;
    private Integer payTypeId;
    private String SECURITY_KEY;
    private String service_normal_mch_pay_conf_add;
    private String uRL;
}
