/*
 * Long identity that the repository looks up as a detail row id.
 */
package com.brivitra.domain.mobilepay.signed.pufa.model;

import com.brivitra.dddbase.LongIdentity;

public class SignPufaBankId extends LongIdentity {


    public SignPufaBankId(long id) {
        super(id);
    }
}
