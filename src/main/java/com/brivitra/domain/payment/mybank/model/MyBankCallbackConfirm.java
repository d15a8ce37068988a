/*
 * Holds a bank payment notice: a text success flag and the outer order number.
 */
package com.brivitra.domain.payment.mybank.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 网商银行支付结果通知
 */
@Data
@NoArgsConstructor
public class MyBankCallbackConfirm {
    private String isSuccess;
    private String outOrderNum;
}
