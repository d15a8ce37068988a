/*
 * Typed long identity for a credit-rental signing, passed to LongIdentity.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 信用租签约
 */
public class SignZhimaRentId extends LongIdentity {
    public SignZhimaRentId(long id) {
        super(id);
    }
}
