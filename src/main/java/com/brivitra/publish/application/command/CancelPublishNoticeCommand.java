/*
 * Request carrying only the id of the notice whose publication is cancelled.
 */
package com.brivitra.publish.application.command;

import lombok.Data;

/**
 * 取消发布公告
 */
@Data
public class CancelPublishNoticeCommand {

    private Long id;
}
