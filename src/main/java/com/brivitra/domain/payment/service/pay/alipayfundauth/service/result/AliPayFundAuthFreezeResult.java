/*
 * Lombok bean that carries the outcome of a freeze, with both sides' order and operation numbers;
 * amount, authorisation time and status are plain strings rather than typed values.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.service.result;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 支付宝资金授权冻结结果
 */
@Data
@NoArgsConstructor
public class AliPayFundAuthFreezeResult {
    private String outAuthOrderNum;
    private String outOperationNum;
    private String aliAuthOrderNum;
    private String aliOperationNum;
    private String freezeAmount;
    private String fundAuthTime;
    private String status;
}
