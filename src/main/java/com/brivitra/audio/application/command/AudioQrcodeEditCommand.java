/*
 * Names a QR code binding and the device number to move it to.
 */
package com.brivitra.audio.application.command;

import com.brivitra.domain.payment.model.audio.AudioQrcodeRefId;
import lombok.Data;

@Data
public class AudioQrcodeEditCommand {

    private AudioQrcodeRefId audioQrcodeRefId;

    private String deviceNum;
}
