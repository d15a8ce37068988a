/*
 * Request fields for creating a notice: content, manager, type, platform and an initial publish
 * status.
 */
package com.brivitra.publish.application.command;

import lombok.Data;

/**
 * 新建公告
 */
@Data
public class CreateNoticeCommand {

    private String title;

    private String content;

    private String attachment;

    private Long managerId;

    private Integer noticeType;

    private Byte platType;

    private Byte publishStatus;
}
