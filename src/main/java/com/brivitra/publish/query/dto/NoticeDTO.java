/*
 * Flat notice row for queries; type, plat and published are raw codes, alongside release and
 * creation times.
 */
package com.brivitra.publish.query.dto;

import java.util.Date;

import lombok.Data;

/**
 * 公告
 */
@Data
public class NoticeDTO {

    private Long id;

    private String title;

    private String content;

    private String attachment;

    private Integer type;

    private Byte plat;

    private Byte published;

    private Date releaseTime;

    private Date createTime;
}
