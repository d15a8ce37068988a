/*
 * Merchant-view detail row: every OrderStreamDetailsResponse field plus storeName.
 */
package com.brivitra.merchant.response.pay.orderstream;

import lombok.Data;

/**
 * 商户端 流水明细(多出门店名称)
 */
@Data
public class MerchantOrderDetailsResponse extends OrderStreamDetailsResponse {
    private String storeName;
}
