package com.brivitra.merchant.response.pay.orderstream;

import lombok.Data;

/**
 * 流水详情 微信部分
 */
@Data
public class WxOrderResponse {
}
