/*
 * Pairs a QR code's id with its display name, the row shape the mapper queries return for listing
 * codes.
 */
package com.brivitra.payment.query.qrcode.dto;

import lombok.Data;

/**
 * qrcode id name dto
 **/
@Data
public class QRCodeNameAndIdDTO {
    private Long qrcodeId;
    private String qrcodeName;

    public Long getQrcodeId() {
        return qrcodeId;
    }

    public String getQrcodeName() {
        return qrcodeName;
    }

    public void setQrcodeId(Long qrcodeId) {
        this.qrcodeId = qrcodeId;
    }

    public void setQrcodeName(String qrcodeName) {
        this.qrcodeName = qrcodeName;
    }
}
