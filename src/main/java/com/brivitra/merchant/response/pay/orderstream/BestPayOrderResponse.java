package com.brivitra.merchant.response.pay.orderstream;

import lombok.Data;

/**
 * 流水详情 翼支付部分
 */
@Data
public class BestPayOrderResponse {
}
