/*
 * Links a merchant user's id to its merchant and its store user.
 */
package com.brivitra.privileges.dal.dto;

import lombok.Data;

/**
 * 商户用户
 */
@Data
public class MerchantUserDTO {

    private Long id;

    private Long merchantId;

    private Long storeUserId;
}
