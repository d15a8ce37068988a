/*
 * Typed Long identity that keeps LaCaraDevice ids apart from other entities' ids.
 */
package com.brivitra.domain.mobilepay.signed.lacara.model;

import com.brivitra.dddbase.LongIdentity;

public class LaCaraDeviceId extends LongIdentity {

    public LaCaraDeviceId(Long id) {
        super(id);
    }
}
