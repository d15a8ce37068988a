/*
 * Typed long identity for a fund-authorization payment external-number record.
 */
package com.brivitra.domain.payment.alipay.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 资金授权支付外部单号记录id
 */
public class OrderAuthorizationPayThirdId extends LongIdentity {

    public OrderAuthorizationPayThirdId(long id) {
        super(id);
    }
}
