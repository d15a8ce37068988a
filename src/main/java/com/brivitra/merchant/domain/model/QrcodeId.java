/*
 * Typed long identifier for a QR code, used in place of a raw long so it cannot be mixed up with
 * other ids.
 */
package com.brivitra.merchant.domain.model;

import com.brivitra.dddbase.LongIdentity;

public class QrcodeId extends LongIdentity {
    public QrcodeId(long id){
        super(id);
    }
}
