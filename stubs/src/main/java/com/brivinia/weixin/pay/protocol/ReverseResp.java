// Stand-in for the com.brivinia.weixin.pay.protocol.ReverseResp class of the 微信支付 SDK (no registry serves it): only the members the callers use.
package com.brivinia.weixin.pay.protocol;

import lombok.Data;

@Data
public class ReverseResp {
    private String recall;
    private String result_code;
    private String return_code;
}
