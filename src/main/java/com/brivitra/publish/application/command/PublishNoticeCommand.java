/*
 * Request carrying only the id of the notice to publish.
 */
package com.brivitra.publish.application.command;

import lombok.Data;

/**
 * 发布公告
 */
@Data
public class PublishNoticeCommand {

    private Long id;
}
