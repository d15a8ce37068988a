// Stand-in for the com.brivinia.weixin.pay.protocol.ConsumeReq class of the 微信支付 SDK (no registry serves it): only the members the callers use.
package com.brivinia.weixin.pay.protocol;

import lombok.Data;

@Data
public class ConsumeReq {
    private String consume_fee;
    private String fee_type;
    private String nonce_str;
    private String out_trade_no;
    private String sign_type;
    private String sub_mch_id;
    private String total_fee;
}
