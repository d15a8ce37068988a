/*
 * Joins a qrcode's id and name with the device number bound to it.
 */
package com.brivitra.payment.query.audio.dto;

import lombok.Data;

/**
 * 语音二维码详情
 */
@Data
public class AudioQrcodeDetailDTO {
    private Long qrcodeId;
    private String qrcodeName;
    private String deviceNum;
}
