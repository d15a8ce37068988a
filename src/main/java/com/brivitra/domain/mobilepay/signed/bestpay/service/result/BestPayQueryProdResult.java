/*
 * Best Pay product query result. The constructor order is success, status, systemOutRemark,
 * message, so swapping the three strings still compiles.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.service.result;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 翼支付查询签约产品结果：是否成功、状态、审核备注与失败原因
 */
@Data
@AllArgsConstructor
public class BestPayQueryProdResult {

    private boolean success;

    private String status;

    private String systemOutRemark;

    private String message;
}
