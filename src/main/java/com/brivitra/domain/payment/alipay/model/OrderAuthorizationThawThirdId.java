/*
 * Typed long identity for a fund-authorization thaw external-number record.
 */
package com.brivitra.domain.payment.alipay.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 资金授权解冻外部单号记录id
 */
public class OrderAuthorizationThawThirdId extends LongIdentity {

    public OrderAuthorizationThawThirdId(long id) {
        super(id);
    }
}
