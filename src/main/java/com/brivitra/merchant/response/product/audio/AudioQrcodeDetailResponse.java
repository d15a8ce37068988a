/*
 * QR code id and name, with the device number bound to that code.
 */
package com.brivitra.merchant.response.product.audio;

import lombok.Data;

/**
 * 语音二维码详情
 */
@Data
public class AudioQrcodeDetailResponse {
    private Long qrcodeId;
    private String qrcodeName;
    private String deviceNum;
}
