/*
 * Groups one product type with its products for the product list response; Jackson omits either
 * field when null.
 */
package com.brivitra.merchantmodule.product.query.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

import java.util.List;

@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProductListDto {
    private ProductTypeDto productTypeDto;
    private List<ProductDto> productDtoList;

    /**
     * The only constructor, so both parts are supplied up front.
     */
    public ProductListDto(ProductTypeDto productTypeDto, List<ProductDto> productDtoList) {
        this.productTypeDto = productTypeDto;
        this.productDtoList = productDtoList;
    }
}
