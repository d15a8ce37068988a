package com.brivitra.domain.identityaccess.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 商户权限角色id
 */
public class MerchantRoleId extends LongIdentity {
    /**
     * Instantiates a new Merchant role identity.
     *
     * @param id the id
     */
    public MerchantRoleId(long id) {
        super(id);
    }

}
