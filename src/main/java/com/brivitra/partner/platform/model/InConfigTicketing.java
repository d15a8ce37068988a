/*
 * Lombok data holder for one in_config_ticketing row: font, size, icon, text, managerId and
 * timestamps.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_config_ticketing
 */
@Data
public class InConfigTicketing {

    private Long id;

    private Date createTime;

    private String font;

    /**
     * Byte, so only -128 to 127 fits.
     */
    private Byte fontSize;

    private String icon;

    private Long managerId;

    private String text;

    private Date updateTime;
}
