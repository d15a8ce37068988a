/*
 * Request carrying only the id of the notice to delete.
 */
package com.brivitra.publish.application.command;

import lombok.Data;

/**
 * 删除公告
 */
@Data
public class DeleteNoticeCommand {

    private Long id;
}
