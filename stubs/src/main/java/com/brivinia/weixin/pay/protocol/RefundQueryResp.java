// Stand-in for the com.brivinia.weixin.pay.protocol.RefundQueryResp class of the 微信支付 SDK (no registry serves it): only the members the callers use.
package com.brivinia.weixin.pay.protocol;

import lombok.Data;

@Data
public class RefundQueryResp {
    private String err_code_des;
    private String out_refund_no;
    private String refund_count;
    private String refund_fee;
    private String refund_status;
    private String result_code;
    private String return_code;
    private String return_msg;
}
