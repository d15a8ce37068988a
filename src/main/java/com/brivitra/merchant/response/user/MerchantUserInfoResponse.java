/*
 * User detail view: the fields of MerchantUserInfoDTO plus text forms of sex, type and
 * merchantEnable, which are set outside this class.
 */
package com.brivitra.merchant.response.user;

import lombok.Data;

@Data
public class MerchantUserInfoResponse {

    private Long id;
    private String realname;
    private String mobilePhone;
    private String username;
    private Long storeId;
    private String storeName;
    private Byte sex;
    private Byte type;
    private Byte merchantEnable;
    private String portrait;
    private String sexText;
    private String typeText;
    private String merchantEnableText;
}
