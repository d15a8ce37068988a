/*
 * Wraps a long as a LakalaMerchantSignId, handing the value unchanged to the LongIdentity
 * constructor.
 */
package com.brivitra.domain.payment.service.pay.lakala.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 拉卡拉商家报备id
 *
 */
public class LakalaMerchantSignId extends LongIdentity {
    public LakalaMerchantSignId(long id) {
        super(id);
    }
}
