/*
 * Id and name pair, one option per QR code.
 */
package com.brivinia.merchant.VO;

import lombok.Data;

/**
 * @desc 二维码名称下拉
 */
@Data
public class QrcodeName {

    private Long id;
    private String qrcodeName;
}
