// Stand-in for the com.brivitra.polypay.xingye.response.WeiXinJsPayResponse class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.xingye.response;

import com.brivitra.polypay.GenerateResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class WeiXinJsPayResponse extends GenerateResponse {
    private String err_msg;
    private String message;
    private String pay_info;
    private String result_code;
    private String status;
}
