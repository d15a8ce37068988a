/*
 * Holds a single product's id and name; despite the class name, one instance is one element, not a
 * collection.
 */
package com.brivitra.privileges.olddao.dto;

import lombok.Data;

/**
 * 收银员可用产品
 */
@Data
public class AvailableProductList {

    private Long productId;

    private String productName;
}
