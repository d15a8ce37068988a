/*
 * Typed Long identifier for an LBF signing record, built through LongIdentity.
 */
package com.brivitra.domain.mobilepay.signed.lbf.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 乐百分签约Id
 */
public class LBFMerchantId extends LongIdentity {

    public LBFMerchantId(Long id) {
        super(id);
    }
}
