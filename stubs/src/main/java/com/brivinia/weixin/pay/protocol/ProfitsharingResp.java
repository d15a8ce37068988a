// Stand-in for the com.brivinia.weixin.pay.protocol.ProfitsharingResp class of the 微信支付 SDK (no registry serves it): only the members the callers use.
package com.brivinia.weixin.pay.protocol;

import lombok.Data;

@Data
public class ProfitsharingResp {
    private String err_code_des;
    private String order_id;
    private String result_code;
    private String return_code;
}
