/*
 * Merchant profile view; EditMerchantRequest carries five of these fields, and category, email,
 * address and flagId appear only here.
 */
package com.brivitra.merchant.response.user;

import lombok.Data;

@Data
public class MerchantInfoResponse {

    private Long id;
    private String name;
    private String category;
    private String contact;
    private String mobilePhone;
    private String email;
    private String address;
    private String goodsDescription;
    private String logoUrl;
    private String flagId;
}
