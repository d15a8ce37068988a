/*
 * Typed long identifier for an unactivated QR code, built on LongIdentity.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.LongIdentity;

/**
 * 未激活二维码ID
 */
public class QrcodeUnactivatedId extends LongIdentity{

    public QrcodeUnactivatedId(long id) {
        super(id);
    }

}
