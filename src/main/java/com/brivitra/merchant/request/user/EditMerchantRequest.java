/*
 * Merchant profile edit body, a subset of MerchantInfoResponse without id, category, email,
 * address or flagId.
 */
package com.brivitra.merchant.request.user;

import lombok.Data;

/**
 * 修改商户信息
 */
@Data
public class EditMerchantRequest {

    private String name;
    private String contact;
    private String mobilePhone;
    private String goodsDescription;
    private String logoUrl;
}
