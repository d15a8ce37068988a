package com.brivitra.merchant.request.pay.lbf;

import lombok.Data;

/**
 * 乐百分 确认收货
 */
@Data
public class LBFReceiptRequest {
    //订单ID
    private Long id;
    //物流信息
    private String carriersNote;
}
