/*
 * Wraps a long id in its own type for ticket QR codes.
 */
package com.brivitra.domain.payment.qrcode;

import com.brivitra.dddbase.LongIdentity;

/**
 *
 * @describe：  门票二维码id
 *
 **/
public class TicketQrcodeId extends LongIdentity {
    public TicketQrcodeId(long id) {
        super(id);
    }

}
