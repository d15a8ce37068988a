package com.brivitra.product.query.dto;

import lombok.Data;

/**
 * 待审核产品
 */
@Data
public class ProductDTO {
}
