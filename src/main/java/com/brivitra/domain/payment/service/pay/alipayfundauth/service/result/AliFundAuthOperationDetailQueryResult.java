/*
 * Lombok bean that returns the answer to an operation query: it echoes both sides' order and
 * operation numbers and keeps operation type, amount, time and status as plain strings, so callers
 * must parse them.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.service.result;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 支付宝资金授权操作查询结果
 */
@Data
@NoArgsConstructor
public class AliFundAuthOperationDetailQueryResult {
    private String outAuthOrderNum;
    private String outAuthOperationNum;
    private String aliAuthOrderNum;
    private String aliAuthOperationNum;
    private String operationType;
    private String freezeAmount;
    private String aliTransTime;
    private String status;
}
