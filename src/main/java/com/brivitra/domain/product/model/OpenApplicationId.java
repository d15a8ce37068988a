/*
 * A long-valued identity type for OpenApplication, built from a primitive long.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.LongIdentity;

public class OpenApplicationId extends LongIdentity {

    public OpenApplicationId(long id) {
        super(id);
    }

}
