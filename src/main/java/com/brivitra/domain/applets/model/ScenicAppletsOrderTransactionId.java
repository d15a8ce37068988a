/*
 * Wraps a boxed Long id in its own LongIdentity subtype, so it cannot be mixed with other ids.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.dddbase.LongIdentity;

public class ScenicAppletsOrderTransactionId extends LongIdentity {
    public ScenicAppletsOrderTransactionId(Long id) {
        super(id);
    }
}
