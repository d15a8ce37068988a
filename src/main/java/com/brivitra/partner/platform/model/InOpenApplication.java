/*
 * Holds one record of table in_open_application as plain fields. Lombok @Data generates the
 * getters, setters, equals, hashCode and toString, so the class has no logic of its own.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_open_application
 */
@Data
public class InOpenApplication {

    private Long id;

    private String appId;

    private Date createTime;

    private Long creator;

    private Integer displayTerminal;

    private String icon;

    private String key;

    private String name;

    private Long serialNumber;

    private Integer status;

    private Date updateTime;

    private String url;
}
