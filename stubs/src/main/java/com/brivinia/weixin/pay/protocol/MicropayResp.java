// Stand-in for the com.brivinia.weixin.pay.protocol.MicropayResp class of the 微信支付 SDK (no registry serves it): only the members the callers use.
package com.brivinia.weixin.pay.protocol;

import lombok.Data;

@Data
public class MicropayResp {
    private String appid;
    private String attach;
    private String bank_type;
    private String cash_fee;
    private String cash_fee_type;
    private String coupon_fee;
    private String device_info;
    private String err_code;
    private String err_code_des;
    private String fee_type;
    private String is_subscribe;
    private String mch_id;
    private String nonce_str;
    private String openid;
    private String out_trade_no;
    private String promotion_detail;
    private String result_code;
    private String return_code;
    private String return_msg;
    private String settlement_total_fee;
    private String sign;
    private String sub_appid;
    private String sub_is_subscribe;
    private String sub_mch_id;
    private String sub_openid;
    private String time_end;
    private String total_fee;
    private String trade_type;
    private String transaction_id;
}
