/*
 * Carries outOrderNum, merOrderNo and payChlDesc as Strings, set by setters or the all-args
 * constructor.
 */
package com.brivitra.payment.application.command;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 拉卡拉聚合下单Command
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LakalaPolyCreateOrderCommand {
    private String outOrderNum;
    private String merOrderNo;
    private String payChlDesc;
}
