/*
 * Lombok bean that carries the outcome of an unfreeze; the thawed amount and status are strings
 * and only merchant-side numbers are returned.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.service.result;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 支付宝资金授权解冻结果
 */
@Data
@NoArgsConstructor
public class AliPayFundAuthUnfreezeResult {
    private String outAuthOrderNum;
    private String outOperationNum;
    private String thawAmount;
    private String status;
}
