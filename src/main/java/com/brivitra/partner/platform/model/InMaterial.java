/*
 * Lombok data holder for one in_material row: name, type and description strings, a url, a Long
 * creator and timestamps.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_material
 */
@Data
public class InMaterial {

    private Long id;

    private Date createTime;

    private Long creator;

    private String description;

    private String name;

    private String type;

    private Date updateTime;

    private String url;
}
