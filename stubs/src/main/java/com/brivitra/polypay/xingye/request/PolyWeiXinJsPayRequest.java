// Stand-in for the com.brivitra.polypay.xingye.request.PolyWeiXinJsPayRequest class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.xingye.request;

import lombok.Data;

@Data
public class PolyWeiXinJsPayRequest {
    private String appId;
    private String attach;
    private String body;
    private String callback_url;
    private String device_info;
    private String goods_tag;
    private String is_raw;
    private String limit_credit_pay;
    private String mch_id;
    private String mch_order_number;
    private String notify_url;
    private String sub_openid;
    private String time_expire;
    private String time_start;
    private Integer total_fee;
}
