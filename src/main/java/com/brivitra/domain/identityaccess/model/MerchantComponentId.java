/*
 * Typed long identifier for a merchant component, built on LongIdentity.
 */
package com.brivitra.domain.identityaccess.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 组件id
 */
public class MerchantComponentId extends LongIdentity {

    public MerchantComponentId(long id) {
        super(id);
    }
}
