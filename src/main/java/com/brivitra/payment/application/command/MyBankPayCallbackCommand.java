/*
 * Carries isSuccess as a String, not a boolean, together with outOrderNum.
 */
package com.brivitra.payment.application.command;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 网商银行支付回调Command
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MyBankPayCallbackCommand {
    private String isSuccess;
    private String outOrderNum;
}
