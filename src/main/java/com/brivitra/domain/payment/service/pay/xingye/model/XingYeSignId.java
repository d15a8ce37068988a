/*
 * Sign id, a typed wrapper over a long held through LongIdentity.
 */
package com.brivitra.domain.payment.service.pay.xingye.model;

import com.brivitra.dddbase.LongIdentity;

public class XingYeSignId extends LongIdentity {


    public XingYeSignId(long id) {
        super(id);
    }
}
