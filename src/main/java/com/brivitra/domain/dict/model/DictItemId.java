/*
 * Typed long identity for DictItem, passing the value to LongIdentity.
 */
package com.brivitra.domain.dict.model;

import com.brivitra.dddbase.LongIdentity;

public class DictItemId extends LongIdentity {
    public DictItemId(long id) {
        super(id);
    }
}
