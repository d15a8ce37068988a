/*
 * Carries the QR code id, device number and status used to create a binding.
 */
package com.brivitra.audio.application.command;

import com.brivitra.domain.payment.qrcode.QrcodeId;
import lombok.Data;

@Data
public class AudioQrcodeBindingCommand {

    private QrcodeId qrcodeId;

    private String deviceNum;

    private Integer Status;
}
