/*
 * Entity for a merchant's pay QR code with store, staff user, names, URL, preset amount and enable
 * flag, all settable after construction.
 */
package com.brivitra.domain.payment.service.pay.merchant.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.qrcode.QrcodeId;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.math.BigDecimal;

/**
 * 支付二维码
 */
@Getter
@Setter
@NoArgsConstructor
public class Qrcode extends Entity<QrcodeId> {

    private Long merchantId;
    private Long storeId;
    private Long storeUserId;
    private String qrcodeName;
    private String merchantName;
    private String storeName;
    private String url;
    private BigDecimal amount;
    private Byte enable;

    /**
     * Builds an instance with only its id set.
     */
    public Qrcode(QrcodeId id) {
        setId(id);
    }
}
