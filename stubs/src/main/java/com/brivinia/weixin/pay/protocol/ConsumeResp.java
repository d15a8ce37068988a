// Stand-in for the com.brivinia.weixin.pay.protocol.ConsumeResp class of the 微信支付 SDK (no registry serves it): only the members the callers use.
package com.brivinia.weixin.pay.protocol;

import lombok.Data;

@Data
public class ConsumeResp {
    private String consume_fee;
    private String err_code;
    private String err_code_des;
    private String out_trade_no;
    private String result_code;
    private String return_code;
    private String sub_mch_id;
    private String transaction_id;
}
