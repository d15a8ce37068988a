/*
 * Store manager's staff creation body; unlike MerchantUserCreateRequest it has no storeId, and no
 * field is validated here.
 */
package com.brivitra.merchant.request.user;

import lombok.Data;

/**
 * 店长创建本门店店员
 */
@Data
public class ManagerUserCreateRequest {

    private String username;
    private String password;
    private String realname;
    private String mobilePhone;
    private Byte sex;
    private Byte type;
    private Byte merchantEnable;
    private String portrait;
}
