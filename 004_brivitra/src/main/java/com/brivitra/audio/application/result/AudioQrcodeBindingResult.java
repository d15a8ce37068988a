package com.brivitra.audio.application.result;

import com.brivitra.domain.payment.audio.model.AudioQrcodeRefId;
import lombok.Data;

@Data
public class AudioQrcodeBindingResult {
    /**
     * 音柱与二维码绑定 id
     */
    private AudioQrcodeRefId audioQrcodeRefId;
}
