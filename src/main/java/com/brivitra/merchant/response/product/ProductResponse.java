/*
 * Product row; status is a raw Byte code with no text field beside it.
 */
package com.brivitra.merchant.response.product;

import lombok.Data;

/**
 * 产品及审核状态
 */
@Data
public class ProductResponse {
    private Long id;
    private String name;
    private String description;
    private Byte status;
}
