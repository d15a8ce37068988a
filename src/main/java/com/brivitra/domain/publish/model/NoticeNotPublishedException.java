/*
 * Error thrown when a notice is not yet published; it reuses code 007001 with message "公告未发布".
 */
package com.brivitra.domain.publish.model;

import com.brivitra.commons.exception.BaseException;

public class NoticeNotPublishedException extends BaseException {
    public NoticeNotPublishedException() {
        super("007001","公告未发布");
    }
}
