/*
 * MyBatis mapper for merchant-scoped product reads. It returns the products of one product type
 * with their audit status, or the audit status of a single product.
 */
package com.brivitra.merchantmodule.product.dal.mapper;

import com.brivitra.merchantmodule.product.query.dto.ProductDto;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ProductDalMapper {

    List<ProductDto> selectProductAndAuditStatus(@Param("merchantId") Long merchantId, @Param("productTypeId") Long productTypeId);

    ProductDto selectProductAuditStatus(@Param("merchantId") Long merchantId, @Param("productId") Long productId);
}
