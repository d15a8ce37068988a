/*
 * Holds one merchant user id per row, as returned by getMerchantUserByMerchantId.
 */
package com.brivitra.merchant.dal.dto;

import lombok.Data;

/**
 * 商户下的用户
 */
@Data
public class MerchantUserDTO {

    private Long merchantUserId;
}
