/*
 * Wraps the QR code names found for one voice device.
 */
package com.brivitra.payment.query.audio.dto;

import java.util.List;

import lombok.Data;

@Data
public class AudioQrcodeBindingInfoDTO {

    // 二维码name集合
    private List<String> qrcodeNames;
}
