// Stand-in for the com.brivinia.weixin.pay.protocol.ProfitsharingReq class of the 微信支付 SDK (no registry serves it): only the members the callers use.
package com.brivinia.weixin.pay.protocol;

import lombok.Data;

@Data
public class ProfitsharingReq {
    private String nonce_str;
    private String out_order_no;
    private String receivers;
    private String sign_type;
    private String sub_mch_id;
    private String transaction_id;
}
