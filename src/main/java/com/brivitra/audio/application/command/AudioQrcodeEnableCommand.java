/*
 * Names the QR code binding to enable by its reference id.
 */
package com.brivitra.audio.application.command;

import com.brivitra.domain.payment.model.audio.AudioQrcodeRefId;
import lombok.Data;

@Data
public class AudioQrcodeEnableCommand {

    private AudioQrcodeRefId audioQrcodeRefId;

}
