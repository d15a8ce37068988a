/*
 * Typed long identity for an order-to-fund-authorization relation record.
 */
package com.brivitra.domain.payment.alipay.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 订单与资金授权关系id
 */
public class PayOrderAuthAuthorizationRelationId extends LongIdentity {

    public PayOrderAuthAuthorizationRelationId(long id) {
        super(id);
    }
}
