/*
 * Gives material identifiers their own type over a long value, built on LongIdentity.
 */
package com.brivitra.domain.publish.model;

import com.brivitra.dddbase.LongIdentity;

/**
 *素材ID
 */
public class MaterialId extends LongIdentity {
    public MaterialId(long id) {
        super(id);
    }
}
