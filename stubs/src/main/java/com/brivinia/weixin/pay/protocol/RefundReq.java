// Stand-in for the com.brivinia.weixin.pay.protocol.RefundReq class of the 微信支付 SDK (no registry serves it): only the members the callers use.
package com.brivinia.weixin.pay.protocol;

import lombok.Data;

@Data
public class RefundReq {
    private String nonce_str;
    private String out_refund_no;
    private String refund_fee;
    private String sign_type;
    private String sub_mch_id;
    private String total_fee;
    private String transaction_id;
}
