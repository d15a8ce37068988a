/*
 * Typed long identifier for a merchant's member settings.
 */
package com.brivitra.domain.member.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 商户会员设置id
 *
 */
public class MbrConfigId extends LongIdentity {

    public MbrConfigId(long id) {
        super(id);
    }

}
