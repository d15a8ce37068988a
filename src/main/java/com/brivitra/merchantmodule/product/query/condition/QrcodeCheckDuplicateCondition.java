/*
 * Holds the merchant id, store id and name for a QR code name duplicate check.
 */
package com.brivitra.merchantmodule.product.query.condition;

import lombok.Data;

/**
 * 同一商户、门店下二维码名称查重
 */
@Data
public class QrcodeCheckDuplicateCondition {

    private Long merchantId;
    private Long storeId;
    private String name;
}
