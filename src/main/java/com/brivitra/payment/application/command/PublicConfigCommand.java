/*
 * Holds the inputs for a payment-configuration request as a getter-only object, built through one
 * of several constructors that each fill a different subset of fields. Any field a constructor
 * leaves unset stays null, except payType, which starts as SCAN_PAY.
 */
package com.brivitra.payment.application.command;

import com.brivitra.domain.payment.qrcode.QrcodeId;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;
import lombok.AllArgsConstructor;
import lombok.Getter;

import java.math.BigDecimal;

/**
 * 微信支付配置信息获取 Command
 *
 */
@Getter
@AllArgsConstructor
public class PublicConfigCommand {

    private MerchantId merchantId;

    private PayEntry payEntry;

    /**
     * The initializer runs before every constructor body, so only the three-argument constructor
     * and the Lombok all-args constructor replace SCAN_PAY, and the all-args one can replace it
     * with null.
     */
    private PayType payType =  PayType.SCAN_PAY;

    private StoreId storeId;

    private QrcodeId qrcodeId;

    private String orderNum;

    private BigDecimal amount;

    private String openid;

    /**
     * Order-based variant: openid stays null and payType stays SCAN_PAY.
     */
    public PublicConfigCommand(MerchantId merchantId, PayEntry payEntry, StoreId storeId, QrcodeId qrcodeId,
                               String orderNum, BigDecimal amount) {
        this.merchantId = merchantId;
        this.payEntry = payEntry;
        this.storeId = storeId;
        this.qrcodeId = qrcodeId;
        this.orderNum = orderNum;
        this.amount = amount;
    }

    /**
     * Openid-based variant: qrcodeId and orderNum stay null.
     */
    public PublicConfigCommand(MerchantId merchantId, PayEntry payEntry, StoreId storeId,
                               BigDecimal amount, String openid) {
        this.merchantId = merchantId;
        this.payEntry = payEntry;
        this.storeId = storeId;
        this.amount = amount;
        this.openid = openid;
    }

    /**
     * Only the merchant and entry are set; everything else is null apart from the SCAN_PAY
     * default.
     */
    public PublicConfigCommand(MerchantId merchantId, PayEntry payEntry) {
        this.merchantId = merchantId;
        this.payEntry = payEntry;
    }

    public PublicConfigCommand(MerchantId merchantId, PayEntry payEntry, PayType payType) {
        this.merchantId = merchantId;
        this.payEntry = payEntry;
        this.payType = payType;
    }
}
