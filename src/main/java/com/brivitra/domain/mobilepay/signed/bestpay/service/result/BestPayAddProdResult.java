/*
 * Result of a Best Pay product signup; the all-args constructor takes success, applyCode and
 * message in field order.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.service.result;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 翼支付签约产品结果：是否成功、申请单号与失败原因
 */
@Data
@AllArgsConstructor
public class BestPayAddProdResult {

    private boolean success;

    private String applyCode;

    private String message;
}
