/*
 * Typed long identity for a payment QR code.
 */
package com.brivitra.domain.payment.qrcode;

import com.brivitra.dddbase.LongIdentity;

/**
 * 二维码id
 */
public class QrcodeId extends LongIdentity {

    public QrcodeId(long id) {
        super(id);
    }
}
