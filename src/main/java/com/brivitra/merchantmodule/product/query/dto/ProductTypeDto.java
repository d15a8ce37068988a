/*
 * Plain Lombok data holder pairing a product type id with its name.
 */
package com.brivitra.merchantmodule.product.query.dto;

import lombok.Data;

/**
 * 产品类型
 */
@Data
public class ProductTypeDto {
    private Long id;
    private String name;
}
