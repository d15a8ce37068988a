/*
 * Holds the fields of CreateOpenApplication except managerId, plus an OpenApplicationId; Lombok
 * @Data generates its accessors and equals.
 */
package com.brivitra.domain.product.service.model;

import com.brivitra.domain.product.model.OpenApplicationId;

import lombok.Data;

/**
 * 编辑开放应用
 */
@Data
public class UpdateOpenApplication {

    private OpenApplicationId openApplicationId;

    private String name;

    private Integer displayTerminal;

    private String url;

    private String icon;
}
