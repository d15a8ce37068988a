/*
 * Wraps a long value as the identity of an AuthorizeToken by handing it to LongIdentity.
 */
package com.brivitra.domain.authorizeToken.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * business Id
 * @see com.brivitra.domain.authorizeToken.model.AuthorizeToken
 */
public class AuthorizeTokenId extends LongIdentity {
    public AuthorizeTokenId(long id) {
        super(id);
    }
}
