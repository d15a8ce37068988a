/*
 * Holds the QR code id for a single QR code detail lookup.
 */
package com.brivitra.payment.query.audio.condition;

import com.brivitra.domain.payment.qrcode.QrcodeId;

import lombok.Data;

@Data
public class AudioQrcodeDetailCondition {

    // 二维码id
    private QrcodeId qrcodeId;

}
