package com.brivitra.payment.query.order.dto.merchant.order;

import lombok.Data;

/**
 * 微信支付订单
 */
@Data
public class MerchantWXPayOrderCommon {
}
