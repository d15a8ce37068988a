/*
 * Typed Long id for SignLaCara, the type its Entity base is parameterized with.
 */
package com.brivitra.domain.mobilepay.signed.lacara.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 拉卡拉签约Id
 */
public class SignLaCaraId extends LongIdentity {

    public SignLaCaraId(Long id) {
        super(id);
    }
}
