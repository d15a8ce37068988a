/*
 * Pairs one product type with its list of products as one response entry.
 */
package com.brivitra.merchant.response.product;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.List;

/**
 * The constructor's arguments follow field order: productType, then productCommonList.
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@AllArgsConstructor
public class ProductListResponse {

    private ProductTypeResponse productType;

    private List<ProductResponse> productCommonList;

}
