/*
 * Lombok data holder for one notice list row: id, title, content and release time.
 */
package com.brivitra.merchantmodule.system.notice.query.dto;

import java.util.Date;

import lombok.Data;

@Data
public class NoticeListDTO {

    private Long id;
    private String title;
    private String content;
    private Date releaseTime;
}
