package com.brivitra.merchant.request.pay.lbf;

import lombok.Data;

/**
 * 乐百分 刷新订单
 */
@Data
public class LBFRefreshRequest {
    //订单ID
    private Long id;
}
