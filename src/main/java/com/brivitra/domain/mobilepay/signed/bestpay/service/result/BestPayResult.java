/*
 * Minimal Best Pay call outcome built through the two-argument constructor, success first and then
 * message.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.service.result;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 翼支付接口调用结果：是否成功与提示信息
 */
@Data
@AllArgsConstructor
public class BestPayResult {

    private boolean success;

    private String message;
}
