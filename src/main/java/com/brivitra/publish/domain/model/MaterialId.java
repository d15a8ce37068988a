/*
 * Typed long identity for Material; its value is the key the repository passes to the mapper.
 */
package com.brivitra.publish.domain.model;

import com.brivitra.dddbase.LongIdentity;

public class MaterialId extends LongIdentity {
    public MaterialId(long id) {
        super(id);
    }
}
