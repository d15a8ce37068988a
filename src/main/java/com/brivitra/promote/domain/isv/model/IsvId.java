/*
 * Long-valued identity for an ISV; the constructor passes the number to LongIdentity.
 */
package com.brivitra.promote.domain.isv.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * isv Id
 **/

public class IsvId extends LongIdentity {
    public IsvId(long id) {
        super(id);
    }
}
