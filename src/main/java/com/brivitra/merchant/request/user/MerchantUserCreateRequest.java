/*
 * Merchant-side user creation body; storeId picks the store, a field that ManagerUserCreateRequest
 * lacks.
 */
package com.brivitra.merchant.request.user;

import lombok.Data;

/**
 * 创建店长、店员
 */
@Data
public class MerchantUserCreateRequest {

    private String username;
    private String password;
    private String realname;
    private String mobilePhone;
    private Byte sex;
    private Byte type;
    private Long storeId;
    private Byte merchantEnable;
    private String portrait;
}
