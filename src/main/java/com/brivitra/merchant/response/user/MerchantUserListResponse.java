/*
 * User list row; it drops the raw sex, type and merchantEnable codes and keeps only their text
 * forms.
 */
package com.brivitra.merchant.response.user;

import lombok.Data;

@Data
public class MerchantUserListResponse {

    private Long id;
    private String realname;
    private String mobilePhone;
    private String username;
    private String storeName;
    private String sexText;
    private String typeText;
    private String merchantEnableText;
}
