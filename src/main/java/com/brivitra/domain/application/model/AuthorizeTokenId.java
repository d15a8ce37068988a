/*
 * Typed long identifier for an authorize token, built on the shared long identity.
 */
package com.brivitra.domain.application.model;

import com.brivitra.dddbase.LongIdentity;

public class AuthorizeTokenId extends LongIdentity {
    public AuthorizeTokenId(long id) {
        super(id);
    }
}
