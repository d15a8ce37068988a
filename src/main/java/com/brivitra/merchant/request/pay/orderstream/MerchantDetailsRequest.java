/*
 * Merchant detail filter: every manager-side field, paging and time, narrowed further by storeId.
 */
package com.brivitra.merchant.request.pay.orderstream;

import lombok.Data;

/**
 * 商户 流水明细条件
 */
@Data
public class MerchantDetailsRequest extends OrderStreamDetailsRequest {
    private Long storeId;
}
