/*
 * Data holder with a single snake_case String field, out_trade_no.
 */
package com.brivitra.payment.application.command;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 支付宝支付结果通知
 */
@Data
@NoArgsConstructor
public class AliPayBack {
    private String out_trade_no;
}
