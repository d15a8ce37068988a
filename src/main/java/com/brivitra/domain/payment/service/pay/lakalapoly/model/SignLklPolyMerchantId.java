/*
 * Wraps a long as a SignLklPolyMerchantId, handing the value unchanged to the LongIdentity
 * constructor.
 */
package com.brivitra.domain.payment.service.pay.lakalapoly.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 【拉卡拉多合一】商家id
 *
 */
public class SignLklPolyMerchantId extends LongIdentity {
    public SignLklPolyMerchantId(long id) {
        super(id);
    }
}
