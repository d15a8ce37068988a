/*
 * Plain data holder that also carries a ManagerId; Lombok @Data generates its accessors, equals,
 * hashCode and toString.
 */
package com.brivitra.domain.product.service.model;

import com.brivitra.domain.manager.model.ManagerId;

import lombok.Data;

/**
 * 新建开放应用
 */
@Data
public class CreateOpenApplication {

    private String name;

    private Integer displayTerminal;

    private String url;

    private String icon;

    private ManagerId managerId;
}
