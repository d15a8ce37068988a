/*
 * Order detail aggregate: the order part, one section per payment channel, and a list of refunds.
 */
package com.brivitra.merchant.response.pay.orderstream;

import lombok.Data;

import java.util.List;

/**
 * 流水详情
 */
@Data
public class OrderDetailResponse {
    private OrderPayDetailResponse orderPayDetail;
    private AliOrderResponse aliOrder;
    private WxOrderResponse wxOrder;
    private BestPayOrderResponse bestPayOrder;
    private List<RefundOrderResponse> refundOrder;
}
