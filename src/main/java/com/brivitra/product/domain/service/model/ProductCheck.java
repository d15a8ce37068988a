/*
 * Carries an id, a byte status code and a description for an official check result.
 */
package com.brivitra.product.domain.service.model;

import lombok.Data;

/**
 * 产品官方审核
 */
@Data
public class ProductCheck {

    private Long id;

    private Byte status;

    private String description;
}
