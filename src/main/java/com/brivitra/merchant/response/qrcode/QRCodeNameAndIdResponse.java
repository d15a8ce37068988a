/*
 * Id and name pair for one QR code.
 */
package com.brivitra.merchant.response.qrcode;

import lombok.Data;

@Data
public class QRCodeNameAndIdResponse {

    private Long qrcodeId;
    private String qrcodeName;
}
