/*
 * isSuccess is a String, not a boolean, so callers must compare its text.
 */
package com.brivitra.payment.application.command;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 拉卡拉聚合支付回调Command
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LakalapolyCallbackCommand {
    private String isSuccess;
    private String outOrderNum;
}
