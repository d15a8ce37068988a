package com.brivitra.merchant.request.pay.orderstream;

import lombok.Data;

/**
 * 流水详情请求
 */
@Data
public class OrderRequest {
    //订单号
    private String orderNumber;
}
