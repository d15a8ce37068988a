/*
 * Row holder for the two columns of in_merchant_component_menu_has_product, with Lombok-generated
 * accessors.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_merchant_component_menu_has_product
 */
@Data
public class InMerchantComponentMenuHasProduct {

    private Integer merchantComponentId;

    private Long productId;
}
