/*
 * Long-valued identity type whose constructor only forwards the id to LongIdentity.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.LongIdentity;

public class ScenicMerchantBookId extends LongIdentity{

    public ScenicMerchantBookId(long id) {
        super(id);
    }

}
