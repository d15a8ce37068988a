/*
 * Long-valued identity for PufaIsvDetail; the constructor passes the number to LongIdentity.
 */
package com.brivitra.promote.domain.isv.model;

import com.brivitra.dddbase.LongIdentity;

public class PufaIsvDetailId  extends LongIdentity {
    public PufaIsvDetailId(long id) {
        super(id);
    }
}
