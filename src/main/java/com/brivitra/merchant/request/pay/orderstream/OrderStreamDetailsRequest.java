/*
 * Manager-side detail filter that inherits paging and time; MerchantDetailsRequest extends it to
 * add storeId.
 */
package com.brivitra.merchant.request.pay.orderstream;

import lombok.Data;

/**
 * 店长 流水明细条件(门店取自登录用户)
 */
@Data
public class OrderStreamDetailsRequest extends OrderCountPageTime {
    private Long storeUserId;
    private Long qrcodeId;
    private String orderNumber;
    private Byte status;
    private Integer payEntry;
}
