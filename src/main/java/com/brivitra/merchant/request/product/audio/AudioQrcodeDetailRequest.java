/*
 * Payment QR code detail request; validation rejects it when qrcodeId is null.
 */
package com.brivitra.merchant.request.product.audio;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class AudioQrcodeDetailRequest {

    /**
     * 支付二维码id
     */
    @NotNull(message = "支付二维码id不能为空")
    private Long qrcodeId;
}
