/*
 * Row holder for the two id columns of in_merchant_role_has_merchant_component, with Lombok
 * accessors.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_merchant_role_has_merchant_component
 */
@Data
public class InMerchantRoleHasMerchantComponentKey {

    private Long merchantComponentId;

    private Long merchantRoleId;
}
