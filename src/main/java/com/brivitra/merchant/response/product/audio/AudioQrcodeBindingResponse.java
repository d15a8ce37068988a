/*
 * Its id is the value that the audio binding delete, disable, enable and edit requests take.
 */
package com.brivitra.merchant.response.product.audio;

import lombok.Data;

/**
 * 音箱二维码绑定返回：绑定（中间表）id
 */
@Data
public class AudioQrcodeBindingResponse {
    private Long id;
}
