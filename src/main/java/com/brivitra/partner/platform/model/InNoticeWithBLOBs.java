/*
 * Row holder for the in_notice table, with Lombok accessors; title, content and attachment are
 * Strings and type an Integer, all null until set.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_notice
 */
@Data
public class InNoticeWithBLOBs {

    private Long id;

    private String attachment;

    private String content;

    private Date createTime;

    private Long creator;

    private Byte plat;

    private Byte published;

    private Date releaseTime;

    private String title;

    private Integer type;

    private Date updateTime;
}
