package com.brivitra.merchant.response.pay.orderstream;

import lombok.Data;

/**
 * 流水详情 退款部分
 */
@Data
public class RefundOrderResponse {
}
