/*
 * Long-valued identity for AliIsvDetail; the constructor hands the number to LongIdentity.
 */
package com.brivitra.promote.domain.isv.model;

import com.brivitra.dddbase.LongIdentity;

public class AliIsvDetailId  extends LongIdentity {
    public AliIsvDetailId(long id) {
        super(id);
    }
}
