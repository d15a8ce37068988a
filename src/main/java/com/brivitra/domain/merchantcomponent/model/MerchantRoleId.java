/*
 * Long-valued identity for merchant roles, built from a primitive id.
 */
package com.brivitra.domain.merchantcomponent.model;

import com.brivitra.dddbase.LongIdentity;

public class MerchantRoleId extends LongIdentity{
    public MerchantRoleId(long id) {
        super(id);
    }
}
