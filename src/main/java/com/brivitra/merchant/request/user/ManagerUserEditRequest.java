/*
 * Store manager's staff edit body: id selects the user. It has no password field and, unlike
 * MerchantUserEditRequest, no storeId.
 */
package com.brivitra.merchant.request.user;

import lombok.Data;

/**
 * 店长编辑本门店店员
 */
@Data
public class ManagerUserEditRequest {

    private Long id;
    private String username;
    private String realname;
    private String mobilePhone;
    private Byte sex;
    private Byte type;
    private Byte merchantEnable;
    private String portrait;
}
