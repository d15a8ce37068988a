/*
 * Data holder with the out-side and Alipay-side auth order and operation numbers as Strings,
 * filled only through setters.
 */
package com.brivitra.payment.application.command;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 支付宝资金授权操作查询Command
 */
@Data
@NoArgsConstructor
public class AliFundAuthOperationDetailQueryCommand {
    private String outAuthOrderNum;
    private String outAuthOperationNum;
    private String aliAuthOrderNum;
    private String aliAuthOperationNum;
}
