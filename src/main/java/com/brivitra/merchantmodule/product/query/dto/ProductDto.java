/*
 * Plain Lombok data holder for a product's id, name, description and byte status.
 */
package com.brivitra.merchantmodule.product.query.dto;

import lombok.Data;

/**
 * 产品及审核状态
 */
@Data
public class ProductDto {
    private Long id;
    private String name;
    private String description;
    private Byte status;
}
