/*
 * Has the same three String fields as LakalaPolyCreateOrderCommand plus a deviceIp String.
 */
package com.brivitra.payment.application.command;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 网商银行下单Command
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MyBankCreateOrderCommand {
    private String outOrderNum;
    private String merOrderNo;
    private String payChlDesc;
    private String deviceIp;
}
