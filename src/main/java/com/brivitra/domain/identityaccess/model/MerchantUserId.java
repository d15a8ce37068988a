package com.brivitra.domain.identityaccess.model;

import com.brivitra.dddbase.LongIdentity;

public class MerchantUserId extends LongIdentity {
    /**
     * Instantiates a new Merchant user identity.
     *
     * @param id the id
     */
    public MerchantUserId(long id) {
        super(id);
    }

}
