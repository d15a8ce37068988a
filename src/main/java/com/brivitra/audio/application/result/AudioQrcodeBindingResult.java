/*
 * Holds a single AudioQrcodeRefId as a result value, with accessors generated by Lombok.
 */
package com.brivitra.audio.application.result;

import com.brivitra.domain.payment.model.audio.AudioQrcodeRefId;
import lombok.Data;

@Data
public class AudioQrcodeBindingResult {
    /**
     * 音柱与二维码绑定 id
     */
    private AudioQrcodeRefId audioQrcodeRefId;
}
