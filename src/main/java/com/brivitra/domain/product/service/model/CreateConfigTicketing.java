/*
 * Plain data holder whose getters, setters, equals, hashCode and toString are generated by Lombok
 * @Data.
 */
package com.brivitra.domain.product.service.model;

import com.brivitra.domain.manager.model.ManagerId;

import lombok.Data;

/**
 * 新建小票配置
 */
@Data
public class CreateConfigTicketing {

    private String text;

    /**
     * The underscore is kept in the generated accessor names, getFont_size and setFont_size.
     */
    private Integer font_size;

    private String font;

    private String icon;

    private ManagerId managerId;
}
