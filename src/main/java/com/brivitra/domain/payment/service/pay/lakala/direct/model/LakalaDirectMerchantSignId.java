/*
 * Wraps a long as a LakalaDirectMerchantSignId, handing the value unchanged to the LongIdentity
 * superclass constructor.
 */
package com.brivitra.domain.payment.service.pay.lakala.direct.model;

import com.brivitra.dddbase.LongIdentity;

/**
 *  拉卡拉直连商家报备信息 
 *
 */
public class LakalaDirectMerchantSignId  extends LongIdentity {
    public LakalaDirectMerchantSignId(long id) {
        super(id);
    }
}
