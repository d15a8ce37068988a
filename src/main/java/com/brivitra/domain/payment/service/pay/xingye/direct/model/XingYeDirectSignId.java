/*
 * Merchant info id for direct signing; the long is handed to LongIdentity.
 */
package com.brivitra.domain.payment.service.pay.xingye.direct.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * @description: 商户信息id
 */
public class XingYeDirectSignId extends LongIdentity {

    public XingYeDirectSignId(long id) {
        super(id);
    }

}
