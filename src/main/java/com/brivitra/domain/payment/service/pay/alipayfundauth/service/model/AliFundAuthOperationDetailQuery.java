/*
 * Lombok bean with getters, setters and a no-argument constructor that holds the merchant-side and
 * Alipay-side order and operation numbers identifying one fund authorisation operation to query.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.service.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 支付宝资金授权操作查询
 */
@Data
@NoArgsConstructor
public class AliFundAuthOperationDetailQuery {
    private String outAuthOrderNum;
    private String outAuthOperationNum;
    private String aliAuthOrderNum;
    private String aliAuthOperationNum;
}
