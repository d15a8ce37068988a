// Stand-in for the com.brivitra.polypay.dto.mybank.WechatChannelDTO class of the 聚合支付 SDK (no registry serves it): only the members the callers use.
package com.brivitra.polypay.dto.mybank;

import lombok.Data;

@Data
public class WechatChannelDTO {
    private String channelId;
    private String failReason;
    private String status;
    private String wechatMerchId;
}
