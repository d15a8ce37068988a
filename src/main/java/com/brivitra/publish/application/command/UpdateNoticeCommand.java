/*
 * Request fields for editing a notice: like creation, but with an id and no publish status.
 */
package com.brivitra.publish.application.command;

import lombok.Data;

/**
 * 修改公告
 */
@Data
public class UpdateNoticeCommand {

    private Long id;

    private String title;

    private String content;

    private String attachment;

    private Long managerId;

    private Integer noticeType;

    private Byte platType;
}
