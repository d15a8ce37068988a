/*
 * Typed long identifier for a store user, built on LongIdentity.
 */
package com.brivitra.domain.identityaccess.model;

import com.brivitra.dddbase.LongIdentity;

public class StoreUserId extends LongIdentity {
    public StoreUserId(long id) {
        super(id);
    }
}
