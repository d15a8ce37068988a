/*
 * Row holder for the two id columns of in_merchant_user_has_merchant_role, with Lombok accessors.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_merchant_user_has_merchant_role
 */
@Data
public class InMerchantUserHasMerchantRoleKey {

    private Long merchantRoleId;

    private Long merchantUserId;
}
