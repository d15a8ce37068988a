/*
 * Typed long identifier for a user, built on LongIdentity.
 */
package com.brivitra.domain.identityaccess.model;

import com.brivitra.dddbase.LongIdentity;

public class UserId extends LongIdentity {
    public UserId(long id) {
        super(id);
    }
}
