/*
 * Wraps a primitive long id in its own LongIdentity subtype, so it cannot be mixed with others.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.dddbase.LongIdentity;

public class ScenicMerchantConfigId extends LongIdentity {
    public ScenicMerchantConfigId(long id) { super(id);
    }
}
