/*
 * Lombok data holder for one QR code: merchant, store and merchant-user ids, its name, a
 * BigDecimal amount and a byte enable flag.
 */
package com.brivitra.merchantmodule.product.query.dto;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class QrcodeDTO {

    private Long id;
    private Long merchantId;
    private Long storeId;
    /** 收款的商户用户（二维码绑定的店员所对应的登录用户） */
    private Long merchantUserId;
    private String qrcodeName;
    private BigDecimal amount;
    private Byte enable;
}
