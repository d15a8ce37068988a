package com.brivitra.payment.application.command;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.math.BigDecimal;

/**
 * 预授权解冻支付宝资金命令
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class UnfreezeAliPayFundAuthCommand {
    //商户用户ID
    private Long merchantUserId;
    //预授权订单号
    private String outAuthOrderNumber;
    //解冻金额
    private BigDecimal thawOrder;
}
