/*
 * Row type for MerchantUserDalMapper.merchantUserList; its fields match ManagerUserListDTO one for
 * one.
 */
package com.brivitra.merchant.query.dto;

import lombok.Data;

@Data
public class MerchantUserListDTO {

    private Long id;
    private String realname;
    private String mobilePhone;
    private String username;
    private String storeName;
    private Byte sex;
    private Byte type;
    private Byte merchantEnable;
}
