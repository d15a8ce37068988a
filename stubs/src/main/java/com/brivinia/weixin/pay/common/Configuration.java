// Stand-in for the com.brivinia.weixin.pay.common.Configuration class of the 微信支付 SDK (no registry serves it): only the members the callers use.
package com.brivinia.weixin.pay.common;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class Configuration {
    private String appId;
    private String mchId;
    private String appKey;
    private String certLocalPath;
    private String certPassword;
}
