/*
 * Lombok's @Data supplies accessors, equals, hashCode and toString for id and name.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_product_type
 */
@Data
public class InProductType {

    private Long id;

    private String name;
}
