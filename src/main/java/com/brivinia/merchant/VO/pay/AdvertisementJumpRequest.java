/*
 * Two nullable fields, payEntry as a Byte and regionCoding as a String, with no validation.
 */
package com.brivinia.merchant.VO.pay;

import lombok.Data;

/**
 * 支付成功后跳转广告页的参数:订单的支付入口与商户所在地区编码
 */
@Data
public class AdvertisementJumpRequest {
    private Byte payEntry;
    private String regionCoding;
}
