// Stand-in for the com.brivinia.weixin.pay.protocol.OrderqueryReq class of the 微信支付 SDK (no registry serves it): only the members the callers use.
package com.brivinia.weixin.pay.protocol;

import lombok.Data;

@Data
public class OrderqueryReq {
    private String auth_code;
    private String body;
    private String deposit;
    private String detail;
    private String fee_type;
    private String nonce_str;
    private String out_trade_no;
    private String sign_type;
    private String spbill_create_ip;
    private String sub_mch_id;
    private String total_fee;
    private String transaction_id;
    private String version;
}
