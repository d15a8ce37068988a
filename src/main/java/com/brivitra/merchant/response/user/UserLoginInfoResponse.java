/*
 * Login result that ties a user id to its merchant, store and store user, along with the username,
 * merchant name and state.
 */
package com.brivitra.merchant.response.user;

import lombok.Data;

@Data
public class UserLoginInfoResponse {

    private Long id;
    private Long merchantId;
    private Long storeId;
    private Long storeUserId;
    private String username;
    private String merchantName;
    private String state;
}
