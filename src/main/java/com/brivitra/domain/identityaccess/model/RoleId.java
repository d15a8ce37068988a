package com.brivitra.domain.identityaccess.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 角色id
 */
public class RoleId extends LongIdentity {
    /**
     * Instantiates a new Role identity.
     *
     * @param id the id
     */
    public RoleId(long id) {
        super(id);
    }

}
