package com.brivitra.merchant.request.pay.lbf;

import lombok.Data;

/**
 * 乐百分 申请退款
 */
@Data
public class LBFRefundRequest {
    //订单ID
    private Long id;
    //登录密码
    private String password;
}
