/*
 * Typed long identity for DictType, passing the value to LongIdentity.
 */
package com.brivitra.domain.dict.model;

import com.brivitra.dddbase.LongIdentity;

public class DictTypeId extends LongIdentity {
    public DictTypeId(long id) {
        super(id);
    }
}
