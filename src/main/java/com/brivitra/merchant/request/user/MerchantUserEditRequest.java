/*
 * Merchant-side user edit body: the creation fields without password, plus id to select the user.
 */
package com.brivitra.merchant.request.user;

import lombok.Data;

/**
 * 编辑店长、店员
 */
@Data
public class MerchantUserEditRequest {

    private Long id;
    private String username;
    private String realname;
    private String mobilePhone;
    private Byte sex;
    private Byte type;
    private Long storeId;
    private Byte merchantEnable;
    private String portrait;
}
