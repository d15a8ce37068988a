package com.brivitra.merchant.request.product.audio;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * Carries only the id of the audio and QR code binding, which must not be null.
 */
@Data
public class AudioQrcodeDisableRequest {

    /**
     * 音箱二维码绑定id
     */
    @NotNull(message = "id不能为空")
    private Long id;
}
