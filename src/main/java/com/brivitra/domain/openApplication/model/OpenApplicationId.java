/*
 * Typed long identity for OpenApplication, wrapping the database primary key.
 */
package com.brivitra.domain.openApplication.model;

import com.brivitra.dddbase.LongIdentity;

public class OpenApplicationId extends LongIdentity {
    public OpenApplicationId(long id) {
        super(id);
    }

}
