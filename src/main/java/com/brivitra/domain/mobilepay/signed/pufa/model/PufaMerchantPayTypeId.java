/*
 * Long identity wrapper for PufaMerchantPayType; the repository unwraps it with getId() for
 * primary-key access.
 */
package com.brivitra.domain.mobilepay.signed.pufa.model;

import com.brivitra.dddbase.LongIdentity;

/**
 *
 * Description:商户支付类型id
 */
public class PufaMerchantPayTypeId extends LongIdentity {
    public PufaMerchantPayTypeId(Long id) {
        super(id);
    }
}
