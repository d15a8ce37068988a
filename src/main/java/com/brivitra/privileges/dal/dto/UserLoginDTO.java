/*
 * Result of UserApplication.merchantLogin, carrying the user's ids, username and merchant name.
 */
package com.brivitra.privileges.dal.dto;

import lombok.Data;

/**
 * 商户用户登录结果
 */
@Data
public class UserLoginDTO {

    private Long id;

    private Long merchantId;

    private Long storeId;

    private Long storeUserId;

    private String username;

    private String merchantName;
}
