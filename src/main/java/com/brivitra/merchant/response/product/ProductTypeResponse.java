/*
 * Id and name pair for one product type.
 */
package com.brivitra.merchant.response.product;

import lombok.Data;

/**
 * 产品类型
 */
@Data
public class ProductTypeResponse {
    private Long id;
    private String name;
}
