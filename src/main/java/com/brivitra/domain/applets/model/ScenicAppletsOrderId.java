/*
 * Wraps a boxed Long id in a distinct LongIdentity subtype for this kind of identifier.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.dddbase.LongIdentity;

public class ScenicAppletsOrderId extends LongIdentity {
    public ScenicAppletsOrderId(Long id) {
        super(id);
    }
}
