/*
 * A long-valued identity type for AuthorizeToken, built from a primitive long.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.LongIdentity;

public class AuthorizeTokenId extends LongIdentity {

    public AuthorizeTokenId(long id) {
        super(id);
    }

}
